/*
 * Entry screen that either skips straight to MainActivity when a token is already stored or offers
 * parent, teacher, QQ and WeChat login. For QQ, login returns through onActivityResult, which
 * shows a progress dialog and hands the result to BaseUiListener. That listener stores the QQ
 * credentials and requests the user profile, copying its values into fields. It then posts message
 * 0 to mHandler, whose request stores the server's token, id, avatar and user type under the
 * "user" preferences and opens MainActivity. The WeChat button only sends an authorization
 * request.
 */
package com.example.administrator.parentproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.bean.Register;
import com.example.administrator.parentproject.bean.WeixinBean;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.utils.DensityUtil;
import com.example.administrator.parentproject.utils.DialogCircle;
import com.example.administrator.parentproject.utils.ProgressDialog;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SelectPTActivity extends BaseActivity {
    @BindView(R.id.parent_linear)
    TextView parentLinear;
    @BindView(R.id.teacher_linear)
    TextView teacherLinear;

    private SharedPreferencesHelper shared;
    /**
     * Static copy of the stored token read in initData; it stays an empty string when nothing is
     * stored.
     */
    public static String token;
    private DialogCircle newDialog;
    private View kfView;

    @Override
    public int intiLayout() {
        // The system bars are hidden here, before the layout id is returned.
        hideBottomUIMenu();
        hideTopUIMenu();
        return R.layout.activity_select_pt;
    }

    @Override
    public void initData() {

        // The application's Tencent instance may be null here; the QQ button creates one on
        // demand.
        mTencent = MyApplication.mTencent;
        mIUiListener = new BaseUiListener();
        mShared = new SharedPreferencesHelper(this, "user");
        MyApplication.getInstance().addActivity(this);

        shared = new SharedPreferencesHelper(this, "user");
        // The empty default makes an absent token compare equal to "", which selects the chooser
        // branch.
        token = shared.getSharedPreference("token", "").toString();
        if (token.equals("")) {
            kfView = View.inflate(this, R.layout.register_pop, null);
            // kfView must be inflated before this call because the dialog is built from it; the
            // call assigns newDialog, so setCancelable can only follow it.
            getAndroiodScreenProperty();
            // Back presses and outside touches cannot close the dialog; only the cha button
            // dismisses it.
            newDialog.setCancelable(false);
            ImageView cha = kfView.findViewById(R.id.cha);
            cha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    newDialog.dismiss();
                }
            });
        } else {
            // A stored token bypasses the chooser: MainActivity opens with state "select" and this
            // screen finishes.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("state", "select");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.qq_login, R.id.parent_linear, R.id.wx_login, R.id.teacher_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qq_login:
                // Creates the Tencent instance lazily when the application did not provide one.
                if (mTencent==null){
                    mTencent = Tencent.createInstance(MyApplication.QQAPP_ID, SelectPTActivity.this);
                }
                // Requests all scopes; the result comes back through onActivityResult, which
                // forwards it to mIUiListener.
                mTencent.login(this, "all", mIUiListener);
                break;
            case R.id.parent_linear:
                //家长
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("flag", "parent");
                startActivity(intent);
                break;
            case R.id.wx_login:
                if (MyApplication.api == null) {
                    MyApplication.api = WXAPIFactory.createWXAPI(this, MyApplication.WXAPP_ID, true);
                }
                // Stops with a toast when WeChat is not installed, so no request is sent.
                if (!(MyApplication.api.isWXAppInstalled())) {
                    Toast.makeText(this, "您手机尚未安装微信，请安装后再登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                MyApplication.api.registerApp(MyApplication.WXAPP_ID);
                final SendAuth.Req wxreq = new SendAuth.Req();
                wxreq.scope = "snsapi_userinfo";
                // The state value of an OAuth request is echoed back in the reply; here it is
                // MyApplication.uuid.
                wxreq.state = MyApplication.uuid;
                MyApplication.api.sendReq(wxreq);
                break;
            case R.id.teacher_linear:
                //老师
                Intent intent1 = new Intent(this, LoginActivity.class);
                intent1.putExtra("flag", "teacher");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Derives the dialog size from the screen in dp: two thirds of the width and half the height,
     * then converted by DensityUtil.dip2px. For a 1080×1920 px screen at density 3.0 the screen is
     * 360×640 dp, so the dialog is given 240 dp by 320 dp. The integer division happens before the
     * multiply, so 361 dp still gives 2×120 = 240.
     */
    public void getAndroiodScreenProperty() {
        WindowManager wm = (WindowManager) MyApplication.getContextObject().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 屏幕宽度（像素）
        int height = dm.heightPixels; // 屏幕高度（像素）
        float density = dm.density; // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi; // 屏幕密度dpi（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidth = (int) (width / density); // 屏幕宽度(dp)
        int screenHeight = (int) (height / density); // 屏幕高度(dp)

        newDialog = new DialogCircle(this, DensityUtil.dip2px(this, 2 * (screenWidth / 3)), DensityUtil.dip2px(this, screenHeight / 2), kfView, R.style.dialog2);

        Log.d("h_bl", "屏幕宽度（像素）：" + width);
        Log.d("h_bl", "屏幕高度（像素）：" + height);
        Log.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.d("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.d("h_bl", "屏幕宽度（dp）：" + screenWidth);
        Log.d("h_bl", "屏幕高度（dp）：" + screenHeight);
    }

    private UserInfo mUserInfo;
    private String openID;
    private String nickname = "";
    private String unionid = "";
    private String avatar = "";
    private String sex = "";
    private BaseUiListener mIUiListener;
    private Tencent mTencent;
    private String type = "";

    /**
     * Message 0 is sent only after the user-info callback has filled type, unionid, nickname,
     * avatar and sex, which this request reads.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // The call is kept in the data field; its platform argument is the fixed string
                // "android".
                data = RetrofitBean.getApi2().QQWXLogin(type, unionid, nickname, avatar, sex, "android");
                data.enqueue(new SimpleCallBack("QQ登录") {
                    @Override
                    protected void showData(int code, String msg) {
                        super.showData(code, msg);
                        // The reply is parsed as Register, and its result object supplies token,
                        // id, avatar and user type for the "user" preferences.
                        Register register = new Gson().fromJson(msg, Register.class);

                        mShared.put("token", register.getResult().getToken());
                        mShared.put("userid", register.getResult().getId());
                        mShared.put("avatar", register.getResult().getAvatar());
                        // Maps the numeric user type to a label: 5 is 学生, 3 or 4 is 老师, and every
                        // other value is 家长. For example, type 4 stores 老师.
                        if (5 == register.getResult().getUserType()) {
                            mShared.put("type", "学生");
                        }else if (3 == register.getResult().getUserType() || 4 == register.getResult().getUserType()){
                            mShared.put("type", "老师");
                        }else {
                            mShared.put("type", "家长");
                        }

                        // Closes the progress dialog opened in onActivityResult before moving to
                        // MainActivity with state "login".
                        ProgressDialog.cancle();
                        Intent intent = new Intent(SelectPTActivity.this, MainActivity.class);
                        intent.putExtra("state", "login");
                        startActivity(intent);
                    }
                });
            }
        }

    };
    private Call<ResponseBody> data;

    /**
     * Receives the QQ login result, installs the credentials on mTencent and then requests the
     * user profile.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            Log.e("response", "response received");
            Toast.makeText(SelectPTActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
            // The response is treated as a JSONObject with openid, access_token and expires_in; a
            // missing key throws JSONException, which is only printed.
            JSONObject obj = (JSONObject) response;
            try {
                openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                // The open id and access token go onto mTencent so that getQQToken returns a token
                // carrying them for the profile request.
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(), qqToken);
                mUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        Log.e("登录成功", "登录成功" + o.toString());
                        WeixinBean weixinBean = new Gson().fromJson(o.toString(), WeixinBean.class);
                        type = "qq";
                        // For QQ the open id is reused as the unionid sent to the server.
                        unionid = openID;
                        nickname = weixinBean.getNickname();
                        avatar = weixinBean.getFigureurlQq1();
                        // Gender "女" becomes sex "2", and any other value becomes "1".
                        if (weixinBean.getGender().equals("女")) {
                            sex = "2";
                        } else {
                            sex = "1";
                        }
                        mShared.put("name", nickname);
                        // Hands off to mHandler, which makes the server login call.
                        mHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onError(UiError uiError) {
                        // Profile failure or cancellation only closes the progress dialog and
                        // logs, so no server login happens.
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
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(SelectPTActivity.this, "授权失败", Toast.LENGTH_SHORT).show();

            ProgressDialog.cancle();
        }

        @Override
        public void onCancel() {
            Toast.makeText(SelectPTActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
            ProgressDialog.cancle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录的请求码
        if (requestCode == 11101) {
            ProgressDialog.show(this, false, "正在登录");
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
