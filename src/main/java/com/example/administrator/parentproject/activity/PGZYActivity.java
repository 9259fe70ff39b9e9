/*
 * Shows the submissions for one assignment. The list's header row displays how many students have
 * not submitted, up to two of their avatars and the class size, and the body lists submitted
 * papers sorted by score or by time. initData posts messages to mHandler, and each message picks a
 * flag for httpPost, which builds the matching Retrofit call and, when the JSON arrives, fills the
 * header or replaces the list. The "wtj" reply posts the "studentnum" request, so those two run in
 * sequence, while the score list loads alongside them. Header taps re-sort the list or open
 * related screens with ids read from the launching intent.
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.WorkAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.PGZY;
import com.example.administrator.parentproject.javabean.WTJList;
import com.example.administrator.parentproject.utils.GlideLoadUtils;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

//批改作业界面
public class PGZYActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.pgzy_recycler)
    LRecyclerView pgzyRecycler;
    /**
     * Read once in initData and sent with every request.
     */
    private String token;
    private String classID;
    /**
     * Intent extra "id", used as the assignment id in every request and passed on under the
     * "class_papers_id" key to two of the screens opened from the header.
     */
    private String id;
    private String class_papers_id;
    private WorkAdapter mWorkAdapter;
    /**
     * Holds the same rows as mWorkAdapter; both are cleared and refilled together.
     */
    private ArrayList<PGZY.ResultBean> mDataPg;
    /**
     * Holds the call most recently built by httpPost; each request replaces it, because a Retrofit
     * call runs only once.
     */
    private Call<ResponseBody> data;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private HeaderViewHolderRecycler mHeaderViewHolderRecycler;

    private static int mCurrentCounter = 0;
    private static final int TOTAL_COUNTER = 1000;
    private static final int REQUEST_COUNT = 10;
    private int page = 0;
    private boolean isLoadMore = false;

    @Override
    public int intiLayout() {
        return R.layout.activity_pgzy;
    }

    @Override
    public void initData() {
        //读取用户登录token
        mShared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
        token = mShared.getSharedPreference("token", "").toString();
        //通过intent接收值
        Intent intent = getIntent();
        class_papers_id = intent.getStringExtra("class_papers_id");
        //班级id
        classID = intent.getStringExtra("classId");
        id = intent.getStringExtra("id");

        titleTv.setText(intent.getStringExtra("title"));
        // Inflated without a parent, so the view is not attached to any group here; it is handed
        // to the list as its header below.
        View itemView = LayoutInflater.from(MyApplication.getContextObject()).inflate(R.layout.pgzy_top, null, false);
        // The header holder is bound now so that the reply handlers can write into its views.
        mHeaderViewHolderRecycler = new HeaderViewHolderRecycler(itemView);
        //加载适配器
        mWorkAdapter = new WorkAdapter(this, R.layout.pgzy2_item, "score");
        // Wraps the item adapter so the header row can sit above the item rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mWorkAdapter);
        //加载头部布局
        mLRecyclerViewAdapter.addHeaderView(itemView);

        //设置分割线
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.dp_1)
                .setLeftPadding(R.dimen.dp_12)
                .setRightPadding(R.dimen.dp_12)
                .setColorResource(R.color.line_color)
                .build();
        pgzyRecycler.addItemDecoration(divider);

        // A vertical grid with a span count of 1, so there is one item per row.
        MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(),1,
                MyGridLayoutManager.VERTICAL,false);
        pgzyRecycler.setLayoutManager(manager);
        pgzyRecycler.setAdapter(mLRecyclerViewAdapter);
        pgzyRecycler.setHasFixedSize(true);

        mDataPg = new ArrayList<>();

        // Message 0 starts the unsubmitted-student request, whose reply then triggers the class
        // size request; message 2 loads the paper list sorted by score.
        mHandler.sendEmptyMessage(0);
        mHandler.sendEmptyMessage(2);

    }

    @Override
    public void setListener() {
        // Pull-to-refresh and load-more are both off, so the whole list comes from a single
        // request per sort order.
        pgzyRecycler.setPullRefreshEnabled(false);
        pgzyRecycler.setLoadMoreEnabled(false);
    }

    //点击
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    private WeakHandler mHandler = new WeakHandler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Maps message codes to request flags: 0 is unsubmitted students, 1 is class size, 2
            // is papers by score and 3 is papers by time.
            switch (msg.what){
                case 0:
                    httpPost("wtj");
                    break;
                case -3:
                    // Stops the list's refresh state using REQUEST_COUNT; the reload callback set
                    // here does nothing.
                    pgzyRecycler.refreshComplete(REQUEST_COUNT);
                    pgzyRecycler.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {

                        }
                    });
                    break;
                case 1:
                    httpPost("studentnum");
                    break;
                case 2:
                    httpPost("score");
                    break;
                case 3:
                    httpPost("time");
                    break;
            }
        }
    };

    /**
     * Picks the request from flag, then sends it asynchronously. The same flag is given to
     * SimpleCallBack and checked again in showData, so each reply is parsed in the way that fits
     * the request that sent it.
     */
    public void httpPost(final String flag){
        if (flag.equals("wtj")){
            data = RetrofitBean.getApi2().getZY("get_exam_student_list",token,id,"","",
                    classID,"");
        }
        if (flag.equals("score")){
            // "score" and "time" use the same action and differ only in the sort key passed last.
            data = RetrofitBean.getApi2().getZYList("get_student_post_papers",token,id,"score");
        }
        if (flag.equals("time")){
            data = RetrofitBean.getApi2().getZYList("get_student_post_papers",token,id,"time");
        }
        if (flag.equals("studentnum")){
            data = RetrofitBean.getApi2().getBJ(token,classID);
        }
        data.enqueue(new SimpleCallBack(flag) {
            @Override
            protected void showData(int code, String models) {
                super.showData(code, models);
                Gson gson = new Gson();
                if(flag.equals("score")){
                    // Both copies are cleared before adding, so a reply replaces the list rather
                    // than appending to it; switching the sort back and forth still shows each
                    // paper once.
                    mDataPg.clear();
                    mWorkAdapter.clear();
                    PGZY pgzy = gson.fromJson(models,PGZY.class);
                    mDataPg.addAll(pgzy.getResult());
                    mWorkAdapter.addAll(pgzy.getResult());
                }
                if(flag.equals("time")){
                    mDataPg.clear();
                    mWorkAdapter.clear();
                    PGZY pgzy = gson.fromJson(models,PGZY.class);
                    mDataPg.addAll(pgzy.getResult());
                    mWorkAdapter.addAll(pgzy.getResult());
                }
                if (flag.equals("wtj")){
                    WTJList wtjList = gson.fromJson(models,WTJList.class);
                    // With one unsubmitted student the avatar goes to iv2; with two, the first
                    // goes to iv2 and the second to iv1. With any other count, including zero or
                    // three and more, the images are left as they were. The count text is set in
                    // every case, so three students show "3".
                    if(wtjList.getResult().size()==1){
                        GlideLoadUtils.getInstance().glideLoad(PGZYActivity.this,wtjList.getResult().get(0).getAvatar()
                                ,mHeaderViewHolderRecycler.iv2,R.mipmap.photo);
                    }
                    if (wtjList.getResult().size()==2){
                        GlideLoadUtils.getInstance().glideLoad(PGZYActivity.this,wtjList.getResult().get(0).getAvatar()
                                ,mHeaderViewHolderRecycler.iv2,R.mipmap.photo);

                        GlideLoadUtils.getInstance().glideLoad(PGZYActivity.this,wtjList.getResult().get(1).getAvatar()
                                ,mHeaderViewHolderRecycler.iv1,R.mipmap.photo);
                    }
                    mHeaderViewHolderRecycler.wtjNum.setText(""+wtjList.getResult().size());
                    //发送第二请求
                    mHandler.sendEmptyMessage(1);
                }
                if (flag.equals("studentnum")){
                    // The class reply is parsed with the same WTJList shape and only its length is
                    // used, so 30 entries show "/30人" beside the unsubmitted count.
                    WTJList wtjList = gson.fromJson(models,WTJList.class);
                    mHeaderViewHolderRecycler. personNum.setText("/"+wtjList.getResult().size()+"人");
                }
            }
        });
    }

    /**
     * An inner, non-static class, so it can reach the activity's adapter, handler and ids; it
     * holds the header row's views, which ButterKnife binds in the constructor.
     */
    class HeaderViewHolderRecycler{

        @BindView(R.id.iv_1)
        ImageView iv1;
        @BindView(R.id.iv_2)
        ImageView iv2;
        @BindView(R.id.wtj_relative)
        RelativeLayout wtjRelative;
        @BindView(R.id.wtj_num)
        TextView wtjNum;
        @BindView(R.id.person_num)
        TextView personNum;
        @BindView(R.id.wpy_work)
        LinearLayout wpyWork;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.score)
        TextView score;

        public HeaderViewHolderRecycler(View view){
            ButterKnife.bind(this,view);
        }

        @OnClick({R.id.score, R.id.time, R.id.wtj_relative, R.id.wpy_work,R.id.wrong_relative})
        public void onViewClicked(View view) {
            // score and time act as a two-way toggle. The tapped one turns red (239, 56, 58) and
            // the other turns grey (141, 141, 141), then the adapter's click flag is set and the
            // list is reloaded in the chosen order.
            switch (view.getId()) {
                case R.id.score:
                    score.setTextColor(Color.rgb(239, 56, 58));
                    time.setTextColor(Color.rgb(141, 141, 141));
                    mWorkAdapter.setClick(false);
                    mHandler.sendEmptyMessage(2);
                    break;
                case R.id.time:
                    time.setTextColor(Color.rgb(239, 56, 58));
                    score.setTextColor(Color.rgb(141, 141, 141));
                    mWorkAdapter.setClick(true);
                    mHandler.sendEmptyMessage(3);
                    break;
                case R.id.wtj_relative:  //未提交的学生
                    // Passes id, not class_papers_id, under the "class_papers_id" key.
                    Intent intent = new Intent(PGZYActivity.this,WTJActivity.class);
                    intent.putExtra("class_papers_id",id);
                    intent.putExtra("classId",classID);
                    startActivity(intent);
                    break;
                case R.id.wpy_work:
                    Intent intent1 = new Intent(PGZYActivity.this,WPYWorkActivity.class);
                    intent1.putExtra("class_papers_id",id);
                    // Carries over the title shown here, which itself came from the intent.
                    intent1.putExtra("title",titleTv.getText().toString());
                    startActivity(intent1);
                    break;
                case R.id.wrong_relative:
                    Intent intent2 = new Intent(PGZYActivity.this,TJActivity.class);
                    // Unlike the other two screens, this one receives all three ids, with
                    // class_papers_id and id sent as separate extras.
                    intent2.putExtra("class_papers_id",class_papers_id);
                    intent2.putExtra("classId",classID);
                    intent2.putExtra("id",id);
                    startActivity(intent2);
                    break;
            }
        }
    }
}
