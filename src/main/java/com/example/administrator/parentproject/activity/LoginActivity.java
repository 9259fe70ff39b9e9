/*
 * Runs a screen that switches between sign-in and sign-up forms, asks for a verification code
 * behind a 60-second countdown, and submits either credentials or a QQ or WeChat third-party
 * login. Clicks go through onViewClicked, and network work is started by sending codes 0, 1 or 2
 * to mHandler, which run httpPost, httpPostLoginRegist or the QQ/WeChat login request. flag1 holds
 * the current mode and decides both which form rows are visible and which endpoint, "login" or
 * "reg", is called. On success both request paths save the returned token, ids, chat account and a
 * role label in the "user" preferences and Hawk, then open MainActivity with state "login". QQ
 * results come back through onActivityResult into BaseUiListener, which loads the profile and
 * fills type, unionid, nickname, avatar and sex before sending message 2.
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.bean.Register;
import com.example.administrator.parentproject.bean.WeixinBean;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.utils.AndroidBug5497Workaround;
import com.example.administrator.parentproject.utils.ProgressDialog;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.valmelio.net.library.LogCollect;
import com.valmelio.net.library.util.Utils;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import valmelio.net.chatroom.StartChatP2P;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.xian)
    TextView xian;
    @BindView(R.id.pwd_num)
    EditText pwdNum;
    @BindView(R.id.pwd_num_again)
    EditText pwdNumAgain;
    @BindView(R.id.name)
    EditText nameEd;
    @BindView(R.id.yzm)
    EditText yzm;
    @BindView(R.id.yzm_get)
    TextView yzmGet;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.xian3)
    TextView xian3;
    @BindView(R.id.pwd_num_again_linear)
    LinearLayout pwd_num_again_linear;
    @BindView(R.id.xian4)
    TextView xian4;
    @BindView(R.id.name_linear)
    LinearLayout name_linear;
    @BindView(R.id.xian5)
    TextView xian5;
    @BindView(R.id.linear_yzm)
    LinearLayout linearYzm;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.xz_js)
    TextView xz_js;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.tv_forget_pwd)
    TextView forgetPwd;
    /**
     * Stays null until initData reads the device's ANDROID_ID; httpPostLoginRegist sends it as the
     * flag parameter in both modes.
     */
    String androidId = null;
    private Tencent mTencent;
    private UserInfo mUserInfo;
    private String phone;
    private String pwd;
    private String pwd2;
    private String name;
    private String flag;
    /**
     * Only "login" and "register" are ever assigned; httpPostLoginRegist calls "reg" for any value
     * other than "login".
     */
    private String flag1 = "login";//登录或注册
    private CommitParam commitParam;
    /**
     * One Call field is shared by every request, so each new request replaces the previous
     * reference.
     */
    private Call<ResponseBody> data;
    private Register register1;
    /**
     * Seconds left in the code countdown; runnable lowers it once per tick and puts it back to 60
     * when it reaches 0.
     */
    private int time = 60;
    /**
     * Created with no looper argument during field setup, so it runs the countdown on the thread
     * that builds the activity.
     */
    private Handler handler = new Handler();
    @BindView(R.id.login_register_linear)
    LinearLayout loginRegisterLinear;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    /**
     * Set from the QQ authorization response and later copied into unionid.
     */
    private String openID;
    /**
     * These five values are the arguments for message 2; they stay empty strings until the QQ
     * profile callback fills them.
     */
    private String type = "";
    private String unionid = "";
    private String nickname = "";
    private String avatar = "";
    private String sex = "";
    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Utils.MIUISetStatusBarLightMode(getWindow(), true);
        // The application-wide instance may be null; the qq_login branch creates one in that case.
        mTencent = MyApplication.mTencent;
        // Must exist before any QQ flow, because both mTencent.login and onActivityResult hand
        // this listener to the SDK.
        mIUiListener = new BaseUiListener();


        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("序列号", androidId);


        MyApplication.getInstance().addActivity(this);
        // The screen starts in login mode, where the account box takes plain text; the register
        // branch switches it to digits only.
        phoneNum.setInputType(InputType.TYPE_CLASS_TEXT);
        flag = getIntent().getStringExtra("flag");

        Glide.with(this).load(R.drawable.loading).into(ivLoading);


        // Every read and write of "user" preferences in this class goes through this helper.
        mShared = new SharedPreferencesHelper(LoginActivity.this, "user");
        // Hides the register-only rows so the layout matches the initial flag1 value of "login".
        pwd_num_again_linear.setVisibility(View.GONE);
        xian3.setVisibility(View.GONE);
        xian4.setVisibility(View.GONE);
        xian5.setVisibility(View.GONE);
        name_linear.setVisibility(View.GONE);
        linearYzm.setVisibility(View.GONE);
        // Both keys default to "" when absent. A successful password login removes "pwd" (see
        // httpPostLoginRegist), so normally only the phone is restored from that session.
        phone = mShared.getSharedPreference("phone", "").toString();
        pwd = mShared.getSharedPreference("pwd", "").toString();
        pwdNum.setText(pwd);
        phoneNum.setText(phone);
    }

    @Override
    public void setListener() {


    }

    /**
     * Each id listed here has a matching case in the switch below.
     */
    @OnClick({R.id.register,
            R.id.yzm_get,
            R.id.login_register,
            R.id.back,
            R.id.login,
            R.id.tv_forget_pwd,
            R.id.agreement,
            R.id.qq_login,R.id.wx_login
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:                                         //返回
                finish();
                break;
            case R.id.register:                                     //注册
                // Register mode limits the box to 11 digits, the same length the yzm_get check
                // requires.
                phoneNum.setInputType(InputType.TYPE_CLASS_NUMBER);
                phoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                pwd_num_again_linear.setVisibility(View.VISIBLE);
                xian3.setVisibility(View.VISIBLE);
                xian4.setVisibility(View.VISIBLE);
                xian5.setVisibility(View.VISIBLE);
                name_linear.setVisibility(View.VISIBLE);
                linearYzm.setVisibility(View.VISIBLE);
                login.setVisibility(View.VISIBLE);
                register.setVisibility(View.GONE);
                // From here on, login_register validates all register fields and
                // httpPostLoginRegist calls "reg".
                flag1 = "register";
                loginRegister.setText("注册");
                xz_js.setText("注册");
                break;
            case R.id.yzm_get:                                        //获取验证码
                phone = phoneNum.getText().toString();
                // Any length other than 11 is rejected. For example, "1380013800" (10 characters)
                // only shows the toast, and neither the countdown nor the request starts.
                if (phone.equals("") || phone.length() != 11) {
                    toastShort("请输入正确的手机号");

                } else {
                    // The countdown starts before the request result is known, so the button locks
                    // even if sending the code later fails.
                    handler.post(runnable);
                    mHandler.sendEmptyMessage(0);


                }

                break;
            case R.id.login:                                           //登录
                // Switching back to login mode allows text again and raises the length limit to
                // 30.
                phoneNum.setInputType(InputType.TYPE_CLASS_TEXT);
                phoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                pwd_num_again_linear.setVisibility(View.GONE);
                xian3.setVisibility(View.GONE);
                xian4.setVisibility(View.GONE);
                xian5.setVisibility(View.GONE);
                name_linear.setVisibility(View.GONE);
                linearYzm.setVisibility(View.GONE);

                flag1 = "login";
                // The login and register buttons work as a toggle: the one for the current mode is
                // hidden.
                login.setVisibility(View.GONE);
                register.setVisibility(View.VISIBLE);
                loginRegister.setText("登录");
                xz_js.setText("登录");
                break;
            case R.id.login_register:                                      //登录or注册

                // All four fields are read in either mode; in login mode pwd2 is not checked, and
                // name is still sent to the server.
                phone = phoneNum.getText().toString();
                pwd = pwdNum.getText().toString();
                pwd2 = pwdNumAgain.getText().toString();
                name = nameEd.getText().toString();


                // The two mode blocks exclude each other, because nothing in the login block
                // changes flag1.
                if (flag1.equals("login")) {
                    if (phone.equals("")) {
                        toastShort("请输入手机号");
                        return;
                    }
                    if (pwd.equals("")) {
                        toastShort("请输入密码");
                        return;
                    }
                    // The mode toggles are disabled so flag1 cannot change while the request is
                    // running; both failure callbacks in httpPostLoginRegist switch them back on.
                    loginRegister.setVisibility(View.GONE);
                    ivLoading.setVisibility(View.VISIBLE);
                    register.setEnabled(false);
                    login.setEnabled(false);
                    mHandler.sendEmptyMessage(1);

                }
                if (flag1.equals("register")) {
                    if (phone.equals("")) {
                        toastShort("请输入手机号");
                        return;
                    }
                    if (pwd.equals("")) {
                        toastShort("请输入密码");
                        return;
                    }
                    // Empty-field checks come before the match check, so a missing field is
                    // reported before a mismatch.
                    if (pwd2.equals("")) {
                        toastShort("请再次输入密码");
                        return;
                    }
                    if (name.equals("")) {
                        toastShort("请输入昵称");
                        return;
                    }
                    if (yzm.getText().toString().equals("")) {
                        toastShort("请输入验证码");
                        return;
                    }

                    // Example: "abc123" and "abc124" both pass the empty checks, then stop here
                    // with the mismatch toast.
                    if (!pwd.equals(pwd2)) {
                        toastShort("两次密码输入不一致，请重新输入");
                        return;
                    }

                    loginRegister.setVisibility(View.GONE);
                    ivLoading.setVisibility(View.VISIBLE);
                    register.setEnabled(false);
                    login.setEnabled(false);
                    mHandler.sendEmptyMessage(1);

                }

                break;
            case R.id.agreement:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));

                break;
            case R.id.qq_login:
                // Falls back to creating an instance when MyApplication did not provide one.
                if (mTencent == null) {
                    mTencent = Tencent.createInstance(MyApplication.QQAPP_ID, this);
                }
                // The "all" scope is requested; the SDK's answer comes back through
                // onActivityResult to mIUiListener.
                mTencent.login(this, "all", mIUiListener);

                break;
            case R.id.wx_login:
                // The API object is created lazily and kept on MyApplication for later use.
                if (MyApplication.api == null)
                    MyApplication.api = WXAPIFactory.createWXAPI(this, MyApplication.WXAPP_ID, true);
                // 判断是否安装了微信客户端
                if (!MyApplication.api.isWXAppInstalled()) {
                    Toast.makeText(this, "您手机尚未安装微信，请安装后再登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 将该app注册到微信
                MyApplication.api.registerApp(MyApplication.WXAPP_ID);
                // 发送授权登录信息
                final SendAuth.Req req = new SendAuth.Req();
                // The request asks for profile access, and its state field carries
                // MyApplication.uuid.
                req.scope = "snsapi_userinfo";
                req.state = MyApplication.uuid;
                MyApplication.api.sendReq(req);

                break;
        }
    }

    // 时间
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: the first run takes time from 60 to 59, shows "(59s)" and disables the
            // button; after 60 runs time is 0, the retry text appears and the button is enabled
            // again.
            time--;
            // The next tick is scheduled before the check, so removeCallbacks below is what
            // cancels the tick already queued when time reaches 0.
            handler.postDelayed(this, 1000);
            yzmGet.setText("获取验证码(" + time + "s)");
            if (time == 0) {
                yzmGet.setText("重新获取验证码");
                handler.removeCallbacks(runnable);
                // Reset so the next request counts down from 60 again.
                time = 60;
                yzmGet.setEnabled(true);

            } else {
                yzmGet.setEnabled(false);
            }


        }
    };

    //点击处理事务
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 0 sends the verification code request, code 1 sends the password login or
            // registration, and code 2 sends the third-party login with the fields set by the QQ
            // profile callback.
            switch (msg.what) {
                case 0:
                    httpPost();
                    break;
                case 1:
                    httpPostLoginRegist();
                    break;
                case 2:
                    // The fields passed here must already hold the profile values; only
                    // BaseUiListener's profile callback sets them before sending message 2.
                    data = RetrofitBean.getApi2().QQWXLogin(type, unionid, nickname, avatar, sex, "android");
                    data.enqueue(new SimpleCallBack("QQ登录") {
                        @Override
                        protected void showData(int code, String s) {
                            super.showData(code, s);
                            Register register = new Gson().fromJson(s, Register.class);
                            Register.ResultBean result = register.getResult();
                            // A reply without a result logs the body, closes the progress dialog
                            // and leaves the user on this screen.
                            if (result == null) {
                                Log.e(LoginActivity.this.TAG, "showData: " + s);
                                ProgressDialog.cancle();
                                return;
                            }
                            StartChatP2P.doLogin(LoginActivity.this, register.getResult().getAccid(), register.getResult().getAcctoken());
                            mShared.put("token", register.getResult().getToken());
                            mShared.put("userid", register.getResult().getId());
                            mShared.put("avatar", register.getResult().getAvatar());

                            // Roles 1 and 2 store "家长", 3 and 4 store "老师", and 5 or any other
                            // number stores "学生"; for example, userType 0 saves "学生".
                            int userType = register.getResult().getUserType();
                            if (userType == 1) {
                                mShared.put("type", "家长");
                            } else if (userType == 2) {
                                mShared.put("type", "家长");
                            } else if (userType == 3) {
                                mShared.put("type", "老师");
                            } else if (userType == 4) {
                                mShared.put("type", "老师");
                            } else if (userType == 5) {
                                mShared.put("type", "学生");
                            } else {
                                mShared.put("type", "学生");
                            }
                            mShared.put("accid", register.getResult().getAccid());
                            mShared.put("acctoken", register.getResult().getAcctoken());
                            // Unlike the password path, this path opens MainActivity without first
                            // calling MyApplication.getInstance().exit().
                            Hawk.put("islogin", true);

                            ProgressDialog.cancle();

                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.putExtra("state", "login");

                            startActivity(intent);


                        }
                    });
                    break;
            }
        }
    };

    /**
     * 发送验证码
     */
    private void httpPost() {
        // The request sends only the mobile number, from the phone field that yzm_get has just
        // checked.
        commitParam = new CommitParam();
        commitParam.setMobile(phone);
        Map<String, String> stringMap = commitParam.getData();
        data = RetrofitBean.getApiApi().getDataAll("get_user_vcode", stringMap);
        // The overload that takes a code shows a fixed sent-confirmation toast, and the
        // string-only overload shows the server's text as a toast.
        SimpleCallBack callBack = new SimpleCallBack("验证码") {
            @Override
            protected void showData(int code, String s) {
                super.showData(code, s);

                toastLong("验证码发送成功");
            }

            @Override
            protected void showData(String s) {
                super.showData(s);
                toastLong(s);
            }

        };
        data.enqueue(callBack);
    }


    private void httpPostLoginRegist() {
        // A single parameter object serves both modes, so name, code and the device id are
        // included even for a plain login.
        commitParam = new CommitParam();
        commitParam.setName(name);
        commitParam.setLoginName(phone);
        commitParam.setMobile(phone);
        commitParam.setPassword(pwd);
        commitParam.setFlag(androidId);
        commitParam.setCode(yzm.getText().toString());
        commitParam.setTerminal("android");
        Map<String, String> stringMap = commitParam.getData();
        stringMap.put("terminal", "android");
        // Chooses the endpoint from flag1: "login" in login mode, "reg" for anything else.
        if (flag1.equals("login")) {
            data = RetrofitBean.getApiApi().getDataAll("login", stringMap);
        } else {
            data = RetrofitBean.getApiApi().getDataAll("reg", stringMap);

        }
        // Recorded before enqueueing so LogCollect can report how long the request took.
        final long startTime = System.currentTimeMillis();

        SimpleCallBack loginCallBack = new SimpleCallBack("登录") {
            @Override
            protected void showData(int code, String s) {
                super.showData(code, s);
                // The flag is written before the body is parsed, so it is already true even if the
                // steps below fail.
                Hawk.put("islogin", true);
                register1 = new Gson().fromJson(s, Register.class);

                Hawk.put("userid", register1.getResult().getId());

                // Uploads the server's state and message together with startTime for this login
                // attempt.
                LogCollect.uploadLog(LogCollect.messageStr("login", "login", register1.getState(), register1.getMsg(), startTime));
                mShared.put("name", register1.getResult().getName());
                mShared.put("avatar", register1.getResult().getAvatar());
                // Same role mapping as the third-party path: 1 or 2 stores "家长", 3 or 4 stores
                // "老师", and anything else stores "学生".
                int userType = register1.getResult().getUserType();

                if (userType == 1) {
                    mShared.put("type", "家长");
                } else if (userType == 2) {
                    mShared.put("type", "家长");
                } else if (userType == 3) {
                    mShared.put("type", "老师");
                } else if (userType == 4) {
                    mShared.put("type", "老师");
                } else if (userType == 5) {
                    mShared.put("type", "学生");
                } else {
                    mShared.put("type", "学生");
                }

                // Signs in to the chat service with the returned account id and token, which are
                // also saved just below.
                StartChatP2P.doLogin(LoginActivity.this, register1.getResult().getAccid(), register1.getResult().getAcctoken());

                mShared.put("accid", register1.getResult().getAccid());
                mShared.put("acctoken", register1.getResult().getAcctoken());


                mShared.put("token", register1.getResult().getToken());
                mShared.put("is_card", register1.getResult().getIscard());
                mShared.put("userid", register1.getResult().getId());
                mShared.put("avatar", register1.getResult().getAvatar());
                mShared.put("phone", phone);
                // The typed password is never kept; only the phone number is saved for the next
                // visit.
                mShared.remove("pwd");


                //跳转，并删除它之前的所有的activity
                MyApplication.getInstance().exit();
                // Opened after exit() so the new main screen does not sit on top of the earlier
                // activities.
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.putExtra("state", "login");
                startActivity(intent);


            }

            @Override
            protected void showData(String s) {
                super.showData(s);
                // Reverses the loading state set before message 1, so the user can edit the form
                // and try again.
                loginRegister.setVisibility(View.VISIBLE);
                ivLoading.setVisibility(View.GONE);
                register.setEnabled(true);
                login.setEnabled(true);
                toastLong(s);
            }

            @Override
            protected void showError(int code, Throwable e) {
                // Restores the same controls on network failure; unlike the string overload, it
                // shows no toast here.
                super.showError(code, e);
                loginRegister.setVisibility(View.VISIBLE);
                ivLoading.setVisibility(View.GONE);
                register.setEnabled(true);
                login.setEnabled(true);
            }
        };


        data.enqueue(loginCallBack);

    }


    /**
     * Assigned in initData and reused for every QQ authorization on this screen.
     */
    private BaseUiListener mIUiListener;

    /**
     * QQ登录
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            Log.e("response", "response received");
            Toast.makeText(LoginActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
            // The SDK result is cast to a JSONObject, and openid, access_token and expires_in are
            // read from it.
            JSONObject obj = (JSONObject) response;
            try {
                // 获得的数据是JSON格式的，获得你想获得的内容
                openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                // The id and token must be set before getQQToken, so that UserInfo works with the
                // account that was just authorized.
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(), qqToken);
                mUserInfo.getUserInfo(new IUiListener() {

                    @Override
                    public void onComplete(Object response) {
                        Log.e("登录成功", "登录成功" + response.toString());

                        WeixinBean mWeixinBean = new Gson().fromJson(response.toString(), WeixinBean.class);
                        Hawk.put("islogin", true);
                        // The QQ openid is sent as unionid in the message 2 request.
                        type = "qq";

                        unionid = openID;
                        nickname = mWeixinBean.getNickname();
                        avatar = mWeixinBean.getFigureurlQq1();
                        String gender = mWeixinBean.getGender();
                        // Only the exact text "女" maps to "2"; any other gender string, including
                        // empty, becomes "1".
                        if (gender.equals("女")) {
                            sex = "2";
                        } else {
                            sex = "1";
                        }
                        mShared.put("name", nickname);
                        // Hands off to mHandler, which sends the third-party login with the fields
                        // set above.
                        mHandler.sendEmptyMessage(2);

                    }

                    @Override
                    public void onError(UiError uiError) {
                        // Closes the dialog that onActivityResult opened, since no login request
                        // will follow.
                        ProgressDialog.cancle();
                        Log.e("登录成功", "登录失败" + uiError.toString());
                    }

                    @Override
                    public void onCancel() {
                        Log.e("", "登录取消");
                        ProgressDialog.cancle();
                    }

                });
            } catch (JSONException e) {
                // A missing key ends the flow after printing the stack trace; no profile request
                // is made.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            // Each outcome of authorization closes the progress dialog opened in onActivityResult.
            Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
            ProgressDialog.cancle();
        }

        @Override
        public void onCancel() {
            Toast.makeText(LoginActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
            ProgressDialog.cancle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ登录请求码
        if (requestCode == 11101) {
            // Shown before the SDK gets the result; later it is closed by the listener's error or
            // cancel callbacks, or by the message 2 response handler.
            ProgressDialog.show(this, false, "正在登录");
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        // The superclass is called for every request code, not only the QQ one.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // The countdown stops with the screen.
    @Override
    protected void onDestroy() {
        // Drops the queued tick; otherwise runnable would keep rescheduling itself every second
        // and keep updating yzmGet after the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
