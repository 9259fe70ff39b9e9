/*
 * Lists the user's purchased courses in a two-column grid and opens the player for a tapped
 * course. initData builds the grid and posts message 0, and the handler then calls httpPost;
 * pull-to-refresh posts the same message. Each response replaces the whole list, because
 * isLoadMore is only ever set to false here. mList is kept in the same order as the adapter so
 * that click positions can index into it.
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.CourseAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.bean.Course;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class YgCourseActivity extends BaseActivity {


    @BindView(R.id.ywjl_lv)
    LRecyclerView ywjlLv;

    private SharedPreferencesHelper shared;
    private String token;
    private Map<String, String> map;
    private CommitParam commitParam;
    private Call<ResponseBody> data;
    /**
     * Mirrors the adapter's data; item clicks read the course id and name from it.
     */
    private ArrayList<Course.ResultBean> mList;
    private CourseAdapter mDataAdapter;
    /**
     * Passed to every refreshComplete call below.
     */
    private static final int REQUEST_COUNT = 10;
    private static final int TOTAL_COUNTER = 1000;
    private static int mCurrentCounter = 0;
    private boolean isLoadMore = false;
    int page = 0;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message -3 ends the pending refresh and installs a reload listener.
                case -3:
                    ywjlLv.refreshComplete(REQUEST_COUNT);
                    ywjlLv.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                            }
                    });
                    break;
                case 0:
                    //加载数据
                    if (!isLoadMore) {
                        page = 0;
                    }
                    httpPost("get_course_buys");
                    break;
            }

        }
    };

    @Override
    public int intiLayout() {
        return R.layout.activity_bought_course;
    }

    @Override
    public void initData() {
        shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
        // The token defaults to an empty string when none is stored.
        token = shared.getSharedPreference("token", "").toString();
        mList = new ArrayList<Course.ResultBean>();
        //网格条目
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(MyApplication.getContextObject(), 2, MyGridLayoutManager.VERTICAL, false);
        ywjlLv.setLayoutManager(myGridLayoutManager);

        // Leaves dp_10 of spacing between cells both ways, painted in screenBackground.
        GridItemDecoration decoration = new GridItemDecoration.Builder(this)
                .setHorizontal(R.dimen.dp_10)
                .setVertical(R.dimen.dp_10)
                .setColorResource(R.color.screenBackground)
                .build();
        ywjlLv.addItemDecoration(decoration);

        mDataAdapter = new CourseAdapter(MyApplication.getContextObject(), R.layout.new_course_item, "course");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        ywjlLv.setAdapter(mLRecyclerViewAdapter);
        // The first load runs through the handler's message 0.
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void setListener() {
        ywjlLv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always reloads from the start and replaces the current list.
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        });

        // Load-more is off, so pull-to-refresh is the only way to reload.
        ywjlLv.setLoadMoreEnabled(false);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyApplication.getContextObject(), CoursePlayActivity.class);
                // position indexes mList directly, which relies on mList holding the same items as
                // the adapter, in the same order.
                intent.putExtra("csid", mList.get(position).getId());
                intent.putExtra("title", mList.get(position).getCsName());
                startActivity(intent);
            }
        });


    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Sends a parameter map built from a CommitParam holding only the token to MethodName. Both
     * callback overloads end with refreshComplete so the refresh indicator stops either way.
     */
    private void httpPost(final String MethodName) {
        commitParam = new CommitParam();
        commitParam.setToken(token);
        map = commitParam.getData();
        RetrofitBean.getApi2().getDataCourse(MethodName, map).enqueue(new SimpleCallBack("已购课程") {

            @Override
            protected void showData(int code, String ret) {
                super.showData(code, ret);
                // The response text is parsed into Course, and its result list feeds both mList
                // and the adapter.
                Course course = new Gson().fromJson(ret, Course.class);
                // Clearing both lists before adding keeps them equal in size and order.
                if (!isLoadMore) {
                    mList.clear();
                    mDataAdapter.clear();
                    mCurrentCounter = 0;
                }

                mList.addAll(course.getResult());
                mDataAdapter.addAll(course.getResult());
                ywjlLv.refreshComplete(REQUEST_COUNT);
            }

            @Override
            protected void showData(String ret) {
                // This single-argument overload shows ret as a toast and, on a fresh load, empties
                // the list and reattaches the adapter so the grid shows nothing.
                super.showData(ret);
                Toast.makeText(MyApplication.getContextObject(), ret, Toast.LENGTH_SHORT).show();
                if (!isLoadMore) {
                    mList.clear();
                    mDataAdapter.setDataList(mList);
                    ywjlLv.setAdapter(mLRecyclerViewAdapter);
                    mCurrentCounter = 0;
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
                ywjlLv.refreshComplete(REQUEST_COUNT);
            }
        });
    }


}
