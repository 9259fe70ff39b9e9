/*
 * Lists a child's homework papers in a paged pull-to-refresh list and shows a detail dialog for a
 * tapped item. initData builds the dialog, reads the class id from the intent and the token from
 * shared preferences, sets up the list, and sends message 1 to the handler. Refresh and load-more
 * also send message 1, after setting isLoadMore and page. The handler decides whether to reset the
 * list, then httpPost requests the current page and appends the reply to both mData and the
 * adapter. Keeping these two in the same order lets item clicks read mData by position.
 */
package com.example.administrator.parentproject.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.HonorAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.bean.MyChildWork;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.utils.DensityUtil;
import com.example.administrator.parentproject.utils.DialogCircle;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.example.administrator.parentproject.utils.WidthHeight;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AllWorkActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.allwork_recyclerview)
    LRecyclerView allworkRecyclerview;
    @BindView(R.id.work_relative)
    RelativeLayout work_relative;
    private TextView teacher_name, work_time, work_name, work_score, work_all_score, sure;
    private View popupWindowView;
    private DialogCircle popupWindow;
    private LinearLayout linearLayout;
    private WidthHeight widthHeight;
    /**
     * Chooses between appending the next page (true) and resetting to page 1 (false) when the
     * handler runs.
     */
    private boolean isLoadMore = false;
    /**
     * Starts at 1; load-more increments it before requesting, and a refresh resets it in the
     * handler.
     */
    int page = 1;
    private String token;
    private Call<ResponseBody> data;
    private CommitParam commitParam;
    private Map<String, String> map;
    /**
     * Mirrors the adapter's items in the same order, so it must be cleared and appended together
     * with mHonorAdapter.
     */
    private List<MyChildWork.ResultBean> mData;
    private HonorAdapter mHonorAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * getStringExtra returns null when the intent lacks "classid", which replaces this default.
     */
    private String classId = "";

    @Override
    public int intiLayout() {
        return R.layout.activity_all_work;
    }

    @Override
    public void initData() {
        // Alpha ranges from 0 to 255, so 100 makes the dimming overlay about 39% opaque.
        tvBg.getBackground().setAlpha(100);
        widthHeight = new WidthHeight();
        // Creates popupWindow and the text views that the item click listener fills in.
        pop();
        classId = getIntent().getStringExtra("classid");
        mShared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
        // The token falls back to an empty string when none is stored.
        token = mShared.getSharedPreference("token", "").toString();
        mData = new ArrayList<>();
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.dp_1)
                .setPadding(R.dimen.dp_15)
                .setColorResource(R.color.lineColor)
                .build();
        allworkRecyclerview.addItemDecoration(divider);
        //设置布局管理器
        MyGridLayoutManager mLayoutManager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, GridLayoutManager.VERTICAL, false);
        allworkRecyclerview.setLayoutManager(mLayoutManager);
        //设置adapter
        mHonorAdapter = new HonorAdapter(MyApplication.getContextObject(), R.layout.child_work, "work");
        // Queues the first load. The adapter is created on the previous line, before the handler
        // can clear it.
        mHandler.sendEmptyMessage(1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mHonorAdapter);
        allworkRecyclerview.setAdapter(mLRecyclerViewAdapter);
    }


    @Override
    public void setListener() {
        //刷新与加载
        allworkRecyclerview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks this as a reset, so the handler goes back to page 1 and empties the list
                // before the request.
                isLoadMore = false;
                mHandler.sendEmptyMessage(1);
            }
        });
        allworkRecyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // Advances the page; after the first page, a load-more requests page 2 and appends
                // it.
                page = page + 1;
                mHandler.sendEmptyMessage(1);
            }
        });

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                teacher_name.setText("老师：" + mData.get(position).getTeacherName());
                work_name.setText(mData.get(position).getTitle());
                work_time.setText("时间：" + mData.get(position).getAddtime());
                // An isFinish value of 1 selects one pair of backgrounds for the dialog body and
                // button; any other value selects the other pair.
                if (mData.get(position).getIsFinish() == 1) {
                    linearLayout.setBackgroundResource(R.drawable.yjbiankuang_red_3);
                    sure.setBackgroundResource(R.drawable.yjbiankuang_ff94ba);

                } else {
                    linearLayout.setBackgroundResource(R.drawable.yjbiankuang_54aced2);
                    sure.setBackgroundResource(R.drawable.yjbiankuang_54aced);

                }
                // The dialog and the tvBg overlay are shown or hidden together, so the dimming
                // always matches the dialog's state.
                if (!popupWindow.isShowing()) {
                    popupWindow.show();
                    tvBg.setVisibility(View.VISIBLE);
                } else {
                    popupWindow.dismiss();
                    tvBg.setVisibility(View.GONE);

                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // A refresh clears both lists before the request, so the reply replaces the
                    // old rows instead of following them.
                    if (!isLoadMore) {
                        page = 1;
                        mData.clear();
                        mHonorAdapter.clear();
                    }
                    httpPost("get_child_papers_lists", "work");
                    break;
            }
        }
    };


    private void httpPost(String subject, String child) {
        commitParam = new CommitParam();
        commitParam.setToken(token);
        commitParam.setClassId(classId);
        commitParam.setFinish("0");
        commitParam.setToday("0");
        // The page number goes into the request parameters built by CommitParam.getData.
        commitParam.setPage(page);
        map = commitParam.getData();
        data = RetrofitBean.getApiApi().getDataExam(subject, map);
        data.enqueue(new SimpleCallBack(child) {


            @Override
            protected void showData(int status, String object) {
                super.showData(status, object);
                MyChildWork myChildWorks = new Gson().fromJson(object, MyChildWork.class);
                // Appending to both mData and the adapter keeps their positions aligned for the
                // click handler.
                mData.addAll(myChildWorks.getResult());
                mHonorAdapter.addAll(myChildWorks.getResult());
                // Ends the list's refresh or load-more state once the rows are added.
                allworkRecyclerview.refreshComplete(10);
            }

            @Override
            protected void showData(String err_msg) {
                super.showData(err_msg);
                toastShort(err_msg);
                allworkRecyclerview.refreshComplete(10);
                // After an error, load-more is turned off by marking the list as having no more
                // data.
                allworkRecyclerview.setNoMore(true);
            }

        });
    }

    @BindView(R.id.tv_bg)
    TextView tvBg;


    /**
     * 弹窗
     */
    public void pop() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        popupWindowView = mLayoutInflater.inflate(R.layout.work_pop, null);
        linearLayout = popupWindowView.findViewById(R.id.linear);
        //教师名字
        teacher_name = popupWindowView.findViewById(R.id.teacher_name);
        work_time = popupWindowView.findViewById(R.id.work_time);
        work_name = popupWindowView.findViewById(R.id.work_name);
        work_score = popupWindowView.findViewById(R.id.work_score);
        work_all_score = popupWindowView.findViewById(R.id.work_all_score);
        sure = popupWindowView.findViewById(R.id.sure);
        work_name.setMovementMethod(ScrollingMovementMethod.getInstance());
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking isShowing makes a tap on the button harmless when the dialog is already
                // closed.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    tvBg.setVisibility(View.GONE);
                }
            }
        });
        getAndroiodScreenProperty();
        // With back disabled, the dialog closes through the paths that also hide tvBg.
        popupWindow.setCancelable(false);//禁止返回
    }

    /**
     * Sizes the dialog from the screen in dp. For example, 1080 px at density 3.0 gives 360 dp,
     * and 360/4*3 gives 270 dp of width before conversion back to px. Integer division runs before
     * the multiplication, so 411 dp gives 102*3 = 306 rather than 308.
     */
    public void getAndroiodScreenProperty() {
        WindowManager wm = (WindowManager) MyApplication.getContextObject().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels; // 屏幕宽度（像素）
        int screenHeight = dm.heightPixels; // 屏幕高度（像素）
        float density = dm.density; // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi; // 屏幕密度dpi（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidthDip = (int) (screenWidth / density);// 屏幕宽度(dp)
        int screenHeightDip = (int) (screenHeight / density);// 屏幕高度(dp)

        // Passes three quarters of the width and half of the height, each converted from dp to px
        // with DensityUtil.dip2px, together with the inflated pop-up view and a dialog style.
        popupWindow = new DialogCircle(this, DensityUtil.dip2px(this, (screenWidthDip / 4 * 3)), DensityUtil.dip2px(this, screenHeightDip / 2), popupWindowView, R.style.dialog);

        Log.d("h_bl", "屏幕宽度（像素）：" + screenWidth);
        Log.d("h_bl", "屏幕高度（像素）：" + screenHeight);
        Log.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.d("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.d("h_bl", "屏幕宽度（dp）：" + screenWidthDip);
        Log.d("h_bl", "屏幕高度（dp）：" + screenHeightDip);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

}
