/*
 * Shows another user's profile fetched from the server and lets the viewer open a chat with that
 * user or wipe the local chat history with them. initData makes the screen read-only, reads the
 * token and the viewer's own id from the "user" preferences, takes the other user's id from the
 * "userid" intent extra, then starts the getuser request. The response handler fills the name,
 * sex, avatar and contact line and stores the parsed result in gr, which the send-message click
 * needs. Clearing history asks for confirmation, then deletes message and session rows keyed by
 * userId and toId.
 */
package com.example.administrator.parentproject.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.chat.EaseAlertDialog;
import valmelio.net.chat.helper.DBChatDao;
import valmelio.net.chat.helper.DBSessionDao;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.javabean.GR;
import com.example.administrator.parentproject.utils.GlideLoadUtil;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.example.administrator.parentproject.utils.StartChatActivity;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

//个人资料详情
public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.more1)
    ImageView more1;
    @BindView(R.id.more2)
    ImageView more2;
    @BindView(R.id.chat_clear)
    ImageView chat_clear;
    @BindView(R.id.geren_tx)
    CircleImageView gerenTx;
    @BindView(R.id.relative_tx)
    LinearLayout relativeTx;
    @BindView(R.id.nicheng)
    TextView nicheng;
    @BindView(R.id.gr_save)
    TextView grSave;
    @BindView(R.id.hxid)
    TextView hxid;
    @BindView(R.id.sex)
    TextView sexTv;
    @BindView(R.id.tv_xgtx)
    TextView tvXgtx;
    @BindView(R.id.back_tv)
    TextView back_tv;
    @BindView(R.id.sendMsg)
    TextView snedMsg;
    private SharedPreferencesHelper shared;
    /**
     * Request built in HttpPost and enqueued at its end; one field is shared by every call of that
     * method.
     */
    private Call<ResponseBody> data;
    private GR gr;
    private CommitParam commitParam;
    private String userId;//自己的ID
    private String toId;//别人的ID
    private String token;
    /**
     * Sex code from the response; the default "0" matches the 保密 label.
     */
    private String sex = "0";

    @Override
    public void initData() {
        // The profile is view-only here: the send, clear and text back controls are shown, the
        // save and menu icons are hidden and the nickname cannot be edited.
        snedMsg.setVisibility(View.VISIBLE);
        chat_clear.setVisibility(View.VISIBLE);
        back_tv.setVisibility(View.VISIBLE);
        grSave.setVisibility(View.GONE);
        more1.setVisibility(View.GONE);
        more2.setVisibility(View.GONE);
        nicheng.setEnabled(false);

        shared = new SharedPreferencesHelper(this, "user");
        token = shared.getSharedPreference("token", "").toString();
        // The id is stored under "userid" with a default of 0, so a missing entry gives the string
        // "0".
        userId = shared.getSharedPreference("userid", 0).toString();
        toId = getIntent().getStringExtra("userid");
        // "get_user" is the action sent with the request, while "getuser" decides both how the
        // request is built and how its response is read.
        HttpPost("get_user", "getuser");
    }

    @Override
    public void setListener() {
        snedMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gr is assigned only in the getuser response handler of HttpPost; until then there
                // is no one to write to.
                if (gr == null) {
                    return;
                }
                // Chat details come from the parsed profile, except the peer id, which is the toId
                // passed in by the intent.
                StartChatActivity.startActivity(UserInfoActivity.this, "1", gr.getResult().
                        getId() + "", gr.getResult().getAvatar(), toId,gr.getResult().getUserNicename());

            }
        });
    }


    @Override
    public int intiLayout() {
        return R.layout.activity_grzl;
    }

    /**
     * The binding class forwards clicks on these three views here; both back controls close the
     * screen.
     */
    @OnClick({R.id.back, R.id.back_tv, R.id.chat_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
            case R.id.back:
                finish();
                break;
            case R.id.chat_clear://清空
                emptyHistory1();
                break;
        }
    }

    //获取用户详情
    public void HttpPost(final String action, final String flag) {
        // A request is built only for the "getuser" flag; the callback below checks the same flag
        // before reading the response.
        if (flag.equals("getuser")) {
            commitParam = new CommitParam();
            commitParam.setToken(token);
            commitParam.setPersonid(toId);
            // The form map carries the caller's token and the profile owner's id as personid.
            Map<String, String> map = commitParam.getData();
            data = RetrofitBean.getApi2().getUser(action, map);
        }
        SimpleCallBack simpleCallBack = new SimpleCallBack("个人资料") {
            @Override
            protected void showData(int flagId, String data) {
                super.showData(flagId, data);
                Gson gson = new Gson();
                if (flag.equals("getuser")) {
                    gr = gson.fromJson(data, GR.class);
                    nicheng.setText(gr.getResult().getUserNicename());
                    sex = gr.getResult().getSex();
                    // Codes map as "1" to 男, "2" to 女 and "0" to 保密; for any other code sexTv
                    // keeps its current text.
                    if (sex.equals("1"))
                        sexTv.setText("男");
                    if (sex.equals("2"))
                        sexTv.setText("女");
                    if (sex.equals("0"))
                        sexTv.setText("保密");
                    // 得到用户头像
                    if (gr.getResult().getAvatar().equals("")) {
                        gerenTx.setImageResource(R.mipmap.photo);
                    } else {
                        if (getBaseContext() != null)

                            GlideLoadUtil.loadImg(getBaseContext(), gr.getResult().getAvatar(), gerenTx);
                   }
                    // The contact line shows the mobile number when one is present and falls back
                    // to the login name.
                    if (!gr.getResult().getMobile().equals(""))
                        hxid.setText(gr.getResult().getMobile());
                    else
                        hxid.setText(gr.getResult().getUserLogin());
                }
            }
        };
        // The call runs asynchronously, so the views and gr are filled only after this method has
        // returned.
        data.enqueue(simpleCallBack);
    }



    /*********删除和某个人的整个会话，包括其历史记录********/
    protected void emptyHistory1() {
        String msg = "是否清空所有聊天记录\n不可恢复";
        EaseAlertDialog alertDialog = new EaseAlertDialog(this, null, msg,
                null,
                new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        if (confirmed) {
                            Toast.makeText(MyApplication.getContextObject(), "消息清空中，请稍等。。。", Toast.LENGTH_SHORT).show();
                            try {
                                // Messages are cleared with the two ids in both orders, covering
                                // rows stored under either pairing.
                                DBChatDao.getInstance().clearById1(Integer.parseInt(userId), Integer.parseInt(toId));
                                DBChatDao.getInstance().clearById1(Integer.parseInt(toId), Integer.parseInt(userId));
                                Log.e("聊天记录总数", DBChatDao.getInstance().queryAll().size() + "#");

                                // The session row is cleared only for the userId-then-toId order.
                                DBSessionDao.getInstance().clearById(Integer.parseInt(userId), Integer.parseInt(toId));
                                Log.e("会话记录总数", DBSessionDao.getInstance().queryAll(Integer.parseInt(userId), Integer.parseInt(toId)).size() + "#");
                                Toast.makeText(MyApplication.getContextObject(), "消息清空成功", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                Toast.makeText(MyApplication.getContextObject(), "消息清空失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, true);

        alertDialog.show();
    }


}
