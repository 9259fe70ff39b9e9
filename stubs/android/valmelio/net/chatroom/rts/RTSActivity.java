// Stand-in for the real-time answer session's screen (an outside service that can't be had here): a plain screen with
// the teacher's avatar, name, score and answer count, whose hang-up button ends the session.
package valmelio.net.chatroom.rts;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import valmelio.net.chatroom.R;

/**
 * 答疑界面: 老师的头像, 名字, 评分和答疑次数, 挂断结束答疑
 */
public class RTSActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView avatar = new ImageView(this);
        Glide.with(this).load(getIntent().getStringExtra("avatar")).placeholder(R.drawable.photo).into(avatar);
        layout.addView(avatar, new LinearLayout.LayoutParams(200, 200));
        TextView name = new TextView(this);
        name.setText(getIntent().getStringExtra("name"));
        name.setTextSize(20);
        layout.addView(name);
        TextView info = new TextView(this);
        info.setText("评分 " + getIntent().getStringExtra("score") + "   答疑 " + getIntent().getStringExtra("answerNum") + " 次");
        layout.addView(info);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> finish());
        layout.addView(hangUp);
        setContentView(layout);
    }
}
