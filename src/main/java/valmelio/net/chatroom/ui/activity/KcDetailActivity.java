/*
 * Shows the detail screen for one course: the course id comes from the launching intent's "cid"
 * extra, the saved token from the "user" preferences, and both go to KcDetailPresenter to fetch
 * the detail. The presenter's replies arrive in handleMessage, keyed by message.what: 0 fills the
 * header, tabs and pager, 1 and 2 drive sign-up and payment, and 3 answers a live-room password
 * check. The main action button is routed in onWidgetClick to order creation, a password dialog,
 * the live room or playback, depending on the course's live type, buy status and live status.
 * Payment runs on a background thread and posts its result to mHandler, which re-requests the
 * detail on success so the button reflects the purchase. mKcDetailBean is read by the click, share
 * and room-entry paths and is replaced only when a non-null detail arrives.
 */
package valmelio.net.chatroom.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.netease.nim.chatroom.test.education.activity.ChatRoomActivity;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.valmelio.net.library.base.BaseMvpAppActivity;
import com.valmelio.net.library.mvp.IView;
import com.valmelio.net.library.util.AnimationUtil;
import com.valmelio.net.library.util.DisplayUtil;
import com.valmelio.net.library.util.LoadImageUtil;
import com.valmelio.net.library.util.StatusBarUtil;
import com.valmelio.net.library.util.ToastUtils;
import com.tencent.tauth.Tencent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.util.Map;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.adapter.vp.KcDetailFragmentAdapter;
import valmelio.net.chatroom.bean.ClassPwdBean;
import valmelio.net.chatroom.bean.KcDetailBean;
import valmelio.net.chatroom.bean.ShareBean;
import valmelio.net.chatroom.ui.presenter.KcDetailPresenter;
import com.valmelio.net.library.util.LogUtils;
import com.example.administrator.parentproject.utils.PayResult;
import valmelio.net.chatroom.util.ShareUtil;
import valmelio.net.chatroom.widget.ShareBottomCustomPop;

/**
 * Serves as the IView the presenter reports to and as the click listener shared by the sign-up
 * button, the enter label and the sign-up row.
 */
public class KcDetailActivity extends BaseMvpAppActivity<KcDetailPresenter> implements IView, View.OnClickListener {

