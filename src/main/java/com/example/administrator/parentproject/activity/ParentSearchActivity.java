/*
 * Searches articles by keyword. Tapping the search button posts message 0 to mHandler, which
 * clears the previous results and calls httpPost, and httpPost sends the search box text to the
 * "findposts" endpoint. The reply's entries are turned into Product rows kept in mData for item
 * taps, while the adapter is filled from the same parsed entries. Tapping a row opens
 * ParentWebActivity with that row's cloud URL, and a message-only callback is shown as a long
 * toast.
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.ArticleAdapter;
import com.example.administrator.parentproject.adapter.Product;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.javabean.ParentXtList;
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

public class ParentSearchActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.nosure)
    TextView nosure;
    @BindView(R.id.relative)
    LinearLayout relative;
    @BindView(R.id.search_recycler)
    LRecyclerView searchRecycler;

    private Call<ResponseBody> data;
    private CommitParam commitParam;
    /**
     * Runs parallel to the adapter's rows; item clicks read the URL from here by position.
     */
    private List<Product> mData;
    private ArticleAdapter mParentAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private boolean isLoadMore = false;

    @Override
    public int intiLayout() {
        return R.layout.activity_parent_search;
    }

    @Override
    public void initData() {
        mData = new ArrayList<>();
        // One span, so the results show one per row.
        GridLayoutManager manager = new GridLayoutManager(MyApplication.getContextObject(),1);
        searchRecycler.setLayoutManager(manager);
        mParentAdapter = new ArticleAdapter(MyApplication.getContextObject(),R.layout.article_item,"news");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mParentAdapter);
        searchRecycler.setAdapter(mLRecyclerViewAdapter);
        searchRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    public void setListener() {
        // Refresh and load-more are off, so each search returns a single batch.
        searchRecycler.setPullRefreshEnabled(false);
        searchRecycler.setLoadMoreEnabled(false);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ParentSearchActivity.this, ParentWebActivity.class);
                // position indexes mData, so mData and the adapter must keep the same order and
                // length.
                intent.putExtra("yun_url", mData.get(position).fileUrl);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.back, R.id.nosure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.nosure:  //搜索查询信息
                // Marks a fresh search, so the handler empties both lists before sending the
                // request.
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
                break;
        }
    }

    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // isLoadMore is only ever set to false in this class, so every message 0
                    // resets page to 1 and clears the old results.
                    if (!isLoadMore) {
                        page = 1;
                        mData.clear();
                        mParentAdapter.clear();
                    }
                    httpPost();
                    break;
            }
        }
    };

    int page = 1;

    private void httpPost(){
        //初始化commitParam
        commitParam = new CommitParam();
        commitParam.setWord(edSearch.getText().toString());
        Map<String, String> map = commitParam.getData();
        // A search still waiting for its answer gives way to this one.
        if (data != null) {
            data.cancel();
        }
        data = RetrofitBean.getApi2().getParentXt("findposts",map);
        SimpleCallBack simpleCallBack = new SimpleCallBack("示例课堂搜索") {
            @Override
            protected void showData(int code, String models) {
                super.showData(code, models);
                ParentXtList parentXtListList = new Gson().fromJson(models,ParentXtList.class);
                for (ParentXtList.ResultBean resultBean : parentXtListList.getResult()){
                    // Each result becomes a Product with its id and hit count turned into text,
                    // the literal "news" as its type, and its cloud URL last.
                    mData.add(new Product(resultBean.getId()+"",resultBean.getPostTitle(),resultBean.getPostExcerpt(),resultBean.getPostSource(),"","news",resultBean.getPostHits()+"",resultBean.getYunUrl()));
                }
                // mData was cleared before the request, so an empty result list leaves it empty
                // and triggers a prompt to enter a new keyword.
                if (mData.size()==0){
                    ParentSearchActivity.this.toastShort("请重新输入关键字");
                }
                // The adapter receives the raw result beans, not the Product rows built above.
                mParentAdapter.addAll(parentXtListList.getResult());
            }

            @Override
            protected void showData(String msg) {
                super.showData(msg);
                ParentSearchActivity.this.toastLong(msg);
            }
        };
        data.enqueue(simpleCallBack);
    }
}
