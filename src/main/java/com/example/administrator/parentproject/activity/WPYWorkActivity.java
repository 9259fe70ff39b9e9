/*
 * Shows a one-column list of papers loaded from a single network request, and opens a detail
 * screen for the tapped row. initData reads the saved token and the launching intent's
 * class_papers_id and title, builds the recycler with a divider, a one-column grid manager and a
 * WorkAdapter wrapped in an LRecyclerViewAdapter, then posts message 5. The handler answers that
 * message by calling httpPost, whose callback parses the JSON into PGZY and appends its result to
 * both mDataPg and the adapter. setListener uses mLRecyclerViewAdapter, so it depends on initData
 * having created it first.
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.WorkAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.PGZY;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 未批改的作业
 */

public class WPYWorkActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.pgzy_recycler)
    LRecyclerView pgzyRecycler;
    /**
     * Holds the most recently enqueued call; each httpPost replaces it.
     */
    private Call<ResponseBody> data;
    private String token;
    private String class_papers_id;

    private WorkAdapter mWorkAdapter;
    /**
     * Filled and cleared together with mWorkAdapter, so a click position indexes the same item in
     * both.
     */
    private ArrayList<PGZY.ResultBean> mDataPg;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private int page = 0;
    /**
     * Passed to refreshComplete as the number of items just loaded.
     */
    private static final int REQUEST_COUNT = 10;
    private static int mCurrentCounter = 0;
    private static final int TOTAL_COUNTER = 1000;
    /**
     * While false, every response clears both lists and resets page and mCurrentCounter before
     * adding, so a repeated request replaces the rows instead of appending them.
     */
    private boolean isLoadMore = false;

    /**
     * Message 5 is the only one acted on; initData sends it, so the first request starts from the
     * handler queue rather than inside initData.
     */
    private WeakHandler mHandler = new WeakHandler(){
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if(message.what==5){
                httpPost();
            }
        }
    };

    @Override
    public int intiLayout() {
        return R.layout.activity_wpywork;
    }

    @Override
    public void initData() {
        mShared = new SharedPreferencesHelper(this, "user");
        // Falls back to an empty token when nothing is saved under "token"; toString turns the
        // stored value into a String.
        token = mShared.getSharedPreference("token", "").toString();
        mDataPg=new ArrayList<>();
        Intent intent=getIntent();
        // Sent unchanged as the id parameter of the list request.
        class_papers_id=intent.getStringExtra("class_papers_id");
        titleTv.setText(intent.getStringExtra("title"));

        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.dp_1)
                .setLeftPadding(R.dimen.dp_12)
                .setRightPadding(R.dimen.dp_12)
                .setColorResource(R.color.line_color)
                .build();
        pgzyRecycler.addItemDecoration(divider);
        // A span count of 1 makes the grid lay out as a plain vertical list.
        MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, GridLayoutManager.VERTICAL, false);
        pgzyRecycler.setLayoutManager(manager);
        mWorkAdapter=new WorkAdapter(this,R.layout.pgzy2_item,"pgzy2");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mWorkAdapter);
        pgzyRecycler.setAdapter(mLRecyclerViewAdapter);
        mHandler.sendEmptyMessage(5);
    }

    @Override
    public void setListener() {
        // With pull-to-refresh and load-more both off, the list changes only through httpPost
        // calls.
        pgzyRecycler.setLoadMoreEnabled(false);
        pgzyRecycler.setPullRefreshEnabled(false);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(WPYWorkActivity.this,WorkXqActivity.class);
                intent.putExtra("title",titleTv.getText().toString());
                // Concatenating with "" makes each extra a String whatever type the getter
                // returns.
                intent.putExtra("papersid",""+mDataPg.get(position).getPapersid());
                intent.putExtra("id",""+mDataPg.get(position).getId());
                // The detail screen gets empty isfinish and finishid values from this list.
                intent.putExtra("isfinish","");
                intent.putExtra("finishid","");
                startActivity(intent);
            }
        });
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    public void httpPost() {
        // The request sends the action "get_student_post_papers", the token, class_papers_id and
        // "time".
        data = RetrofitBean.getApi2().getZYList("get_student_post_papers", token, class_papers_id, "time");
        data.enqueue(new SimpleCallBack("批改作业") {
            @Override
            protected void showData(int code, String json) {
                super.showData(code, json);
                Gson gson = new Gson();
                if(!isLoadMore) {
                    mDataPg.clear();
                    mWorkAdapter.clear();
                    mCurrentCounter=0;
                    page = 0;
                }
                PGZY pgzy = gson.fromJson(json, PGZY.class);
                // The same result list goes to mDataPg and to the adapter, which keeps the two in
                // the same order.
                mDataPg.addAll(pgzy.getResult());
                mWorkAdapter.addAll(pgzy.getResult());
                // Tells LRecyclerView that loading has finished for this batch.
                pgzyRecycler.refreshComplete(REQUEST_COUNT);
            }
        });
    }
}
