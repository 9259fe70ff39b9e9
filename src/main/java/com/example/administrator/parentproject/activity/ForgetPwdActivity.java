/*
 * Runs a password-reset screen where the user enters a phone number, requests a verification code,
 * then submits the code with a new password typed twice. onViewClicked checks the inputs and hands
 * work to mHandler: message 0 runs httpPost, which sends the number to "get_user_vcode", and
 * message 1 runs doForget, which sends the number, code and both passwords to "editpwd". Asking
 * for a code also posts runnable on handler, a one-second countdown that keeps yzmGet disabled
 * until time reaches 0. commitParam and data are replaced on every request.
 */
package com.example.administrator.parentproject.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.github.jdsjlzx.util.WeakHandler;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ForgetPwdActivity extends BaseActivity {
    /**
     * Each tick lowers time, schedules itself again a second later, then updates the label.
     * Starting from 60 it runs 60 ticks. On the tick where time hits 0, removeCallbacks cancels
     * the repost just scheduled, the label is restored, time goes back to 60 and the button is
     * re-enabled.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            handler.postDelayed(this, 1000);
            yzmGet.setText("获取验证码(" + time + "s)");
            if (time == 0) {
                yzmGet.setText("重新获取验证码");
                handler.removeCallbacks(runnable);
                time = 60;
                yzmGet.setEnabled(true);
            } else {
                // While the count is above zero the button stays disabled, which blocks further
                // taps from restarting the countdown or sending another code request.
                yzmGet.setEnabled(false);
            }
        }
    };
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.yzm)
    EditText yzm;
    @BindView(R.id.yzm_get)
    TextView yzmGet;
    @BindView(R.id.linear_yzm)
    LinearLayout linearYzm;
    @BindView(R.id.pwd1)
    EditText pwd1;
    @BindView(R.id.pwd2)
    EditText pwd2;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    private CommitParam commitParam;
    private Call<ResponseBody> data;
    /**
     * Seconds left in the countdown; it is back at 60 whenever no countdown is running.
     */
    private int time = 60;
    /**
     * Created during construction, so it is bound to the main looper and the countdown can update
     * views directly.
     */
    private Handler handler = new Handler();
    /**
     * Message codes: 0 requests a verification code and 1 submits the reset.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    httpPost();
                    break;
                case 1:
                    doForget();//提交
                    break;
            }
        }
    };

    @Override
    public int intiLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    /**
     * The mobile number is trimmed, but the code and both passwords are sent exactly as typed. The
     * request runs asynchronously. On the (code, message) path the callback shows a fixed success
     * toast, and on the single-string path it shows the server's message.
     */
    public void doForget() {
        commitParam = new CommitParam();
        commitParam.setMobile(phoneNum.getText().toString().trim());
        commitParam.setCode(yzm.getText().toString());
        commitParam.setPwd1(pwd1.getText().toString());
        commitParam.setPwd2(pwd2.getText().toString());
        Map<String, String> map = commitParam.getData();
        data = RetrofitBean.getApiApi()
                .getDataAll("editpwd", map);

        SimpleCallBack simpleCallback = new SimpleCallBack("忘记密码") {
            @Override
            protected void showData(int code, String message) {
                super.showData(code, message);
                Toast.makeText(MyApplication.getContextObject(), "处理成功", Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            protected void showData(String message) {
                super.showData(message);
                Toast.makeText(MyApplication.getContextObject(), message, Toast.LENGTH_SHORT)
                        .show();
            }
        };

        data.enqueue(simpleCallback);
    }

    /**
     * Only the trimmed mobile number is sent. The overridden showData just defers to the base
     * callback, so this method shows no toast of its own.
     */
    private void httpPost() {
        commitParam = new CommitParam();
        commitParam.setMobile(phoneNum.getText().toString().trim());
        Map<String, String> map = commitParam.getData();
        data = RetrofitBean.getApiApi()
                .getDataAll("get_user_vcode", map);

        SimpleCallBack simpleCallback = new SimpleCallBack("验证码") {
            @Override
            protected void showData(int code, String message) {
                super.showData(code, message);
            }

        };

        data.enqueue(simpleCallback);
    }

    @OnClick({R.id.back, R.id.yzm_get, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // None of the four fields may be empty, and they are checked untrimmed, so a
                // single space counts as filled. The passwords must then match exactly before
                // message 1 is sent. Otherwise a toast names the problem.
                if (!phoneNum.getText().toString().equals("") && !yzm.getText().toString().equals("") && !pwd1.getText().toString().equals("") && !pwd2.getText().toString().equals("")) {
                    if (pwd1.getText().toString().equals(pwd2.getText().toString())) {
                        mHandler.sendEmptyMessage(1);
                    } else {
                        Toast.makeText(MyApplication.getContextObject(), "两次密码输入不一致", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    Toast.makeText(MyApplication.getContextObject(), "请填写完整", Toast.LENGTH_SHORT)
                            .show();
                }

                break;
            case R.id.back:
                finish();
                break;
            case R.id.yzm_get:
                // Validation and httpPost both use the trimmed number.
                String phone = phoneNum.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {//有输入
                    if (isMobileNumber(phone)) {//11位
                        // The countdown starts before the request is sent, so the button is locked
                        // whatever the server answers.
                        handler.post(runnable);
                        mHandler.sendEmptyMessage(0);
                    } else {
                        toastShort("请填写11位手机号");
                    }
                } else {//未输入
                    toastShort("请填写手机号");
                }
                break;
        }
    }

    //判断是不是手机号
    public static boolean isMobileNumber(String cellphone) {
        // The empty check comes first because it also covers null, on which matches would throw.
        // \d without flags means ASCII digits only, so "12345678901" passes, while a 10-digit
        // string or one starting with "+" fails.
        if (!TextUtils.isEmpty(cellphone) && cellphone.matches("^\\d{11}$")) {
            return true;
        } else {

            return false;
        }
    }

    // The countdown stops with the screen.
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