    /**
     * Read in initData, defaulting to an empty string when nothing is saved, and passed to every
     * presenter request made by this screen.
     */
    private String token;
    private String mAccid;
    private String mAcctoken;
    TextView mTvBaoming;
    private TextView mTvBack;
    XTabLayout mTabLayout;
    ViewPager mViewPager;
    private CircleImageView mIvTeacherHead;
    private TextView mTvKcTitle;
    private TextView mTvKcTime;
    private TextView mTvgGoumai;
    private TextView mTvgXiangou;
    private TextView mTvgSalePrice;
    private String mCid;
    private TextView mTvEnter;
    /**
     * Starts as an empty bean so the share and click handlers have an object before the first
     * detail arrives; case 0 of handleMessage replaces it.
     */
    private KcDetailBean mKcDetailBean = new KcDetailBean();
    private RelativeLayout mRlZbStatus;
    /**
     * Overwritten by each password-check reply in case 3; only its state is read.
     */
    private ClassPwdBean mClassPwdBean = new ClassPwdBean();
    private SharedPreferencesHelper shared;
    /**
     * Holds the instance returned by the QQ friend share call.
     */
    private Tencent mTencent;
    private LinearLayout mLlBaoming;
    private TextView mTvLiveStatus;
    /**
     * The what-value that doPay's background thread uses to tag payment results for mHandler,
     * whose switch acts only on this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private String classpwd;
    ImageView mIvRight;
    private TextView mTvTeacherName;


    @Override
    protected void setContentViewBerfore() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 125);
    }

    @Override
    protected int bindLayoutID() {
        return R.layout.activity_kc_detail1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Null when the extra is missing; initData then skips the detail request and only logs.
        mCid = getIntent().getStringExtra("cid");
        mTvBack = (TextView) findViewById(R.id.tv_back);
        mTabLayout = (XTabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTvBaoming = (TextView) findViewById(R.id.tv_baoming);
        mIvTeacherHead = (CircleImageView) findViewById(R.id.iv_teacher_head);
        mTvTeacherName = (TextView) findViewById(R.id.tv_teacher_name);
        mTvKcTitle = (TextView) findViewById(R.id.tv_kc_title);
        mTvKcTime = (TextView) findViewById(R.id.tv_kc_time);
        mTvgGoumai = (TextView) findViewById(R.id.tv_goumai);
        mTvgXiangou = (TextView) findViewById(R.id.tv_xiangou);
        mTvgSalePrice = (TextView) findViewById(R.id.tv_sale_price);
        mRlZbStatus = (RelativeLayout) findViewById(R.id.rl_zb_status);
        mTvEnter = (TextView) findViewById(R.id.tv_enter);
        mLlBaoming = (LinearLayout) findViewById(R.id.ll_baoming);
        mTvLiveStatus = (TextView) findViewById(R.id.tv_live_status);
        mIvRight = (ImageView) findViewById(R.id.iv_right);

        // These three views share the activity as listener; the back label and the share icon get
        // their own anonymous listeners below.
        mTvBaoming.setOnClickListener(this);
        mTvEnter.setOnClickListener(this);
        mLlBaoming.setOnClickListener(this);

        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the share popup without a dimmed background; its callback receives a
                // ShareBean whose type selects the share target.
                new XPopup.Builder(KcDetailActivity.this)
                        .hasShadowBg(false)
                        .asCustom(new ShareBottomCustomPop(KcDetailActivity.this, new ShareBottomCustomPop.ShareListener() {
                            @Override
                            public void onFinish(ShareBean shareBean) {
                                //分享给朋友
                                try {
                                    if (shareBean.getType() == 1) {
                                        // Types 1 and 2 call the same helper with the same link,
                                        // name and content, differing only in the final argument
                                        // (1 or 2). The link ends with the bean's course id, so a
                                        // share made before the detail loads uses whatever the
                                        // initial empty bean holds.
                                        ShareUtil.shareWxWeb(KcDetailActivity.this, "http://www.course-share.example/share/#/makeClass?course_id=" + mKcDetailBean.getCid(), mKcDetailBean.getName(), mKcDetailBean.getContent(), null, 1);
                                    }
                                    //分享到朋友圈
                                    else if (shareBean.getType() == 2) {
                                        ShareUtil.shareWxWeb(KcDetailActivity.this, "http://www.course-share.example/share/#/makeClass?course_id=" + mKcDetailBean.getCid(), mKcDetailBean.getName(), mKcDetailBean.getContent(), null, 2);
                                    }
                                    //QQ分享
                                    else if (shareBean.getType() == 3) {
                                        // This is the only branch that keeps the helper's return
                                        // value, storing it in mTencent.
                                        mTencent = ShareUtil.qqShare(KcDetailActivity.this, "http://www.course-share.example/share/#/makeClass?course_id=" + mKcDetailBean.getCid(), mKcDetailBean.getName(), mKcDetailBean.getContent(), mKcDetailBean.getSpeaker_avatar());
                                    }
                                    //QQ空间分享
                                    else if (shareBean.getType() == 4) {
                                        ShareUtil.qqQzoneShare(KcDetailActivity.this, "http://www.course-share.example/share/#/makeClass?course_id=" + mKcDetailBean.getCid(), mKcDetailBean.getName(), mKcDetailBean.getContent(), mKcDetailBean.getSpeaker_avatar());
                                    }
                                    else {
                                        ShareUtil.shareWxWeb(KcDetailActivity.this, "", "title", "content", null, 1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        })).show();
            }
        });
    }


    @Override
    protected void initData() {
        shared = new SharedPreferencesHelper(KcDetailActivity.this, "user");
        // All three values come from the "user" preferences file with an empty-string default, and
        // toString turns the stored object into a String.
        token = shared.getSharedPreference("token", "").toString();
        mAccid = shared.getSharedPreference("accid", "").toString();
        mAcctoken = shared.getSharedPreference("acctoken", "").toString();
        // The detail is requested only for a non-empty id; a null or empty cid leaves the screen
        // with its layout defaults.
        if (!TextUtils.isEmpty(mCid)) {
            mPresenter.getCourseDetail(token, mCid);
        } else {
            LogUtils.e("cid为空");
        }
        // These two tabs, titled from the kcjs and kcty strings, are visible before any detail
        // arrives; case 0 passes the same strings to the pager adapter and then binds the tab
        // layout to the pager.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.kcjs));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.kcty));
    }

    @Override
    protected KcDetailPresenter getPresenter() {
        // The presenter is built with this activity as its view, which is how its replies reach
        // handleMessage.
        return new KcDetailPresenter(this);
    }

    /**
     * The three IView callbacks below have empty bodies, so loading and message signals from the
     * presenter have no visible effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void handleMessage(com.valmelio.net.library.mvp.Message message) {
        // What values other than 0 to 3 fall through the switch and are ignored.
        switch (message.what) {
            case 0:
                KcDetailBean kcDetailBean = (KcDetailBean) message.obj;
                // A null detail leaves the previous bean and the current UI untouched.
                if (kcDetailBean != null) {
                    mKcDetailBean = kcDetailBean;
                    // A new adapter is built on every detail reply, including refreshes after
                    // sign-up or payment, so both pages are rebuilt from the latest bean.
                    mViewPager.setAdapter(new KcDetailFragmentAdapter(getSupportFragmentManager(), mKcDetailBean, getString(R.string.kcjs), getString(R.string.kcty)));
                    mTabLayout.setupWithViewPager(mViewPager);

                    // This label is provisional: zbStatus, called just below, may replace it based
                    // on live type and buy status.
                    if (mKcDetailBean.getLive_type().equals("2")) {
                        mTvBaoming.setText("进入班级");
                    } else {
                        mTvBaoming.setText("立即报名");
                    }
                    if (mKcDetailBean.getLive_type().equals("2")) {
                        zbStatus();
                    } else {
                        // Only courses whose live type is not "2" get the shake animation on the
                        // button; both branches then refresh the status label and button through
                        // zbStatus.
                        AnimationUtil.shake(mTvBaoming);
                        zbStatus();
                    }

                    // The header fields are set inside a try block, so an exception from a getter
                    // or a view is printed and the remaining fields stay as they were.
                    try {
                        mTvKcTitle.setText(mKcDetailBean.getName());
                        mTvKcTime.setText("开课时间:" + mKcDetailBean.getClasstime_begin());
                        // For example, buy_num 12 shows "已有12人报名" and buy_astrict 3 shows "限购3".
                        mTvgGoumai.setText("已有" + mKcDetailBean.getBuy_num() + "人报名");
                        mTvgXiangou.setText("限购" + mKcDetailBean.getBuy_astrict());
                        if (mKcDetailBean.getLive_type().equals("2")) {
                            // Live type "2" shows a fixed label in place of the sale price.
                            mTvgSalePrice.setText("加密直播");
                        } else {
                            mTvgSalePrice.setText("¥" + mKcDetailBean.getSale_price());
                        }
                        if (mKcDetailBean.getSpeak_teacher() != null) {
                            mTvTeacherName.setText(mKcDetailBean.getSpeak_teacher());
                        }
                        LoadImageUtil.loadImg(this, mKcDetailBean.getSpeaker_avatar(), R.drawable.head_teacher, mIvTeacherHead);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case 1:

                // The order reply is a string: "0" means sign-up finished without payment, so a
                // toast is shown and the detail is reloaded; any other id is passed to appPay, and
                // a case-2 reply later carries the string that doPay uses.
                String orderId = (String) message.obj;
                if (orderId != null) {
                    if ("0".equals(orderId)) {
                        ToastUtils.showShort("报名成功");
                        mPresenter.getCourseDetail(token, mCid);
                    } else {
                        mPresenter.appPay(token, orderId);
                    }
                }
                break;

            case 3:
                // A state of 0 means the typed password was accepted; any other state only shows
                // the retry toast, and the user has to press the button again to reopen the
                // dialog.
                mClassPwdBean = (ClassPwdBean) message.obj;
                if (mClassPwdBean.getState() == 0){
                    Log.e(TAG, "onWidgetClick: "+mKcDetailBean.getSpeaker_teacher_id() );

                    // Shows a loading popup for 2000 ms, then starts the chat room when it
                    // finishes dismissing, passing the channel id, the teacher id turned into a
                    // String by the + "", the course name and the teacher name.
                    final BasePopupView loadingPopup = new XPopup.Builder(KcDetailActivity.this)
                            .asLoading("正在进入房间");
                    loadingPopup.show();
                    loadingPopup.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingPopup.dismissWith(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.e("消失了");
                                    ChatRoomActivity.start(KcDetailActivity.this, mKcDetailBean.getChannel_id(), false, mKcDetailBean.getSpeaker_teacher_id() + "", mKcDetailBean.getName(), mKcDetailBean.getSpeak_teacher());
                                }
                            });
                        }
                    }, 2000);
                }else {
                    Toast.makeText(KcDetailActivity.this, "密码错误，请重试", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // A null payment string is ignored; otherwise the string goes to doPay.
                String orderUrl = (String) message.obj;
                if (orderUrl != null) {
                    doPay(orderUrl);
                }
                break;
        }

    }

    /**
     * Created without a Looper argument, this Handler binds to the thread that constructs the
     * activity, the main thread, so toasts and the reload triggered by doPay's background thread
     * run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                        // A successful payment reloads the detail so buy_status and the button
                        // state update.
                        mPresenter.getCourseDetail(token, mCid);
                    } else {
                        // Each of the other listed codes maps to its own toast; any other code is
                        // appended to the failure toast.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showShort("交易取消");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            ToastUtils.showShort("网络异常");
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            ToastUtils.showShort("重新请求");
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtils.showShort("系统繁忙，请稍后再试");
                        } else {
                            // 其他值视为支付失败
                            ToastUtils.showShort("支付失败" + resultStatus);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onWidgetClick(View view) {
        // The superclass handler runs first; only a view with id tv_baoming is handled after it.
        super.onWidgetClick(view);

        if (view.getId() == R.id.tv_baoming) {
                if (mKcDetailBean != null){
                    // The buy status is consulted only in the branch where the live type is not
                    // "2".
                    int buyStatus = mKcDetailBean.getBuy_status();
                    // Live type "2" needs no purchase: entry while live requires a password, which
                    // the presenter checks, with the answer arriving as case 3 of handleMessage.
                    if (mKcDetailBean.getLive_type().equals("2")){
                        String liveStatus = mKcDetailBean.getLive_status();//1:未开始 2:直播中  3:已结束
                        if ("1".equals(liveStatus)) {
                            ToastUtils.showShort("直播未开始");
                        } else if ("2".equals(liveStatus)) {
                            // The input is masked as a password, and the dialog cannot be
                            // cancelled, so only its two buttons close it.
                            final EditText editText = new EditText(this);
                            editText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                            AlertDialog.Builder inputDialog = new AlertDialog.Builder(this);
                            inputDialog.setTitle("请输入直播密码");
                            inputDialog.setIcon(R.drawable.icon);
                            inputDialog.setView(editText);
                            inputDialog.setCancelable(false);
                            inputDialog.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            String s = editText.getText().toString();
                                            // The typed text is sent as is, including an empty
                                            // string.
                                            mPresenter.checkClasspwd(token,mCid,s);
                                        }
                                    });
                            inputDialog.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            AlertDialog alertDialog = inputDialog.create();
                            // The colour calls must follow show(), because getButton returns the
                            // buttons only after the dialog has been shown.
                            alertDialog.show();
                            //设置确定和取消按钮的文字颜色
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
                        } else if ("3".equals(liveStatus)) {
                            // An ended live opens PlaybackActivity with the course url and profile
                            // photo as extras.
                            startActivity(new Intent(this, PlaybackActivity.class)
                                    .putExtra("url", mKcDetailBean.getCourse_url())
                                    .putExtra("pic", mKcDetailBean.getProfile_photo())
                            );
                        }

                    }else {
                        // A buy status of 0 creates an order, whose reply arrives as case 1; any
                        // other status is treated as purchased and routed by live status without a
                        // password.
                        if (buyStatus == 0) {
                            mPresenter.generateOrder(token, mCid);
                        } else {
                            String liveStatus = mKcDetailBean.getLive_status();//1:未开始 2:直播中  3:已结束
                            if ("1".equals(liveStatus)) {
                                ToastUtils.showShort("直播未开始");
                            } else if ("2".equals(liveStatus)) {
                                Log.e(TAG, "onWidgetClick: "+mKcDetailBean.getSpeaker_teacher_id() );

                                // Uses the same two-second loading popup and chat-room start as
                                // the accepted-password path in case 3.
                                final BasePopupView popupView = new XPopup.Builder(KcDetailActivity.this)
                                        .asLoading("正在进入房间");
                                popupView.show();
                                popupView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        popupView.dismissWith(new Runnable() {
                                            @Override
                                            public void run() {
                                                LogUtils.e("消失了");
                                                ChatRoomActivity.start(KcDetailActivity.this, mKcDetailBean.getChannel_id(), false, mKcDetailBean.getSpeaker_teacher_id() + "", mKcDetailBean.getName(), mKcDetailBean.getSpeak_teacher());
                                            }
                                        });
                                    }
                                }, 2000);

                            } else if ("3".equals(liveStatus)) {
                                startActivity(new Intent(this, PlaybackActivity.class)
                                        .putExtra("url", mKcDetailBean.getCourse_url())
                                        .putExtra("pic", mKcDetailBean.getProfile_photo())
                                );
                            }
                        }
                    }

                }
        }
    }


    /**
     * Runs after the next layout pass via post, reads the private tab strip and each tab's text
     * view by reflection, then sizes every tab to its text width with 35 dp margins on both sides.
     */
    public static void reflex(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = null;
                    mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

                    // 35 dp converted to pixels for the current display, used as both the left and
                    // right margin of every tab.
                    int dp10 = DisplayUtil.dip2px(tabLayout.getContext(), 35);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Clearing the padding makes the tab's width equal to its text width
                        // alone.
                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // A width of 0 means the text has not been laid out yet; measure(0, 0)
                        // passes UNSPECIFIED specs, so the measured width is the text's natural
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab宽度和左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * payV2 blocks until the payment flow returns, so it runs on a new thread instead of the UI
     * thread.
     */
    private void doPay(final String orderUrl) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(KcDetailActivity.this);
                Map<String, String> result = payTask.payV2(orderUrl, true);
                // The result map is posted to mHandler under SDK_PAY_FLAG, which handles it on the
                // main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Sets the status label for live status 1, 2 or 3; any other value leaves the label text
     * unchanged.
     */
    private void zbStatus() {
        if (mKcDetailBean != null) {
            String liveStatus = mKcDetailBean.getLive_status();//1:未开始 2:直播中  3:已结束
            if ("1".equals(liveStatus)) {
                mTvLiveStatus.setText("·未开始");
            } else if ("2".equals(liveStatus)) {
                mTvLiveStatus.setText("·直播中");
            } else if ("3".equals(liveStatus)) {
                mTvLiveStatus.setText("·已结束");
            }
        }
        // Live type "2" always shows the enter-class label and background; otherwise a buy status
        // of 1 switches the button to study-now, and an unbought course keeps the sign-up text
        // that case 0 set.
        if (mKcDetailBean.getLive_type().equals("2")){
            mTvBaoming.setText("进入班级");
            mTvBaoming.setBackground(getResources().getDrawable(R.drawable.ynjd_ljxx));
        } else if (mKcDetailBean.getBuy_status() == 1) {
            mTvBaoming.setText("立即学习");
            mTvBaoming.setBackground(getResources().getDrawable(R.drawable.ynjd_ljxx));
        }
    }


}
