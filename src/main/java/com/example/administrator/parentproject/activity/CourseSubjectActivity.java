/*
 * Shows a two-column, pull-to-refresh, paged grid of courses for one subject, which can be
 * filtered by grade and by press through one popup holding two lists. initData reads the subject
 * id and titles from the launching intent, builds the popup and the grid, then posts three handler
 * messages: one loads the first course page and the others fill the grade and press lists.
 * Refresh, load-more and filter picks all go through handler message 0. That message reads the
 * shared isLoadMore, page, gradeId and preId fields to decide whether to reset the list or append
 * to it. Tapping a course opens CoursePlayActivity with that course's id and name.
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.CourseAdapter;
import com.example.administrator.parentproject.adapter.MyListViewAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.bean.CBS;
import com.example.administrator.parentproject.bean.Course;
import com.example.administrator.parentproject.bean.NJ;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.javabean.IDName;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.example.administrator.parentproject.utils.WidthHeight;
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

public class CourseSubjectActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    private String title;
    @BindView(R.id.tv_bg)
    TextView tvBg;
    /**
     * Page number sent with the next course request; a message 0 that is not a load-more sets it
     * back to 1, and each load-more raises it by one.
     */
    int page = 1;
    private PopupWindow popupWindow;

    @BindView(R.id.nj_tv)
    TextView njTv;
    @BindView(R.id.cbs_tv)
    TextView cbsTv;
    @BindView(R.id.course_top)
    LinearLayout courseTop;
    private String subId;
    @BindView(R.id.lrecyclerview)
    LRecyclerView lrecyclerview;
    private MyListViewAdapter myListViewAdapter;
    private ArrayList<IDName> mDataNj;
    /**
     * Once loaded, both filter lists begin with an entry whose id is "0", the same value gradeId
     * and preId hold before any pick.
     */
    private ArrayList<IDName> mDataCbs;
    private ListView listViewNj;
    private ListView listViewCbs;
    /**
     * Holds the most recent Retrofit call; every HttpPost overload overwrites it.
     */
    private Call<ResponseBody> data;
    private CourseAdapter mCourseAdapter;
    /**
     * Kept in step with mCourseAdapter: both are cleared and filled together, so a grid position
     * can index this list directly in the item click handler.
     */
    private List<Course.ResultBean> mDataCourse;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private CommitParam commitParam;
    private WidthHeight widthHeight;
    private static int mCurrentCounter = 0;


    @Override
    public int intiLayout() {
        return R.layout.activity_course_subject;
    }

    @Override
    public void initData() {
        mShared = new SharedPreferencesHelper(this, "user");
        // Must exist before pop() runs, because the popup height comes from widthHeight.height().
        widthHeight = new WidthHeight();
        Intent intent = this.getIntent();
        subId = intent.getStringExtra("subId");
        title = intent.getStringExtra("title");
        titleTv.setText(intent.getStringExtra("sub"));
        // When the title extra equals this literal, the filter bar is hidden, so the popup cannot
        // be opened and gradeId and preId stay "0".
        if ("第二课堂".equals(title)) {
            courseTop.setVisibility(View.GONE);
        }
        // Alpha 100 out of 255 makes this overlay semi-transparent; show() makes it visible and
        // the popup's dismiss listener hides it again.
        tvBg.getBackground().setAlpha(100);
        mDataCourse = new ArrayList<>();
        mDataNj = new ArrayList<>();
        mDataCbs = new ArrayList<>();
        // Must run before the messages below: the grade and press callbacks set adapters on the
        // list views created here, and onViewClicked uses popupWindow.
        pop();
        mCourseAdapter = new CourseAdapter(MyApplication.getContextObject(), R.layout.new_course_item, "course");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mCourseAdapter);
        MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 2, GridLayoutManager.VERTICAL, false);

        lrecyclerview.setLayoutManager(manager);
        lrecyclerview.setAdapter(mLRecyclerViewAdapter);
        lrecyclerview.setHasFixedSize(true);

        // Message 0 loads course page 1, since isLoadMore starts false; messages 2 and 3 load the
        // grade and press filter options.
        mHandler.sendEmptyMessage(0);
        mHandler.sendEmptyMessage(2);
        mHandler.sendEmptyMessage(3);
    }

    @Override
    public void setListener() {
        lrecyclerview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing isLoadMore makes message 0 reset page to 1 and empty the list before it
                // fetches.
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        });

        lrecyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Example: after page 1 has loaded, scrolling to the end sets page to 2, and
                // message 0 requests page "2" and appends the results.
                page++;
                isLoadMore = true;
                mHandler.sendEmptyMessage(0);
            }
        });

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mDataCourse, which holds the same items in the same order as
                // the adapter.
                Intent intent = new Intent(CourseSubjectActivity.this, CoursePlayActivity.class);
                intent.putExtra("csid", mDataCourse.get(position).getId());
                intent.putExtra("title", mDataCourse.get(position).getCsName());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.back, R.id.cbs_linear, R.id.nj_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Both filter buttons share one popup: each shows its own list and hides the other,
            // then toggles the popup, so tapping the same button again closes it.
            case R.id.cbs_linear:
                listViewNj.setVisibility(View.GONE);
                listViewCbs.setVisibility(View.VISIBLE);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    show(courseTop);
                }
                break;
            case R.id.nj_linear:
                listViewNj.setVisibility(View.VISIBLE);
                listViewCbs.setVisibility(View.GONE);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    show(courseTop);
                }
                break;
        }
    }

    /**
     * Decides, in message 0 and in both course callbacks, whether results replace the list or
     * extend it; refresh and every filter pick set it false, and load-more sets it true.
     */
    private boolean isLoadMore = false;
    /**
     * Stays "0" until a filter entry is picked; the current value is sent with every course
     * request.
     */
    private String gradeId = "0";
    private String preId = "0";
    // 0: course list, 2: grade list, 3: press list
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A request that is not a load-more starts over: page goes back to 1 and both
                    // the backing list and the adapter are emptied before the fetch.
                    if (!isLoadMore) {
                        page = 1;
                        mDataCourse.clear();
                        mCourseAdapter.clear();
                    }
                    HttpPost("get_course_list", String.valueOf(page));
                    break;
                case 2:
                    HttpPost("get_grade_list", "nj", "");
                    break;
                case 3:
                    HttpPost("get_press_list", "cbs", "");
                    break;
            }
        }
    };

    /**
     * Builds the filter popup once: a single inflated layout holding the grade and press list
     * views, shown focusable at full width and half of widthHeight.height() tall.
     */
    public void pop() {
        View popupView = LayoutInflater.from(CourseSubjectActivity.this).inflate(R.layout.listview_listview, null);
        listViewNj = (ListView) popupView.findViewById(R.id.lv_nj);
        listViewCbs = (ListView) popupView.findViewById(R.id.lv_cbs);

        listViewNj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Picking a grade closes the popup, stores the grade id, shows its name and
                // reloads from page 1; preId is left unchanged, so the two filters combine.
                isLoadMore = false;
                gradeId = mDataNj.get(position).getId() + "";
                njTv.setText(mDataNj.get(position).getName());
                mHandler.sendEmptyMessage(0);
            }
        });
        listViewCbs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Same as the grade list but for press: preId changes, gradeId stays, and the list
                // reloads from page 1.
                isLoadMore = false;
                preId = mDataCbs.get(position).getId() + "";
                cbsTv.setText(mDataCbs.get(position).getName());
                mHandler.sendEmptyMessage(0);
            }
        });
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, widthHeight.height() / 2, true);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        popupWindow.setBackgroundDrawable(dw);
        // Hides the overlay however the popup closes, whether by a list pick, a filter-button
        // toggle or the popup's own dismissal.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvBg.setVisibility(View.GONE);
            }
        });
    }


    public void show(View view) {
        // Below Android 7.0 the popup drops down under the anchor. From 7.0 on it is placed at y =
        // courseTop's height from the window top.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(view);
        } else {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, courseTop.getHeight());
        }
        tvBg.setVisibility(View.VISIBLE);
    }

    /**
     * Requests one page of courses for subId with the current gradeId and preId, 12 items per
     * page, plus the token saved under "user"; the page parameter shadows the field, so callers
     * pass the page as text.
     */
    public void HttpPost(String ac, String page) {
        commitParam = new CommitParam();
        commitParam.setTopId("");
        commitParam.setGradeId(gradeId);
        commitParam.setSubjectId(subId);
        commitParam.setPage(page);
        commitParam.setPageNum("12");
        commitParam.setPressId(preId);
        commitParam.setType("");
        Map<String, String> data = commitParam.getData();
        data.put("token", mShared.getSharedPreference("token", "").toString());
        this.data = RetrofitBean.getApi2().getDataCourse(ac, data);
        this.data.enqueue(new SimpleCallBack("课程") {
            @Override
            protected void showData(String data) {
                super.showData(data);
                Toast.makeText(MyApplication.getContextObject(), data, Toast.LENGTH_SHORT).show();
                if (!isLoadMore) {

                    mDataCourse.clear();
                    mCourseAdapter.setDataList(mDataCourse);
                    lrecyclerview.setAdapter(mLRecyclerViewAdapter);
                    mCurrentCounter = 0;
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    lrecyclerview.setNoMore(true);
                    toastLong("暂无更多数据");
                }
                lrecyclerview.refreshComplete(10);
            }

            @Override
            protected void showData(int state, String result) {
                super.showData(state, result);
                Course spreadBean = new Gson().fromJson(result, Course.class);
                if (!isLoadMore) {
                    mDataCourse.clear();
                    mCourseAdapter.clear();
                    mCurrentCounter = 0;
                }
                mDataCourse.addAll(spreadBean.getResult());
                Log.e("mDataCourse.size", "" + mDataCourse.size());
                mCourseAdapter.addAll(spreadBean.getResult());
                mCurrentCounter += mDataCourse.size();
                lrecyclerview.refreshComplete(10);
            }
        });
    }

    /**
     * Loads the grade ("nj") or press ("cbs") filter options from getApiApi; flag chooses how the
     * reply is parsed and which list view receives it.
     */
    public void HttpPost(final String ac, final String flag, String lx) {
        commitParam = new CommitParam();
        Map<String, String> data = commitParam.getData();
        this.data = RetrofitBean.getApiApi().getDataAll(ac, data);
        this.data.enqueue(new SimpleCallBack("年级") {

            @Override
            protected void showData(int state, String result) {
                super.showData(state, result);
                if (flag.equals("nj")) {
                    NJ njBean = new Gson().fromJson(result, NJ.class);
                    // The grade list is rebuilt from scratch, starting with the id "0" entry and
                    // then one entry per grade, using its id as text and its name.
                    mDataNj.clear();
                    mDataNj.add(new IDName("0", "全部"));
                    for (int i = 0; i < njBean.getResult().size(); i++) {
                        mDataNj.add(new IDName(njBean.getResult().get(i).getGradeId() + "", njBean.getResult().get(i).getGradeName()));
                    }
                    myListViewAdapter = new MyListViewAdapter(MyApplication.getContextObject(), mDataNj, "nj");
                    listViewNj.setAdapter(myListViewAdapter);
                }
                if (flag.equals("cbs")) {
                    CBS cbsBean = new Gson().fromJson(result, CBS.class);
                    // The press list is rebuilt the same way, using each item's preId and press
                    // name after the leading id "0" entry.
                    mDataCbs.clear();
                    mDataCbs.add(new IDName("0", "全部"));
                    for (int i = 0; i < cbsBean.getResult().size(); i++) {
                        mDataCbs.add(new IDName(cbsBean.getResult().get(i).getPreId() + "", cbsBean.getResult().get(i).getPress()));
                    }
                    myListViewAdapter = new MyListViewAdapter(MyApplication.getContextObject(), mDataCbs, "nj");
                    listViewCbs.setAdapter(myListViewAdapter);
                }
            }
        });
    }
}
