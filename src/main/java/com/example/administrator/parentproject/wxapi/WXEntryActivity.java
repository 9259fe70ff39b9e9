/*
 * Runs the WeChat login for the app. The WeChat SDK calls onResp with an authorization code, which
 * is exchanged for an access token. The token is then used to fetch the user's profile, and the
 * combined data logs in to the app's own server before MainActivity opens. The two WeChat requests
 * run asynchronously through NetUtils. Each reply is parsed into WeixinBean and stored in the
 * fields unionid, nickname, avatar and sex. After the profile is parsed, message 0 sends mHandler
 * off to the app's login call, which reads those same fields.
 */
package com.example.administrator.parentproject.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.example.administrator.parentproject.activity.MainActivity;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.bean.Register;
import com.example.administrator.parentproject.bean.WeixinBean;
import com.example.administrator.parentproject.httpUtil.NetUtils;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    String APP_ID = MyApplication.WXAPP_ID;
    /**
     * getCodeRequest replaces the APPID, SECRET and CODE placeholders and assigns the result back
     * to this field.
     */
    private String GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    private String GetUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";
    private String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    private IWXAPI api;
    private Call<ResponseBody> data;
    private String type="wechat";
    /**
     * unionid, nickname, avatar and sex stay empty strings until the two parse methods fill them.
     * mHandler reads them only after message 0 arrives.
     */
    private String unionid="";
    private String nickname="";
    private String avatar="";
    private String sex="";
    public SharedPreferencesHelper mShared;
    /**
     * parseJSONUser posts message 0 once every profile field is set. The handler then sends the
     * collected data to the app's login endpoint.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    data = RetrofitBean.getApi2().QQWXLogin(type,unionid,nickname,avatar,sex,"android");
                    data.enqueue(new SimpleCallBack("微信登录") {
                        @Override
                        protected void showData(int code, String msg) {
                            super.showData(code, msg);
                            // The server reply is parsed into Register. The token, user id,
                            // avatar, accid and acctoken are kept in the "user" preferences for
                            // later screens.
                            Register register = new Gson().fromJson(msg, Register.class);
                            mShared.put("token",register.getResult().getToken());
                            mShared.put("userid",register.getResult().getId());
                            mShared.put("avatar",register.getResult().getAvatar());
                            int usertype = register.getResult().getUserType();
                            // Types 1 and 2 are stored as parent and types 3 and 4 as teacher.
                            // Type 5 and any other value are stored as student, so a usertype of 7
                            // becomes student.
                            switch (usertype){
                                case 1:
                                    //家长
                                    mShared.put("type","家长");
                                    break;
                                case  2:
                                    mShared.put("type","家长");
                                    break;
                                case  3:
                                    //老师
                                    mShared.put("type","老师");
                                    break;
                                case  4:
                                    mShared.put("type","老师");
                                    break;
                                case 5:
                                    //学生
                                    mShared.put("type","学生");
                                    break;
                                default:
                                    //学生
                                    mShared.put("type","学生");
                                    break;

                            }
                            mShared.put("accid",register.getResult().getAccid());
                            mShared.put("acctoken",register.getResult().getAcctoken());
                            // The Hawk flag marks the session as logged in before MainActivity
                            // opens with state "login".
                            Hawk.put("islogin",true);
                            Intent intent = new Intent(WXEntryActivity.this,MainActivity.class);
                            intent.putExtra("state","login");
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mShared must exist before handleIntent runs, because later callbacks write to it.
        mShared = new SharedPreferencesHelper(WXEntryActivity.this, "user");
        api =  MyApplication.api;
        // handleIntent parses the intent and calls onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("成功onRep", "onRep");
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // finish() only schedules the activity to close, so the rest of this method still runs.
        finish();
        Log.e("成功onResp", "onResp");
        // Only ERR_OK goes on to the token exchange. Cancel, denial and any other code only end
        // the activity.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //发送取消
                Log.e("微信数据quxiao", "quxiao");

                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //发送被拒绝
                Log.e("微信数据jujue", "jujue");
                break;
            case BaseResp.ErrCode.ERR_OK:
                //发送成功
                Log.e("成功", "微信成功");
                // The cast assumes that a successful response reaching this activity comes from a
                // SendAuth login request.
                SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                Log.e("成功state", "" + authResp.state);
                         // A null state is caught before equals is called. The state must match
                         // MyApplication.uuid.
                         if(authResp.state!=null &&authResp.state.equals(MyApplication.uuid)) {
                             Log.e("成功country", "" + authResp.country);
                             //state为空或不等于返回给微信的state，则该条返回消息不是本应用发起的
                             String request = getCodeRequest(authResp.code);
                             // The map is empty because every parameter is already in the request
                             // URL.
                             ConcurrentSkipListMap<String,String> jsonMap=new ConcurrentSkipListMap<String, String>();
                             NetUtils.getInstance().postDataAsynToNet(request, jsonMap, new NetUtils.MyNetCall() {
                                 @Override
                                 public void success(okhttp3.Call call, Response response) throws IOException {
                                     String json = response.body().string();
                                     parseJSONWithGSON(json);
                                 }

                                 @Override
                                 public void failed(okhttp3.Call call, IOException e) {

                                 }
                             });
                         }
                break;
        }
        finish();
    }

    /**
     * The profile reply is handed to parseJSONUser, which starts the app login.
     */
    private void getUserInfo(String request) {
        ConcurrentSkipListMap<String,String> jsonMap=new ConcurrentSkipListMap<String, String>();
        NetUtils.getInstance().postDataAsynToNet(request, jsonMap, new NetUtils.MyNetCall() {
            @Override
            public void success(okhttp3.Call call, Response response) throws IOException {
                String json = response.body().string();
                parseJSONUser(json);
            }

            @Override
            public void failed(okhttp3.Call call, IOException e) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent. The SDK then handles a callback that
        // reuses this activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Each value is URL-encoded before it is put in place. For example, a code "a b" becomes
     * "a+b".
     */
    private String getCodeRequest(String code) {
        GetCodeRequest = GetCodeRequest.replace("APPID",
                urlEnodeUTF8(APP_ID));
        GetCodeRequest = GetCodeRequest.replace("SECRET",
                urlEnodeUTF8(WX_APP_SECRET));
        GetCodeRequest = GetCodeRequest.replace("CODE", urlEnodeUTF8(code));
        return GetCodeRequest;
    }
    private String getUserInfo(String accessToken,String openid) {
        GetUserInfo = GetUserInfo.replace("ACCESS_TOKEN",
                urlEnodeUTF8(accessToken));
        GetUserInfo = GetUserInfo.replace("OPENID", urlEnodeUTF8(openid));
        return GetUserInfo;
    }


    /**
     * If encoding throws, the input is returned unchanged. UTF-8 is a charset every Java platform
     * must support.
     */
    private String urlEnodeUTF8(String str) {
        String result = str;
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void parseJSONWithGSON(String jsonData) {
        Gson gson = new Gson();
        // A TypeToken over a non-generic class resolves to the same type as WeixinBean.class.
        WeixinBean weixinBean = gson.fromJson(jsonData,new TypeToken<WeixinBean>(){}.getType());
        // An error reply (e.g. an expired code) has no token, and there is no user to ask for.
        if (weixinBean.getAccessToken() == null) return;
        // unionid is kept in a field because the login call in mHandler sends it.
        unionid= weixinBean.getUnionid();
        String accessToken = weixinBean.getAccessToken();
        String openid = weixinBean.getOpenid();
        // The inner getUserInfo builds the profile URL, and the outer one sends the request.
        getUserInfo(getUserInfo(accessToken,openid));
    }
    private void parseJSONUser(String jsonData) {
        Log.e("微信数据wwwww",jsonData);
        Gson gson = new Gson();
        WeixinBean weixinBean = gson.fromJson(jsonData,new TypeToken<WeixinBean>(){}.getType());
        nickname= weixinBean.getNickname();
        avatar= weixinBean.getHeadimgurl();
        // Only a sex of 2 is sent as "2". Any other value, such as 0, is sent as "1".
        if(weixinBean.getSex() == 2){
            sex ="2";
        }else {
            sex ="1";
        }
        mShared.put("name",nickname);
        // The name is saved first, then the message hands control to mHandler for the server
        // login.
        mHandler.sendEmptyMessage(0);
    }
}
