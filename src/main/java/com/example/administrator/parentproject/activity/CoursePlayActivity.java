/*
 * Shows one course's video sections in a player with a list and a purchase button. initData reads
 * the token from the "user" preferences and the "csid" and "title" extras, sets up the player and
 * a one-column list, then posts message 0 so the handler calls HttpPost to fetch the course.
 * HttpPost fills three parallel lists (mData for the adapter, url and isFree) at matching indexes,
 * and item clicks and the first-section preload read them by position. Purchase is a chain of
 * requests: createOrder gets an order id, getOrderDetail loads the course name, showPop asks for
 * confirmation, and toPay pays and then re-runs initData and setListener to reload the course.
 */
package com.example.administrator.parentproject.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.CourseAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.bean.CourseXX;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.javabean.CourseOrder;
import com.example.administrator.parentproject.javabean.IDName;
import com.example.administrator.parentproject.utils.DensityUtil;
import com.example.administrator.parentproject.utils.DialogCircle;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;


import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class CoursePlayActivity extends BaseActivity {

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private CourseAdapter mCourseAdapter;
    /**
     * Adapter rows; entry i describes the same section as url entry i and isFree entry i.
     */
    private ArrayList<IDName> mData;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_bg)
    TextView tvBg;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.player_list_video)
    JzvdStd playerListVideo;
    @BindView(R.id.recyclerview)
    LRecyclerView recyclerview;
    @BindView(R.id.xk_item_price)
    TextView xkItemPrice;
    @BindView(R.id.zf)
    TextView zf;

    /**
     * Video URL per section, in list order; an empty string means there is nothing to play.
     */
    private ArrayList<String> url;
    /**
     * Play flag per section, where 1 means the section may be played.
     */
    private ArrayList<Integer> isFree;
    /**
     * Only message 0 is handled, and it triggers the course-info request.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    HttpPost();
                    break;
            }
        }
    };
    private CommitParam commitParam;
    private Map<String, String> map;
    /**
     * Screen size in pixels, captured in initData.
     */
    int width;
    int height;
    /**
     * Course id from the course-info response, sent with the pay button's order request; it stays
     * 0 until that response is parsed.
     */
    private int kcId;

    @Override
    public void initData() {
        // Alpha 100 of 255 makes this overlay semi-transparent; it is shown behind the payment
        // dialog.
        tvBg.getBackground().setAlpha(100);
        mShared=new SharedPreferencesHelper(this,"user");
        token = mShared.getSharedPreference("token", "").toString();
        Intent intent = getIntent();
        // A missing extra gives 0, so csId becomes "0"; it is kept as a string because CommitParam
        // takes one.
        csId = intent.getIntExtra("csid", 0) + "";
        titleTv.setText(intent.getStringExtra("title"));
        // New lists on every call, so the reload after a payment starts from empty lists instead
        // of appending a second copy of each section.
        mData = new ArrayList<>();
        url = new ArrayList<>();
        isFree = new ArrayList<>();
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();  // 屏幕宽（像素，如：480px）
        height = display.getHeight();  // 屏幕高（像素，如：800px）
        // Hides the player's back and tiny-back buttons and crops the poster to fill the view.
        playerListVideo.backButton.setVisibility(View.GONE);
        playerListVideo.tinyBackImageView.setVisibility(View.GONE);
        playerListVideo.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mCourseAdapter = new CourseAdapter(MyApplication.getContextObject(), R.layout.course_play_item, "courseplay");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mCourseAdapter);
        // A span count of 1 makes the grid behave as a single vertical list.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, GridLayoutManager.VERTICAL,false);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setAdapter(mLRecyclerViewAdapter);
        recyclerview.setHasFixedSize(true);
        // The request is made from the handler's message rather than called directly here.
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void setListener() {
        // The whole section list arrives in one response, so pull-to-refresh and paging are turned
        // off.
        recyclerview.setPullRefreshEnabled(false);
        recyclerview.setLoadMoreEnabled(false);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes url and isFree, which relies on those lists staying
                // aligned with the adapter rows.
                String urlStr = url.get(position);
                int free = isFree.get(position);
                // Plays only when the URL is non-empty and the flag is 1; for a purchased course
                // every flag was forced to 1, so every section with a URL plays.
                if (!urlStr.equals("") && free == 1) {
                    // The orientation statics are set before setUp: landscape with the sensor in
                    // fullscreen, portrait otherwise.
                    Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                    Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    playerListVideo.setUp(urlStr, "", 0);
                    // Clicking the start button begins playback at once, unlike the preload after
                    // loading, which only sets up the first section.
                    playerListVideo.startButton.performClick();
                } else {
                    Toast.makeText(CoursePlayActivity.this, "此视频需要购买", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private String csId;
    private String token;

    public void HttpPost() {
        commitParam=new CommitParam();
        commitParam.setScId(csId);
        commitParam.setToken(token);
        // The request parameters come from CommitParam as a map holding the course id and token.
        map = commitParam.getData();
        RetrofitBean.getApi2().getDataCourse("get_course_info", map).enqueue(new SimpleCallBack("课程") {
            @Override
            protected void showData(int code, String strResult) {
                super.showData(code, strResult);
                try {
                    CourseXX courseXX = new Gson().fromJson(strResult, CourseXX.class);
                    // The poster path from the response is appended to a fixed base address and
                    // loaded into the player's poster image.
                    Glide.with(CoursePlayActivity.this).load("http://www.media.example/" + courseXX.getResult().getCsPicture()).into(playerListVideo.posterImageView);
                    xkItemPrice.setText(courseXX.getResult().getCsPrice() + "R点");
                    kcId = courseXX.getResult().getId();
                    // An isbuy of 0 means not yet bought: the pay button is enabled, each row's
                    // label is its isFree value as text, and the flags are copied. Any other value
                    // disables the button, labels every row as bought and sets every flag to 1.
                    if (courseXX.getResult().getIsbuy() == 0) {
                        zf.setText("支付");
                        zf.setClickable(true);
                        zf.setEnabled(true);

                        // With no sections, the adapter is not given a list and keeps whatever it
                        // showed before.
                        if (courseXX.getResult().getSection().size() > 0) {
                            for (int i = 0; i < courseXX.getResult().getSection().size(); i++) {
                                mData.add(new IDName(courseXX.getResult().getSection().get(i).getIsFree() + "", courseXX.getResult().getSection().get(i).getScName()));
                                url.add(courseXX.getResult().getSection().get(i).getYunUrl());
                                isFree.add(courseXX.getResult().getSection().get(i).getIsFree());
                            }
                            mCourseAdapter.setDataList(mData);
                        }
                    } else {
                        zf.setText("已购买");
                        zf.setClickable(false);
                        zf.setEnabled(false);
                        if (courseXX.getResult().getSection().size() > 0) {
                            for (int i = 0; i < courseXX.getResult().getSection().size(); i++) {
                                mData.add(new IDName("已购买", courseXX.getResult().getSection().get(i).getScName()));
                                url.add(courseXX.getResult().getSection().get(i).getYunUrl());
                                isFree.add(1);
                            }
                            mCourseAdapter.setDataList(mData);
                        }
                    }
                    // Prepares the first section without starting it; for example, if section 0 of
                    // an unbought course has isFree 0, a purchase-required toast is shown instead.
                    if (url.size() > 0) {
                        if (!url.get(0).equals("") && isFree.get(0) == 1) {
                            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                            Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            playerListVideo.setUp(url.get(0), "", 0);
                        } else {
                            Toast.makeText(CoursePlayActivity.this, "此视频需要购买", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        try {
            // Jzvd.backPress returns true when the player handled Back itself, for example by
            // leaving fullscreen, and then the activity stays open.
            if (Jzvd.backPress()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback when the screen is left.
        Jzvd.releaseAllVideos();
    }

    @OnClick({R.id.back, R.id.zf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                CoursePlayActivity.this.finish();
                break;
            case R.id.zf:
                // If course info has not loaded yet, kcId is still 0 and that is what gets
                // ordered.
                createOrder(kcId);
                break;
        }
    }

    /**
     * Sends "buy_course" with the token and course id; the response's "result" string is used as
     * the order id for the detail request.
     */
    private void createOrder(int courseId) {
        RetrofitBean.getApiApi().collectKc("buy_course", token, courseId + "").enqueue(new SimpleCallBack("创建订单") {
            @Override
            protected void showData(int code, String strResult) {
                super.showData(code, strResult);
                try {
                    JSONObject object = new JSONObject(strResult);
                    String rst = object.getString("result");
                    getOrderDetail(rst);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the order by id only to read the course name for the confirmation text, then hands
     * the same id to showPop.
     */
    private void getOrderDetail(String rst) {
        RetrofitBean.getApiApi().kcOrderPay("get_order_info", token, rst).enqueue(new SimpleCallBack("订单详情") {
            @Override
            protected void showData(int code, String strResult) {
                super.showData(code, strResult);
                try {

                    CourseOrder courseOrder = new Gson().fromJson(strResult, CourseOrder.class);
                    String tvStr = "确定购买《" + courseOrder.getResult().getCs_name() + "》吗？";
                    showPop(tvStr, rst);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Popup view and its text, confirm and cancel views, rebuilt on every showPop call.
     */
    private View view;
    TextView tv, qd, qx;

    private void showPop(String tvStr, String rst) {
        view = View.inflate(this, R.layout.zf_pop, null);
        tv = view.findViewById(R.id.tv);
        qd = view.findViewById(R.id.qd);
        qx = view.findViewById(R.id.qx);
        // Must run after the popup view is inflated, because it builds newDialog around that view.
        getAndroiodScreenProperty();
        // Not cancelable, so only the two buttons close the dialog, and each also hides the
        // overlay.
        newDialog.setCancelable(false);
        newDialog.show();
        tvBg.setVisibility(View.VISIBLE);
        tv.setText(tvStr);
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDialog.dismiss();
                tvBg.setVisibility(View.GONE);
            }
        });
        qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm pays with the same order id, then closes the dialog whatever the payment
                // result.
                toPay(rst);
                newDialog.dismiss();
                tvBg.setVisibility(View.GONE);
            }
        });

    }

    private void toPay(String rst) {
        RetrofitBean.getApi2().kcOrderPay("pay_order", token, rst).enqueue(new SimpleCallBack("订单支付") {
            @Override
            protected void showData(int code, String strResult) {
                super.showData(code, strResult);
                try {
                    Toast.makeText(CoursePlayActivity.this.getBaseContext(), "课程购买成功", Toast.LENGTH_SHORT).show();
                    // After a successful payment the course is reloaded, so the button and row
                    // labels switch to their bought state.
                    initData();
                    setListener();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void showData(String strResult) {
                super.showData(strResult);
                Toast.makeText(CoursePlayActivity.this.getBaseContext(), strResult, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Recreated by getAndroiodScreenProperty on each showPop call.
     */
    DialogCircle newDialog;

    /**
     * Sizes the dialog from the screen in dp: for 1080x1920 px at density 3.0 the screen is
     * 360x640 dp, so the dialog is (360/3)*2 = 240 dp wide and 640/4 = 160 dp tall, converted back
     * to pixels by dip2px. Integer division drops any remainder.
     */
    public void getAndroiodScreenProperty() {
        WindowManager wm = (WindowManager) MyApplication.getContextObject().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int windowWidth = dm.widthPixels; // 屏幕宽度（像素）
        int windowHeight = dm.heightPixels; // 屏幕高度（像素）
        float density = dm.density;//屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi;// 屏幕密度dpi（120 / 160 / 240）

        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidth = (int) (windowWidth / density); // 屏幕宽度(dp)
        int screenHeight = (int) (windowHeight / density);// 屏幕高度(dp)
        newDialog = new DialogCircle(this, DensityUtil.dip2px(this, (screenWidth / 3) * 2),
                DensityUtil.dip2px(this, screenHeight / 4), view, R.style.dialog);

        Log.d("h_bl", "屏幕宽度（像素）：" + windowWidth);
        Log.d("h_bl", "屏幕高度（像素）：" + windowHeight);
        Log.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.d("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.d("h_bl", "屏幕宽度（dp）：" + screenWidth);
        Log.d("h_bl", "屏幕高度（dp）：" + screenHeight);
    }

    @Override
    public int intiLayout() {
        // Layout id that the base class inflates for this screen.
        return R.layout.activity_course_play;
    }
}
