package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.EditText;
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
import com.example.administrator.parentproject.javabean.GR;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RdChangeActivity extends BaseActivity {

    private static final int SDK_PAY_FLAG = 1;
    private String token;
    private SharedPreferencesHelper shared;

    @BindView(R.id.rb)
    TextView rb;
    @BindView(R.id.rd)
    TextView rd;
    /**
     * Holds the latest get_user call. Each getUserInfo call replaces it with a new Call, because a
     * Retrofit Call can be enqueued only once.
     */
    private Call<ResponseBody> data;
    private CommitParam commitParam;
    private String num;
    @BindView(R.id.ed)
    EditText ed;
    private ArrayList<String> mData;

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        shared = new SharedPreferencesHelper(this, "user");
        token = shared.getSharedPreference("token", "").toString();

        //获取用户信息
        getUserInfo("get_user");
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_rd_change;
    }

    //获取用户信息
    private void getUserInfo(String url) {
        commitParam = new CommitParam();
        commitParam.setToken(token);
        Map<String, String> map = commitParam.getData();
        data = RetrofitBean.getApi2().getUser(url, map);
        SimpleCallBack callBack = new SimpleCallBack("个人资料") {
            @Override
            protected void showData(int state, String data) {
                super.showData(state, data);
                Gson gson = new Gson();
                GR gr = gson.fromJson(data, GR.class);
                num = gr.getResult().getMobile();
                rb.setText("R币:  ￥" + gr.getResult().getMoney());
                rd.setText("R点:  " + gr.getResult().getCoin() + "(" + "时效R点:" + gr.getResult().getTimeCoin() + ")");
            }
        };
        data.enqueue(callBack);
    }

    /**
     * Sends the same tordian request as RBActivity, but success also reloads the balances.
     */
    private void toDoTrans(String rdnum) {
        commitParam = new CommitParam();
        commitParam.setToken(token);
        commitParam.setRdnum(rdnum);
        Map<String, String> map = commitParam.getData();
        RetrofitBean.getApi2().alipay("tordian", map).enqueue(new SimpleCallBack("R点兑换接口") {
            @Override
            protected void showData(int state, String data) {
                super.showData(state, data);
                Toast.makeText(getBaseContext(), "兑换成功", Toast.LENGTH_SHORT).show();
                getUserInfo("get_user");

            }

            @Override
            protected void showData(String error) {
                super.showData(error);
                Toast.makeText(MyApplication.getContextObject(),error,Toast.LENGTH_SHORT).show();
            }
        });
    }


    @OnClick({R.id.back, R.id.entry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Returns the launching intent as data with code 102, so the caller is told this
                // screen closed.
                setResult(102, getIntent());
                finish();
                break;
            case R.id.entry:
                toDoTrans(ed.getText().toString());
                break;
        }
    }
    //点击手机返回键返回
    @Override
    public void onBackPressed() {
        setResult(102, getIntent());
        finish();
    }
}
