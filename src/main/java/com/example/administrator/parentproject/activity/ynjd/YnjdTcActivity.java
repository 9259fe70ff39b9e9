/*
 * Lists the Q&A time packages the server offers and buys the one tapped through the Alipay SDK.
 * initData fetches the packages with the saved token and fills the list. A tap looks up the
 * package id by position and calls buy. buy orders the package on the server, runs the payment off
 * the main thread, then shows the outcome as a toast on the main thread.
 */
package com.example.administrator.parentproject.activity.ynjd;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.utils.PayCallBack;
import com.example.administrator.parentproject.utils.PayResult;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 答疑时长套餐: 列出可买的套餐, 点一个就下单并交给支付宝付款
 */
public class YnjdTcActivity extends BaseActivity {
    /**
     * Package ids in server order. Entry i belongs to list row i, because both are filled from the
     * same array element.
     */
    private final List<String> ids = new ArrayList<>();
    /**
     * Read once in initData and reused by buy.
     */
    private String token;

    @Override
    public int intiLayout() {
        return R.layout.activity_simple_list;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_tv)).setText("答疑套餐");
        mShared = new SharedPreferencesHelper(this, "user");
        token = mShared.getSharedPreference("token", "").toString();
        final ListView list = findViewById(R.id.list_view);
        CommitParam commitParam = new CommitParam();
        commitParam.setToken(token);
        RetrofitBean.getApi2().alipay("get_answer_type", commitParam.getData()).enqueue(new SimpleCallBack("答疑套餐") {
            @Override
            protected void showData(int code, String data) {
                super.showData(code, data);
                try {
                    // Each element of result needs id, name and price. A missing key throws
                    // JSONException, which is only printed, and the list is left without an
                    // adapter.
                    JSONArray types = new JSONObject(data).getJSONArray("result");
                    List<String> names = new ArrayList<>();
                    for (int i = 0; i < types.length(); i++) {
                        JSONObject type = types.getJSONObject(i);
                        ids.add(type.getString("id"));
                        // Row text is the name, two spaces, then the price after a yuan sign, e.g.
                        // name A and price 30 give A  ￥30.
                        names.add(type.getString("name") + "  ￥" + type.getString("price"));
                    }
                    list.setAdapter(new ArrayAdapter<>(YnjdTcActivity.this, android.R.layout.simple_list_item_1, names));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void showData(String msg) {
                toastShort(msg);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes ids directly; see the rule on that field.
                buy(ids.get(position));
            }
        });
    }

    private void buy(String id) {
        CommitParam commitParam = new CommitParam();
        commitParam.setToken(token);
        commitParam.setId(id);
        // The string showData receives is passed straight to payV2 as the order.
        RetrofitBean.getApi2().alipay("pay_answer", commitParam.getData()).enqueue(new PayCallBack("答疑套餐支付") {
            @Override
            protected void showData(final String orderInfo) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the payment flow ends, so it runs on a new thread.
                        // true asks the SDK to show its loading indicator.
                        Map<String, String> result = new PayTask(YnjdTcActivity.this).payV2(orderInfo, true);
                        // Returns to the main thread before showing the toast.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                showPayResult(new PayResult(result));
                            }
                        });
                    }
                }).start();
            }
        });
    }

    private void showPayResult(PayResult payResult) {
        String status = payResult.getResultStatus();
        // Only status 9000 counts as paid and 8000 as still being confirmed, as the messages show.
        // Every other status is reported as failed.
        if (TextUtils.equals(status, "9000")) {
            toastShort("支付成功");
        } else if (TextUtils.equals(status, "8000")) {
            toastShort("支付结果确认中");
        } else {
            toastShort("支付失败");
        }
    }

    @Override
    public void setListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
