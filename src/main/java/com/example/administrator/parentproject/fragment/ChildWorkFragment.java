/*
 * Displays one page of a child's record, set up from the arguments passed to newInstance. initView
 * reads the title, class id, child token and child id, builds the detail dialog through pop,
 * chooses an HonorAdapter layout by title and posts message 0 or 1. The handler resets the page
 * and the lists unless isLoadMore is set, then calls httpPost. httpPost sends one of two requests,
 * and its callback parses the JSON reply into HonorMx or MyChildWork and fills the list. In work
 * mode, tapping an item fills the dialog and toggles it together with the dimming view tvBg. The
 * linear header opens AllWorkActivity for the class.
 */
package com.example.administrator.parentproject.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.AllWorkActivity;
import com.example.administrator.parentproject.adapter.HonorAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseFragment;
import com.example.administrator.parentproject.bean.HonorMx;
import com.example.administrator.parentproject.bean.MyChildWork;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.utils.DensityUtil;
import com.example.administrator.parentproject.utils.DialogCircle;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ChildWorkFragment extends BaseFragment {


    @BindView(R.id.child_recyclerview)
    LRecyclerView childRecyclerview;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.tv_bg)
    TextView tvBg;
    /**
     * The exact title text picks the mode in initView and in the item click listener. The empty
     * default is replaced in initView.
     */
    private String mTitle = "";
    private String classId = "";
    private String token;
    private CommitParam commitParam;
    /**
     * A raw list that mirrors what has been handed to the adapter. It is cleared together with the
     * adapter.
     */
    private List mData;
    private Call<ResponseBody> data;
    private Map<String, String> map;
    private HonorAdapter mHonorAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * While this is false, each handler message restarts from page 1 and empties mData and the
     * adapter before sending a request.
     */
    private boolean isLoadMore = false;
    /**
     * Sent as a string page number in the "mx" request, with a fixed page size of "10".
     */
    int page = 1;
    private String childToken;
    private String stuId;
    /**
     * Holds the latest parsed work reply. Item clicks index into its result list, and the
     * positions match because setDataList loaded that same list into the adapter.
     */
    private MyChildWork myChildWork;
    /**
     * Created in getAndroiodScreenProperty during pop. It must exist before an item click or the
     * sure button uses it.
     */
    private DialogCircle popupWindow;
    private LinearLayout linearLayout;
    private View popupWindowView;
    private TextView teacher_name;
    private TextView work_time;
    private TextView work_name;
    private TextView work_score;
    private TextView work_all_score;
    private TextView sure;

    /**
     * Both cases do the same reset. Case 0 requests "get_nice_list" in "mx" mode, and case 1
     * requests "get_child_papers_lists" in "work" mode.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (!isLoadMore) {
                        page = 1;
                        mData.clear();
                        mHonorAdapter.clear();
                    }
                    httpPost("get_nice_list", "mx");
                    break;
                case 1:
                    if (!isLoadMore) {
                        page = 1;
                        mData.clear();
                        mHonorAdapter.clear();
                    }
                    httpPost("get_child_papers_lists", "work");
                    break;
                default:
                    break;

            }
        }
    };


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_child_work;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * The bundle keys "title", "classid", "token" and "childId" are read back in initView. The
     * title must match one of the two page titles to get the matching mode.
     */
    public static ChildWorkFragment newInstance(String title, String flag, String classId, String token, String childId) {
        ChildWorkFragment tabFragment = new ChildWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("flag", flag);
        bundle.putString("classid", classId);
        bundle.putString("token", token);
        bundle.putString("childId", childId);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    /**
     * 加载数据
     *
     * @param method
     * @param flag
     */
    private void httpPost(String method, String flag) {
        // The "mx" request uses the child token, the class id, the current page as text (for
        // example page 1 becomes "1"), a page size of "10" and the student id.
        if (flag.equals("mx")) {
            data = RetrofitBean.getApi2().getHonor(method,childToken,classId,""+page,"10",stuId);
        } else {
            // The other request is built from CommitParam with the parent token from preferences,
            // the class id, finish "0" and today "1". It is sent as a map.
            commitParam = new CommitParam();
            commitParam.setToken(token);
            commitParam.setClassId(classId);
            commitParam.setFinish("0");
            commitParam.setToday("1");
            map = commitParam.getData();
            data = RetrofitBean.getApiApi().getDataExam(method, map);

        }
        // The flag is passed to SimpleCallBack, and the overrides below also use it to choose a
        // parser.
        data.enqueue(new SimpleCallBack(flag) {
            @Override
            protected void showData(int code, String response) {
                super.showData(code, response);
                // The "mx" reply is appended with addAll, so more pages would add to the list. The
                // "work" reply replaces the adapter's list through setDataList.
                if (flag.equals("mx")) {
                    HonorMx mx = new Gson().fromJson(response, HonorMx.class);
                    mData.addAll(mx.getResult());
                    mHonorAdapter.addAll(mx.getResult());
                    childRecyclerview.refreshComplete(10);
                }

                if (flag.equals("work"))
                {
                    myChildWork = new Gson().fromJson(response, MyChildWork.class);
                    mData.addAll(myChildWork.getResult());
                    mHonorAdapter.setDataList(myChildWork.getResult());
                    childRecyclerview.refreshComplete(10);
                }


            }

            // The single-argument overload shows the response text as a toast, ends the refresh
            // and marks the list as having no more items.
            @Override
            protected void showData(String response) {
                super.showData(response);
                toastShort(response);
                childRecyclerview.refreshComplete(10);
                childRecyclerview.setNoMore(true);
            }
        });
    }

    @Override
    protected void initView() {
        // Sets tvBg's background alpha to 100 out of 255. tvBg is the dimming layer shown while
        // the dialog is open.
        tvBg.getBackground().setAlpha(100);  //0~255透明度值
        // pop needs only the context, so it can run before the arguments are read.
        pop();
        mTitle = getArguments().getString("title");
        classId = getArguments().getString("classid");
        Log.e("classid", "" + classId);
        childToken = getArguments().getString("token");
        stuId = getArguments().getString("childId");
        mShared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
        token = mShared.getSharedPreference("token", "").toString();
        // mData must exist before the handler runs, because every message clears it.
        mData = new ArrayList();
        DividerDecoration divider = new DividerDecoration.Builder(getContext())
                .setHeight(R.dimen.dp_1)//高度
                .setPadding(R.dimen.dp_15)//padding
                .setColorResource(R.color.lineColor)
                .build();
        childRecyclerview.addItemDecoration(divider);
        MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 1,
                1, false);
        childRecyclerview.setLayoutManager(manager);
        // Only the exact second title selects "mx" mode and hides the linear header. Any other
        // title falls through to "work" mode.
        if (mTitle.equals("上课表现情况")) {
            linear.setVisibility(View.GONE);
            mHonorAdapter = new HonorAdapter(MyApplication.getContextObject(), R.layout.honor_item_mx, "mx");
            // The message is only queued here, so the adapter is created and attached to the list
            // below before the handler clears it and loads data.
            mHandler.sendEmptyMessage(0);
        } else {
            mHonorAdapter = new HonorAdapter(MyApplication.getContextObject(), R.layout.child_work, "work");
            mHandler.sendEmptyMessage(1);
        }
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mHonorAdapter);
        childRecyclerview.setAdapter(mLRecyclerViewAdapter);
    }

    @Override
    protected void setListener() {

        // Load-more and pull-to-refresh are both turned off, so the request from initView is the
        // only load.
        childRecyclerview.setLoadMoreEnabled(false);
        childRecyclerview.setPullRefreshEnabled(false);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                // Only work mode opens the dialog, and taps in "mx" mode do nothing. A finish
                // value of 1 picks the red backgrounds, and any other value picks the alternative
                // backgrounds.
                if (mTitle.equals("作业完成情况")) {
                    teacher_name.setText("老师：" + myChildWork.getResult().get(position).getTeacherName());
                    work_name.setText(myChildWork.getResult().get(position).getTitle());
                    work_time.setText("时间 ：" + myChildWork.getResult().get(position).getAddtime());
                    if (myChildWork.getResult().get(position).getIsFinish()==1) {
                        linearLayout.setBackgroundResource(R.drawable.yjbiankuang_red_3);
                        sure.setBackgroundResource(R.drawable.yjbiankuang_ff94ba);
                    } else {
                        linearLayout.setBackgroundResource(R.drawable.yjbiankuang_54aced2);
                        sure.setBackgroundResource(R.drawable.yjbiankuang_54aced);
                    }
                    // A tap toggles the dialog: if it is showing it closes and tvBg hides,
                    // otherwise both appear.
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        tvBg.setVisibility(View.GONE);
                    } else {
                        // 显示PopupWindow
                        popupWindow.show();
                        tvBg.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }


    /**
     * Passes the class id under "classid" to AllWorkActivity.
     */
    @OnClick(R.id.linear)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), AllWorkActivity.class);
        intent.putExtra("classid", classId);
        startActivity(intent);
    }

    /**
     * 填充弹窗的内容
     */
    public void pop() {
        popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.work_pop, null);
        linearLayout = popupWindowView.findViewById(R.id.linear);

        teacher_name = (TextView) popupWindowView.findViewById(R.id.teacher_name);
        work_time = (TextView) popupWindowView.findViewById(R.id.work_time);
        work_name = (TextView) popupWindowView.findViewById(R.id.work_name);
        work_score = (TextView) popupWindowView.findViewById(R.id.work_score);
        work_all_score = (TextView) popupWindowView.findViewById(R.id.work_all_score);
        sure = (TextView) popupWindowView.findViewById(R.id.sure);
        work_name.setMovementMethod(ScrollingMovementMethod.getInstance());
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    tvBg.setVisibility(View.GONE);
                }
            }
        });

        getAndroiodScreenProperty();
        popupWindow.setCancelable(false);


    }

    /**
     * 平板，手机屏幕宽高兼容适配管理
     */
    public void getAndroiodScreenProperty() {
        WindowManager wm = (WindowManager) MyApplication.getContextObject().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;         // 屏幕宽度（像素）
        int screenHeight = dm.heightPixels;       // 屏幕高度（像素）
        float density = dm.density;             // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi;         // 屏幕密度dpi（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidthDip = (int) (screenWidth / density);        // 屏幕宽度(dp)
        int screenHeightDip = (int) (screenHeight / density);      // 屏幕高度(dp)


        // Integer division runs before the doubling. For example, a width of 361 dp gives 120*2 =
        // 240 dp. The dialog is created here, so pop must call this method before it calls
        // setCancelable.
        popupWindow = new DialogCircle(getContext(), DensityUtil.dip2px(getContext(), (screenWidthDip / 3) * 2), DensityUtil.dip2px(getContext(),
                screenHeightDip / 2), popupWindowView, R.style.dialog);
        // These log calls only record the measured values and do not change the dialog.
        Log.d("h_bl", "屏幕宽度（像素）：" + screenWidth);
        Log.d("h_bl", "屏幕高度（像素）：" + screenHeight);
        Log.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.d("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.d("h_bl", "屏幕宽度（dp）：" + screenWidthDip);
        Log.d("h_bl", "屏幕高度（dp）：" + screenHeightDip);

    }
}
