/*
 * Searches courses by the text in the search box and shows them in a two-column grid with
 * pull-to-refresh and load-more. Search taps and refreshes set isLoadMore to false, and load-more
 * sets it to true, before posting message 0. The handler then restarts from page 1 and empties the
 * lists unless more is being loaded, and HttpPost requests get_course_list with the page, a page
 * size of 12 and the filter ids. The callback's two showData overrides read isLoadMore again to
 * decide whether to replace or append. mDataCourse and the adapter hold the same items, and an
 * item tap reads mDataCourse to open CoursePlayActivity.
 */
package com.example.administrator.parentproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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

public class SearchActivity extends BaseActivity {
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.nosure)
    TextView nosure;
    @BindView(R.id.search_recycler)
    LRecyclerView searchRecycler;
    @BindView(R.id.relative)
    LinearLayout relative;
    @BindView(R.id.back)
    ImageView back;
    private InputMethodManager imm;
    private List<Course.ResultBean> mDataCourse;
    private CommitParam commitParam;
    private int page = 1;
    private CourseAdapter mCourseAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private Call<ResponseBody> data;
    private Map<String, String> map;
    /**
     * Filters copied into every request by HttpPost alongside the typed keyword.
     */
    private String subId = "", preId = "", gradeId = "0", topId = "";
    int mCurrentCounter = 0;
    /**
     * Set by each trigger just before it posts message 0; the handler and both result paths read
     * it to choose between replacing and appending.
     */
    private boolean isLoadMore = false;
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // For example, a load-more after page 1 arrives with page 2 and isLoadMore
                    // true, so nothing is cleared and page 2 is requested; a refresh sets page
                    // back to 1 and empties both lists first.
                    if (!isLoadMore) {
                        page=1;
                        mDataCourse.clear();
                        mCourseAdapter.clear();
                    }

                    HttpPost("get_course_list", page + "");
                    break;
            }
        }
    };

    @Override
    public void initData() {
        mDataCourse = new ArrayList<>();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mCourseAdapter = new CourseAdapter(MyApplication.getContextObject(), R.layout.new_course_item, "course");

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mCourseAdapter);
        MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 2, LinearLayoutManager.VERTICAL, false);
        searchRecycler.setLayoutManager(manager);
        searchRecycler.setAdapter(mLRecyclerViewAdapter);
        searchRecycler.setHasFixedSize(true);
    }

    @Override
    public void setListener() {
        searchRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        });

        searchRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                isLoadMore = true;
                mHandler.sendEmptyMessage(0);
            }
        });

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SearchActivity.this, CoursePlayActivity.class);
                intent.putExtra("csid", mDataCourse.get(position).getId());
                intent.putExtra("title", mDataCourse.get(position).getCsName());
                startActivity(intent);
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_search;
    }


    @OnClick({R.id.nosure, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.nosure:
                // Hides the keyboard so it does not cover the results.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // a new search always starts again from the first page
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
                break;
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * Url names the API action passed to getDataCourse, and page is the page field already
     * formatted as text by the handler.
     */
    public void HttpPost(String Url, String page) {

        commitParam = new CommitParam();

        commitParam.setTopId(topId);
        commitParam.setGradeId(gradeId);  //年级
        commitParam.setSubjectId(subId);
        commitParam.setPage(page);
        commitParam.setPageNum("12");
        commitParam.setPressId(preId);
        commitParam.setEdStr(edSearch.getText().toString());
        commitParam.setType("");

        map = commitParam.getData();

        data = RetrofitBean.getApiApi().getDataCourse(Url, map);
        data.enqueue(new SimpleCallBack("课程") {
            @Override
            protected void showData(String string) {
                super.showData(string);

                if (!isLoadMore) {
                    mDataCourse.clear();
                    mCourseAdapter.setDataList(mDataCourse);
                    searchRecycler.setAdapter(mLRecyclerViewAdapter);
                    mCurrentCounter = 0;
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    searchRecycler.setNoMore(true);
                    toastLong("暂无更多数据");
                }
                // Called on both branches so the refresh or load-more spinner stops either way.
                searchRecycler.refreshComplete(10);
            }

            @Override
            protected void showData(int code, String json) {
                super.showData(code, json);
                // On a fresh search the old items are dropped here as well as in the handler, then
                // the parsed page is appended to both mDataCourse and the adapter so their
                // positions match.
                Course course = new Gson().fromJson(json, Course.class);
                if (!isLoadMore) {
                    mDataCourse.clear();
                    mCourseAdapter.clear();
                    mCurrentCounter = 0;
                }

                mDataCourse.addAll(course.getResult());
                logger("mDataCourse.size" + mDataCourse.size());
                mCourseAdapter.addAll(course.getResult());
                mCurrentCounter = mCurrentCounter + mDataCourse.size();
                searchRecycler.refreshComplete(10);
            }
        });
    }
}
