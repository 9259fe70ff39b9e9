/*
 * Searches for friends by keyword and pages through the results in a single-column list. A tap on
 * the search button resets page to 0 and posts message 0 to mHandler, and scrolling to the end
 * increments page and posts the same message. The handler clears both userList and the adapter
 * when page is 0, then HttpPost sends the trimmed keyword with page and page size num. A non-empty
 * result is appended to both lists, and an empty one ends paging. userList and the adapter must
 * stay in step, because an item tap reads userList by the adapter position to open
 * UserInfoActivity.
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.SearchAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.javabean.SearchFriend;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SeachFriendActivity extends BaseActivity {
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.relative)
    LinearLayout relative;
    @BindView(R.id.search_recycler)
    LRecyclerView searchRecycler;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private CommitParam commitParam;
    private Call<ResponseBody> data;
    private Map<String, String> map;
    private SearchAdapter searchAdapter;
    /**
     * Zero-based page index; 0 also tells the handler this is a new search whose old results must
     * be dropped.
     */
    private int page = 0;
    /**
     * Page size sent with each request and passed to refreshComplete.
     */
    private int num = 20;
    /**
     * Mirrors the adapter's items so a click position can be mapped back to a user id.
     */
    private ArrayList<SearchFriend.ResultBean> userList;
    /**
     * Both the search button and load-more post message 0 here rather than calling HttpPost
     * directly, so the clearing rule is checked before every request.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (page == 0) {
                        userList.clear();
                        searchAdapter.clear();
                    }
                    HttpPost();
                    break;
            }
        }
    };

    @Override
    public void initData() {
        userList = new ArrayList<>();
        searchAdapter = new SearchAdapter(MyApplication.getContextObject(), R.layout.seach_item, "seach");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(searchAdapter);

        DividerDecoration decoration = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.dp_1)
                .setLeftPadding(R.dimen.dp_12)
                .setRightPadding(R.dimen.dp_12)
                .setColorResource(R.color.line_color)
                .build();
        searchRecycler.addItemDecoration(decoration);

        MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, LinearLayoutManager.VERTICAL, false);
        searchRecycler.setLayoutManager(manager);
        searchRecycler.setAdapter(mLRecyclerViewAdapter);
        searchRecycler.setHasFixedSize(true);
    }

    @Override
    public void setListener() {
        // Only load-more is enabled; with pull-to-refresh off, a new result set comes only from
        // the search button.
        searchRecycler.setPullRefreshEnabled(false);
        searchRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After a search loads page 0, the first load-more requests page 1 without
                // clearing anything, because the handler clears only when page is 0.
                page++;
                mHandler.sendEmptyMessage(0);
            }
        });

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SeachFriendActivity.this, UserInfoActivity.class);
                intent.putExtra("userid", userList.get(position).getId() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_seach_friend;
    }

    @OnClick({R.id.back, R.id.nosure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.nosure:
                // Resetting to 0 makes the handler clear earlier results before fetching; the new
                // word may have more pages than the last one.
                page = 0;
                // Clears the no-more flag that an empty page may have set; without this, load-more
                // would stay off for the new word.
                searchRecycler.setNoMore(false);
                mHandler.sendEmptyMessage(0);
                break;
        }
    }

    private void HttpPost() {
        commitParam = new CommitParam();
        commitParam.setWord(edSearch.getText().toString().trim());
        commitParam.setPage(page + "");
        commitParam.setPageNum(num + "");

        map = commitParam.getData();

        data = RetrofitBean.getApi2().searchFriend(map);
        data.enqueue(new SimpleCallBack("搜索好友") {
            @Override
            protected void showData(int code, String json) {
                super.showData(code, json);
                try {
                    SearchFriend friend = new Gson().fromJson(json, SearchFriend.class);
                    // An empty result, on the first page or a later one, marks the list as
                    // finished, so load-more stops firing until the next search clears the flag.
                    if (friend.getResult().size() == 0) {
                        searchRecycler.setNoMore(true);
                        toastShort("暂无数据，换个关键字试试");
                    } else {
                        userList.addAll(friend.getResult()) ;
                        searchAdapter.addAll(friend.getResult());
                        // Reports a full page of num items to the list, which ends the load-more
                        // spinner.
                        searchRecycler.refreshComplete(num);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
