package com.example.administrator.parentproject.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.javabean.PayOrder;
import com.example.administrator.parentproject.javabean.RefillType;
import com.example.administrator.parentproject.utils.ChooseRbLayout;
import com.example.administrator.parentproject.utils.DensityUtil;
import com.example.administrator.parentproject.utils.DialogCircle;
import com.example.administrator.parentproject.utils.PayCallBack;
import com.example.administrator.parentproject.utils.PayResult;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RBActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.cz_zh)
    TextView czZh;
    @BindView(R.id.cz_je)
    TextView czJe;
    @BindView(R.id.zfje)
    TextView zfje;
    @BindView(R.id.ljcz)
    TextView ljcz;
    @BindView(R.id.wxts)
    TextView wxts;
    /**
     * Session token read from the "user" preferences in initData and sent with every request this
     * screen makes; it is an empty string when none was stored.
     */
    private String token;
    private SharedPreferencesHelper shared;
    /**
     * Each request method builds a new one before use, so it holds only the parameters of the
     * latest call.
     */
    private CommitParam commitParam;
    /**
     * Option labels built from mList, one per entry and in the same order, so a label's index is
     * also its mList index. The whole list is also passed to MoreOrderActivity.
     */
    private ArrayList<String> mData;
    private List<RefillType.ResultBean> mList;

    @BindView(R.id.more_order)
    TextView mOrder;
    @BindView(R.id.choose_money)
    ChooseRbLayout rbLayout;
    /**
     * Message.what set by doPay's worker thread so mHandler knows msg.obj is a PayTask result map.
     */
    private static final int SDK_PAY_FLAG = 1;

    //获取屏幕的宽高
    int width;
    int height;
    //选中的充值选项下标
    private int target;
    @BindView(R.id.trans_to_rd)
    TextView transToRd;
    /**
     * The dialog and its views are replaced on every showPop call; the button listeners read these
     * fields, so they always refer to the dialog shown last.
     */
    DialogCircle newDialog;
    EditText ed;
    TextView tv;
    TextView qd;
    TextView qx;
    int flag;


    @Override
    public void initData() {
        // Screen size in pixels, used later to size the confirm dialog in showPop.
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        shared = new SharedPreferencesHelper(this, "user");
        token = shared.getSharedPreference("token", "").toString();

        Intent it = getIntent();
        // The account number is only shown on screen; no request sends it.
        String num = it.getStringExtra("num");
        czZh.setText("账号: " + num);

        //获取充值选项列表
        httpPost("get_refill_type");
    }

    /**
     * Posts only the token to the given endpoint and parses the reply as RefillType. A non-zero
     * state toasts the server's msg and leaves mData empty. State 0 replaces mList, rebuilds the
     * labels and calls initMoneyChoose.
     */
    private void httpPost(String url) {
        commitParam = new CommitParam();
        commitParam.setToken(token);
        Map<String, String> map = commitParam.getData();

        RetrofitBean.getApi2().alipay(url, map).enqueue(new SimpleCallBack("获取订单列表") {
            @Override
            protected void showData(int state, String data) {
                super.showData(state, data);

                Gson gson = new Gson();
                // Reset before parsing, so a failed reply leaves an empty list rather than old
                // labels.
                mData = new ArrayList<>();
                RefillType refillType = gson.fromJson(data, RefillType.class);

                if (refillType.getState() != 0) {
                    Toast.makeText(getBaseContext(), refillType.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    mList = refillType.getResult();
                    for (int i = 0; i < mList.size(); i++) {
                        // Builds a label from refill_type followed by R币, then, on a new line,
                        // free_give as bonus R点. For example, refill_type 100 and free_give 10
                        // give "100R币\n赠送10R点".
                        String item = mList.get(i).getRefill_type() + "R币\n" + "赠送" + mList.get(i).getFree_give() + "R点";
                        mData.add(item);
                    }

                    initMoneyChoose();

                }

            }
        });
    }

    /**
     * With more than three options, only the first four are shown and the more_order link is
     * revealed. For example, six options show indexes 0 to 3, and 4 and 5 stay reachable through
     * MoreOrderActivity. The grid always shows a prefix of mData, so a position it reports is a
     * valid mList index in both branches.
     */
    private void initMoneyChoose() {
        //设置默认选中第一项
        if (mData.size() > 3) {
            ArrayList<String> temp = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                temp.add(mData.get(i));
            }
            rbLayout.setMoneyData(temp);
            rbLayout.setDefaultPositon(0);
            rbLayout.setOnChoseMoneyListener(new ChooseRbLayout.onChoseMoneyListener() {
                @Override
                public void chooseMoney(int position, boolean isChoose, String money) {
                    if (isChoose) {
                        // Only a selection (isChoose true) updates the amount to pay, which is
                        // refill_type followed by 元, and target.
                        zfje.setText(mList.get(position).getRefill_type() + "元");
                        target = position;
                    }
                }
            });

            mOrder.setVisibility(View.VISIBLE);

        } else {
            rbLayout.setMoneyData(mData);
            rbLayout.setDefaultPositon(0);
            rbLayout.setOnChoseMoneyListener(new ChooseRbLayout.onChoseMoneyListener() {
                @Override
                public void chooseMoney(int position, boolean isChoose, String money) {
                    if (isChoose) {
                        zfje.setText(mList.get(position).getRefill_type() + "元");
                        target = position;
                    }
                }
            });
        }

    }

    private void createOrder() {
        // target must index into mList, which is only set after get_refill_type succeeds; until
        // then there is nothing to pay for.
        if (mList == null || mList.isEmpty()) {
            return;
        }
        String id = mList.get(target).getId() + "";
        commitParam = new CommitParam();
        commitParam.setToken(token);
        commitParam.setId(id);
        Map<String, String> map = commitParam.getData();
        RetrofitBean.getApi2().alipay("add_refill", map).enqueue(new SimpleCallBack("创建订单") {
            @Override
            protected void showData(int state, String data) {
                super.showData(state, data);
                Gson gson = new Gson();
                PayOrder payOrder = gson.fromJson(data, PayOrder.class);
                if (payOrder.getState() != 0) {
                    Toast.makeText(getBaseContext(), payOrder.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    toDoPay(payOrder.getResult());
                }

            }
        });

    }

    /**
     * Asks pay_refill for the payment string of the given order. PayCallBack delivers that string,
     * which goes straight to doPay.
     */
    private void toDoPay(String id) {
        commitParam = new CommitParam();
        commitParam.setToken(token);
        commitParam.setId(id);
        Map<String, String> map = commitParam.getData();
        RetrofitBean.getApi2().alipay("pay_refill", map).enqueue(new PayCallBack("支付接口") {
            @Override
            protected void showData(String orderInfo) {
                super.showData(orderInfo);
                doPay(orderInfo);
            }
        });
    }

    /**
     * payV2 returns only when the payment finishes, so it runs on a new thread. Its result map is
     * wrapped in a Message and handed to mHandler, so views are never touched from this thread.
     */
    private void doPay(String orderInfo) {
        Runnable payRunable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RBActivity.this);
                Map<String, String> payresult = alipay.payV2(orderInfo, true);

                //将支付结果通知发送给handler来处理
                Message message = new Message();
                message.what = SDK_PAY_FLAG;
                message.obj = payresult;
                mHandler.sendMessage(message);
            }
        };
        Thread payThread = new Thread(payRunable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String,String>)msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus,"9000")){
                        Toast.makeText(getBaseContext(),"支付成功",Toast.LENGTH_LONG).show();
                    }else if (TextUtils.equals(resultStatus,"8000")){
                        Toast.makeText(getBaseContext(),"支付结果确认中",Toast.LENGTH_LONG).show();
                    }else if (TextUtils.equals(resultStatus,"6001")){
                        Toast.makeText(getBaseContext(),"交易取消",Toast.LENGTH_LONG).show();
                    }else if (TextUtils.equals(resultStatus,"6002")){
                        Toast.makeText(getBaseContext(),"网络异常",Toast.LENGTH_LONG).show();
                    }else if (TextUtils.equals(resultStatus,"5000")){
                        Toast.makeText(getBaseContext(),"重新请求",Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(getBaseContext(),"支付失败"+resultStatus,Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    @Override
    public void setListener() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_rb;
    }


    @OnClick({R.id.back, R.id.ljcz, R.id.more_order,R.id.trans_to_rd})
    public void onViewClicked(View view) {
        // ljcz opens the payment confirm dialog (flag 2) and trans_to_rd the R点 exchange dialog
        // (flag 1). more_order sends all labels and the current target to MoreOrderActivity with
        // request code 101, which onActivityResult checks.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ljcz:
                showPop(2);
                break;
            case R.id.more_order:
                Intent it = new Intent(this, MoreOrderActivity.class);
                it.putExtra("mData", mData);
                it.putExtra("target", target);
                startActivityForResult(it, 101);
                break;
            case R.id.trans_to_rd:
                transRd();
                break;
        }
    }

    /**
     * 兑换R点
     */
    private void transRd() {
        showPop(1);

    }

    /**
     * Builds a new dialog from zf_pop, sized by passing one third of the screen width and one
     * sixth of its height through dip2px; a 1080 by 1920 screen passes 360 and 320. Flag 1
     * replaces the text line with a digits-only input. Flag 2 asks to confirm the zfje amount.
     */
    private void showPop(int flag) {
        View view = View.inflate(this, R.layout.zf_pop, null);
         ed = view.findViewById(R.id.ed_bz);
         tv = view.findViewById(R.id.tv);
         qd = view.findViewById(R.id.qd);
         qx = view.findViewById(R.id.qx);
        ed.setTextSize(14.0f);
        newDialog = new DialogCircle(this, DensityUtil.dip2px(this, width / 3), DensityUtil.dip2px(this, height / 6), view, R.style.dialog);
        // Not cancelable, so only the qx and qd buttons close it.
        newDialog.setCancelable(false);
        if (flag==1){
            tv.setVisibility(View.GONE);
            ed.setVisibility(View.VISIBLE);
            ed.setHint("请输入兑换R点数");
            //输入类型为纯数字
            ed.setInputType(InputType.TYPE_CLASS_NUMBER);

        }
        if (flag==2){
            tv.setText("确认支付"+ zfje.getText()+"吗?");
        }
        newDialog.show();

        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDialog.dismiss();
            }
        });
        if (flag==2) {
            qd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createOrder();
                    // createOrder only enqueues the request, so the dialog closes at once without
                    // waiting for the order.
                    newDialog.dismiss();
                }
            });
        }else {
            qd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toDoTrans(ed.getText().toString());
                    newDialog.dismiss();
                }
            });
        }

    }

    /**
     * Posts the R点 amount to tordian. Success only shows a toast and refreshes no balance on this
     * screen; errors are toasted with the application context.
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
            }

            @Override
            protected void showData(String error) {
                super.showData(error);
                Toast.makeText(MyApplication.getContextObject(),error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used for MoreOrderActivity. The returned index replaces target;
        // backing out returns the current choice.
        if (requestCode == 101) {
            target = data.getIntExtra("target", target);
            // The amount label is rebuilt from the returned index so it matches the new target.
            zfje.setText(mList.get(target).getRefill_type() + "元");
        }

    }
}
