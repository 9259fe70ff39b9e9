/*
 * Loads and lists the logged-in user's order records. initData reads the saved token from the
 * "user" preferences and requests "get_user_pay_list" once. The callback parses the reply as
 * Orders: a non-zero state shows the server's message, otherwise a new adapter fills the list
 * view. The back button only closes the screen, and no other listeners are set.
 */
package com.example.administrator.parentproject.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.MyListViewAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.javabean.Orders;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class DDJLActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ddjl_lv)
    ListView lvDdjl;
    private CommitParam commitParam;
    private SharedPreferencesHelper shared;
    private String token;
    private MyListViewAdapter myListViewAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_ddjl;
    }

    @Override
    public void initData() {
        shared = new SharedPreferencesHelper(this, "user");
        // Read once, with an empty string when none is saved; httpPost puts it into the request
        // parameters.
        token = shared.getSharedPreference("token", "").toString();
        httpPost("get_user_pay_list");
    }

    private void httpPost(String ac) {
        commitParam = new CommitParam();
        commitParam.setToken(token);
        Map<String, String> data = commitParam.getData();
        RetrofitBean.getApi2().alipay(ac, data).enqueue(new SimpleCallBack("获取订单记录") {

            @Override
            protected void showData(int state, String result) {
                super.showData(state, result);
                Orders ordersBean = new Gson().fromJson(result, Orders.class);
                // A non-zero state is treated as a failure: only the message is shown and the list
                // keeps whatever it had.
                if (ordersBean.getState() != 0) {
                    Toast.makeText(getBaseContext(), ordersBean.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    List<Orders.ResultBean> result1 = ordersBean.getResult();
                    // A fresh adapter is built for each successful response, replacing any earlier
                    // one.
                    myListViewAdapter = new MyListViewAdapter(MyApplication.getContextObject(), result1, "ddjl", 0, 0);
                    lvDdjl.setAdapter(myListViewAdapter);
                    myListViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void showData(String data) {
                // A plain message from the callback is toasted and the list is left untouched.
                super.showData(data);
                Toast.makeText(MyApplication.getContextObject(), data, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
