/*
 * Shows the user's R币 and R点 balances and links to the recharge, exchange and records screens.
 * initData only finds the views and opens the user preferences. The balances are fetched from the
 * server in onResume, so they refresh each time the screen comes back, for example after a
 * recharge. The mobile number from that response is later passed to the recharge screen.
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.javabean.GR;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.google.gson.Gson;

/**
 * 我的钱包: R币和R点余额, 去充值, 兑换和充值记录
 */
public class WalletActivity extends BaseActivity {
    private TextView rb;
    private TextView rd;
    /**
     * Empty until the first user response arrives, so a recharge tap before then passes an empty
     * number.
     */
    private String mobile = "";

    @Override
    public int intiLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initData() {
        // onResume reads the token through mShared, so it is set here in onCreate, which always
        // runs before the first onResume.
        mShared = new SharedPreferencesHelper(this, "user");
        rb = findViewById(R.id.wallet_rb);
        rd = findViewById(R.id.wallet_rd);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommitParam commitParam = new CommitParam();
        commitParam.setToken(mShared.getSharedPreference("token", "").toString());
        RetrofitBean.getApi2().getUser("get_user", commitParam.getData()).enqueue(new SimpleCallBack("钱包") {
            @Override
            protected void showData(int code, String data) {
                super.showData(code, data);
                GR gr = new Gson().fromJson(data, GR.class);
                mobile = gr.getResult().getMobile();
                // E.g. money 20 shows as R币:  ￥20. The R点 line adds the time-limited amount in
                // brackets.
                rb.setText("R币:  ￥" + gr.getResult().getMoney());
                rd.setText("R点:  " + gr.getResult().getCoin() + "(时效R点:" + gr.getResult().getTimeCoin() + ")");
            }

            @Override
            protected void showData(String message) {
                // The failure message is shown as is, and the balances keep their previous text.
                toastShort(message);
            }
        });
    }

    @Override
    public void setListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.wallet_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the mobile number from the last response to the recharge screen as the num
                // extra.
                startActivity(new Intent(WalletActivity.this, RBActivity.class).putExtra("num", mobile));
            }
        });
        findViewById(R.id.wallet_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WalletActivity.this, RdChangeActivity.class));
            }
        });
        findViewById(R.id.wallet_records).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WalletActivity.this, DDJLActivity.class));
            }
        });
    }
}
