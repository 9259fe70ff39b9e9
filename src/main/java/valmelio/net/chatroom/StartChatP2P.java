/*
 * Logs in to the NIMClient AuthService with an account name and token. The login call returns at
 * once, and the result arrives later on the callback. On success the account name is recorded in
 * both DemoCache and RTSKit. On failure or exception the callback only logs the code or the error,
 * so neither cache changes.
 */
package valmelio.net.chatroom;

import android.content.Context;

import com.netease.nim.chatroom.test.DemoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import valmelio.net.chatroom.rts.RTSKit;
import com.valmelio.net.library.util.LogUtils;

/**
 * 登录云信
 */

public class StartChatP2P {

    /**
     * @param context  上下文
     * @param userName 登入云信的帐号
     * @param token    登入云信的token
     */
    public static void doLogin(final Context context, final String userName, String token) {
        LogUtils.e("userName" + userName);
        final LoginInfo info = new LoginInfo(userName, token);
        RequestCallback callback = new RequestCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo param) {
                LogUtils.e(param.toString() + "success");
                // Both caches store the userName captured from the call, not a value read from the
                // returned LoginInfo.
                DemoCache.setAccount(userName);
                RTSKit.setAccount(userName);
            }

            @Override
            public void onFailed(int code) {
                LogUtils.e("onFailed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.e("onException: " + exception.toString());
            }
        };

        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }
}
