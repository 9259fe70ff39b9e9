/*
 * Shows a four-column grid of items fetched once when the screen starts. initData reads the saved
 * token and the intent's class_papers_id and classId, sets the adapter and grid, then posts
 * message 0. The handler answers it with httpPost("wtj"), whose callback parses the JSON as
 * WTJList and appends the result to the adapter. The flag is both the callback's tag and the
 * switch that decides whether a response is parsed.
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.os.Message;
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
import com.example.administrator.parentproject.javabean.WTJList;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

/**
 * 未提交的
 */

public class WTJActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.wtj_person)
    LRecyclerView wtjPerson;
    private String token;
    private String class_papers_id;
    /**
     * Read from the "classId" extra and sent as the sixth argument of the list request.
     */
    private String classID;

    private WorkAdapter mWorkAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Message 0 is the only one acted on; it always requests with the "wtj" flag.
     */
    private WeakHandler mHandler=new WeakHandler(){
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if(message.what==0){
                httpPost("wtj");
            }
        }
    };

    @Override
    public int intiLayout() {
        return R.layout.activity_wtj;
    }

    @Override
    public void initData() {
        // Preferences are opened with the application context; a missing token becomes an empty
        // string.
        mShared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
        token = mShared.getSharedPreference("token", "").toString();

        Intent intent=getIntent();
        class_papers_id=intent.getStringExtra("class_papers_id");
        classID=intent.getStringExtra("classId");
        // The "wtj" string and wtj_item layout pick this screen's row style in WorkAdapter.
        mWorkAdapter = new WorkAdapter(this, R.layout.wtj_item, "wtj");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mWorkAdapter);
        // A span count of 4 lays the items out four per row.
        MyGridLayoutManager manager=new MyGridLayoutManager(MyApplication.getContextObject(),4,GridLayoutManager.VERTICAL,false);
        wtjPerson.setLayoutManager(manager);
        wtjPerson.setAdapter(mLRecyclerViewAdapter);
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring itself.
        wtjPerson.setHasFixedSize(true);
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void setListener() {
        // No pull-to-refresh or load-more, so the single request fills the grid.
        wtjPerson.setLoadMoreEnabled(false);
        wtjPerson.setPullRefreshEnabled(false);
    }

    public void httpPost(final String flag) {
        // Sends the action "get_exam_student_list", the token, class_papers_id and classID, with
        // empty strings in the other three positions.
        RetrofitBean.getApi2().getZY("get_exam_student_list", token, class_papers_id, "", "", classID,"")
                .enqueue(new SimpleCallBack(flag) {
            @Override
            protected void showData(int code, String json) {
                super.showData(code, json);
                Gson gson = new Gson();
                // For any other flag the response only reaches the base callback and is not parsed
                // here.
                if(flag.equals("wtj")) {
                    WTJList wtjList = gson.fromJson(json, WTJList.class);
                    // Adds without clearing, so each response is appended to whatever the adapter
                    // already holds.
                    mWorkAdapter.addAll(wtjList.getResult());
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
