// Stand-in for the real-time answer session with a teacher (an outside service that can't be had here): it keeps the
// account that the chat service signed in with and opens a plain answer screen (RTSActivity).
package valmelio.net.chatroom.rts;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 与老师一对一答疑: 聊天服务登录后记下账号, 开始答疑时打开答疑界面
 */
public class RTSKit {
    private static String account;

    public static void setAccount(String account) {
        RTSKit.account = account;
    }

    public static void startRTSSession(Context context, String accid, String name, String avatar, String score,
                                       String answerNum) {
        if (account == null) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        context.startActivity(new Intent(context, RTSActivity.class)
                .putExtra("account", account).putExtra("accid", accid).putExtra("name", name)
                .putExtra("avatar", avatar).putExtra("score", score).putExtra("answerNum", answerNum));
    }
}
