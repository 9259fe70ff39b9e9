/*
 * Shows the user's collected courses in a two-column grid and opens a course player when one is
 * tapped. initData reads the token from the "user" preferences, sets up the grid, spacing and
 * adapters, then posts message 1. The handler turns that message into collectList, which fetches
 * "get_course_collects" and fills both mList and CourseAdapter. Pull-to-refresh posts the same
 * message. Load-more is disabled and isLoadMore is never set true here, so every response replaces
 * the list instead of appending to it. mList must stay in step with the adapter because item
 * clicks index into it.
 */
package com.example.administrator.parentproject.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.CoursePlayActivity;
import com.example.administrator.parentproject.adapter.CourseAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseFragment;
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

public class Coursefragment extends BaseFragment {
    /**
     * Filled by Coursefragment_ViewBinding from R.id.ywjl_lv and set back to null when the binding
     * is unbound.
     */
    @BindView(R.id.ywjl_lv)
    LRecyclerView ywjlLv;
    private CommitParam commitParam;
    private Call<ResponseBody> data;
    private SharedPreferencesHelper shared;
    private String token;
    /**
     * Holds the same rows as the adapter, in the same order; item clicks look up the course here
     * by position.
     */
    private ArrayList<Course.ResultBean> mList;
    private Map<String, String> map;
    private String userId;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private CourseAdapter mCollectAdapter;
    private static final int TOTAL_COUNTER = 1000;
    /**
     * Passed to refreshComplete after every response as the page size.
     */
    private static final int REQUEST_COUNT = 10;
    /**
     * Static, so one counter is shared by every instance of this fragment; responses reset it to 0
     * when the list is replaced.
     */
    private static int mCurrentCounter = 0;
    private boolean isLoadMore = false;
    int page = 0;
    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getContentLayout() {
        // The layout must contain R.id.ywjl_lv, because the generated binding requires that view.
        return R.layout.fragment_collect;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

        shared=new SharedPreferencesHelper(getActivity(),"user");
        token= shared.getSharedPreference("token","").toString();
        // A missing userid falls back to the Integer 0, which toString turns into "0".
        userId=shared.getSharedPreference("userid",0).toString();

        mList = new ArrayList<>();
        MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 2, GridLayoutManager.VERTICAL, false);
        ywjlLv.setLayoutManager(manager);
        // Puts 10dp gaps between cells both across and down, drawn in the screen background
        // colour.
        GridItemDecoration decoration=new GridItemDecoration.Builder(getContext())
                .setHorizontal(R.dimen.dp_10)
                .setVertical(R.dimen.dp_10)
                .setColorResource(R.color.screenBackground)
                .build();
        ywjlLv.addItemDecoration(decoration);
        mCollectAdapter = new CourseAdapter(MyApplication.getContextObject(), R.layout.new_course_item,"sckc");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mCollectAdapter);
        ywjlLv.setAdapter(mLRecyclerViewAdapter);
        // Queued rather than calling collectList directly, so the first load takes the same path
        // as a refresh.
        mHandler.sendEmptyMessage(1);

    }

    @Override
    protected void setListener() {
        ywjlLv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                mHandler.sendEmptyMessage(1);
            }
        });
        // With load-more off, only the refresh path requests data.
        ywjlLv.setLoadMoreEnabled(false);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyApplication.getContextObject(), CoursePlayActivity.class);
                intent.putExtra("csid", mList.get(position).getId());
                intent.putExtra("title", mList.get(position).getCsName());
                startActivity(intent);
            }
        });
    }

    /**
     * Messages 0 and 1 both fetch the list. Message -3 ends the refresh animation after a network
     * error and sets a reload listener that does nothing.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                case 1:
                    if (!isLoadMore) {
                        // A refresh starts again from page 0.
                        page = 0;
                    }
                    collectList(String.valueOf(page));
                    break;
                case -3:
                    // network error: stop the refresh indicator
                    ywjlLv.refreshComplete(REQUEST_COUNT);
                    ywjlLv.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                        }
                    });
                    break;
            }
        }
    };

    /**
     * 收藏列表
     */
    private void collectList(String page) {
        // Only the token is set on the parameters before they are turned into the request map.
        commitParam = new CommitParam();
        commitParam.setToken(token);
        map = commitParam.getData();
        RetrofitBean.getApi2().getDataCourse("get_course_collects",map)
                .enqueue(new SimpleCallBack("课程收藏列表") {
                    @Override
                    protected void showData(int code, String body) {
                        super.showData(code, body);
                        Gson gson = new Gson();
                        Course course = gson.fromJson(body, Course.class);
                        // Clearing both lists before adding keeps a refresh from duplicating rows
                        // already shown.
                        if (!isLoadMore) {
                            mList.clear();
                            mCollectAdapter.clear();
                            mCurrentCounter = 0;
                        }
                        mList.addAll(course.getResult());
                        mCollectAdapter.addAll(course.getResult());
                        ywjlLv.refreshComplete(REQUEST_COUNT);
                    }

                    @Override
                    protected void showData(String message) {
                        if (!isLoadMore) {
                            mList.clear();
                            mCollectAdapter.setDataList(mList);
                            mCurrentCounter = 0;
                        } else {
                            ywjlLv.setNoMore(true);
                            Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                        }
                        ywjlLv.refreshComplete(REQUEST_COUNT);
                    }
                });
    }
}
