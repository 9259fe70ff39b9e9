/*
 * Binds a student card number to the signed-in account. The bind button reads the number from the
 * input field and stops with a prompt if it is empty. Otherwise it sends the number and the saved
 * login token as a bind_card request. On success a toast confirms and the screen closes; on
 * failure the message is shown and the screen stays open for another try.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.EditText;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;

/**
 * 绑定学生卡: 把孩子的学生卡号绑到当前账号上
 */
public class AddCardActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_add_card;
    }

    @Override
    public void initData() {
        // Opens the "user" preferences store; the bind click reads the login token from it each
        // time it fires.
        mShared = new SharedPreferencesHelper(this, "user");
    }

    @Override
    public void setListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.card_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of spaces counts as empty and never reaches
                // the server.
                String number = ((EditText) findViewById(R.id.card_number)).getText().toString().trim();
                if (number.isEmpty()) {
                    toastShort("请输入学生卡号");
                    return;
                }
                CommitParam commitParam = new CommitParam();
                // The token is read at click time, so a token saved after this screen opened is
                // still used.
                commitParam.setToken(mShared.getSharedPreference("token", "").toString());
                commitParam.setId(number);
                RetrofitBean.getApi2().getUser("bind_card", commitParam.getData()).enqueue(new SimpleCallBack("绑定学生卡") {
                    @Override
                    protected void showData(int code, String data) {
                        super.showData(code, data);
                        toastShort("绑定成功");
                        // Closing happens only on the success path.
                        finish();
                    }

                    @Override
                    protected void showData(String message) {
                        // The failure message is shown as is and the screen stays open, keeping
                        // the typed number.
                        toastShort(message);
                    }
                });
            }
        });
    }
}
