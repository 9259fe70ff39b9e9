/*
 * Lets a signed-in user change their password. initData reads the saved token from the "user"
 * preferences and prepares two 20×20 icons for the visibility toggle. The shared onViewClicked
 * handler does one of three things: it closes the screen, toggles whether the three password boxes
 * show their text, or posts the old and new password with the token through the "updatepwd" call
 * when the two new entries match. The callback's two-argument showData shows a toast and closes
 * the screen, and the one-argument showData shows the returned message. initData must run before
 * any click, since the toggle reads drawables and the request reads token.
 */
package com.example.administrator.parentproject.activity;

import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;

import java.util.Map;

public class ReviseActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.old_pwd)
    EditText oldPwd;
    @BindView(R.id.new_pwd)
    EditText newPwd;
    @BindView(R.id.new_pwd_again)
    EditText newPwdAgain;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.show_pwd)
    TextView showPwd;
    /**
     * Holds the two toggle icons; index picks which icon is drawn on the next tap and also records
     * the state, where 1 means the passwords are currently shown.
     */
    private Drawable[] drawables;
    private int index = 0;
    private SharedPreferencesHelper shared;
    private String token;
    private CommitParam commitParam;

    @Override
    public void initData() {
        shared = new SharedPreferencesHelper(this, "user");
        // getSharedPreference returns an Object here, hence toString; with no saved token the ""
        // default is what gets sent.
        token = shared.getSharedPreference("token", "").toString();

        drawables = new Drawable[]{getResources().getDrawable(R.mipmap.dh_red),
                getResources().getDrawable(R.mipmap.dh_gray)};

        for (int i = 0; i < drawables.length; i++) {
            // setCompoundDrawables draws nothing for a drawable whose bounds were never set, so
            // each icon gets 20×20 bounds first.
            drawables[i].setBounds(0, 0, 20, 20);
        }
        // Starts with the second icon, matching the hidden state that index 0 stands for.
        showPwd.setCompoundDrawables(drawables[1], null, null, null);
    }

    @Override
    public void setListener() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_revise;
    }

    @OnClick({R.id.back, R.id.show_pwd, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            //明文密文
            case R.id.show_pwd:
                // The icon is set from index before index flips. The first tap shows drawables[0]
                // and shows all three passwords; the next tap shows drawables[1] and hides them
                // again.
                showPwd.setCompoundDrawables(drawables[index], null, null, null);
                if (index == 1) {
                    index = 0;
                    oldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    index = 1;
                    oldPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    newPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    newPwdAgain.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;

            case R.id.sure:
                // Only the two new entries are compared with each other; two empty but equal
                // entries still pass and are sent.
                if (newPwd.getText().toString().equals(newPwdAgain.getText().toString())) {
                    HttpPost();
                } else {
                    Toast.makeText(ReviseActivity.this, "两次新密码输入不一致", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    public void HttpPost() {
        commitParam = new CommitParam();
        commitParam.setToken(token);
        commitParam.setPassword(oldPwd.getText().toString());
        commitParam.setNewPassword(newPwd.getText().toString());
        commitParam.setToken(token);
        Map<String, String> map;

        map = commitParam.getData();

        // enqueue returns at once, and the reply arrives in one of the two showData overrides
        // below; each calls super first so SimpleCallBack's own handling still runs.
        RetrofitBean.getApi2().getUser("updatepwd", map).enqueue(new SimpleCallBack("修改密码") {
            @Override
            protected void showData(int code, String message) {
                super.showData(code, message);
                Toast.makeText(ReviseActivity.this, "修改成功", Toast.LENGTH_SHORT).show();

                // The screen closes only on this path; the other path leaves the form filled so
                // the user can try again.
                finish();
            }

            @Override
            protected void showData(String message) {
                super.showData(message);

                Toast.makeText(ReviseActivity.this, message, Toast.LENGTH_SHORT).show();
            }

        });

    }
}
