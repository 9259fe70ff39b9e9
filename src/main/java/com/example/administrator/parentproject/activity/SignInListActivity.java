/*
 * Shows a class's sign-in list for the type given in the Intent, built from a student list passed
 * in the Intent, from a report fetched from the server, or from both. initData reads the extras,
 * picks the row layout and fills the adapter with local rows. httpHost posts the report query off
 * the main thread and passes the outcome to mHandler, which adds the server rows on the main
 * thread. setListener opens a detail screen for a tapped row, reading from mData or mData2,
 * whichever list filled the adapter. The adapter, mData2 and weekSignIn are shared by these steps,
 * so initData must run before setListener and before any handler message.
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.httpUtil.HttpUrl;
import com.example.administrator.parentproject.adapter.SignInAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.javabean.SignInData;
import com.example.administrator.parentproject.javabean.WeekSignIn;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInListActivity extends BaseActivity {

    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.linear_top)
    LinearLayout linearTop;
    /**
     * Class id sent as classroom_id in the report request; it is 0 when the "classid" extra is
     * absent.
     */
    private int classId;
    private SignInAdapter mSignInAdapter;
    private String type;
    /**
     * Full student list from the "allstudent" extra. The adapter shows it directly only for type
     * "all" with the 日报 title; other types copy a filtered subset into mData2.
     */
    private ArrayList<SignInData> mData;
    /**
     * Rows shown for the filtered types: first the local matches from initData, then the server
     * rows added in handleMessage. Item clicks index into it for those types.
     */
    private ArrayList<SignInData> mData2;
    @BindView(R.id.linear_top2)
    LinearLayout linearTop2;
    @BindView(R.id.line)
    TextView line;
    private String mTitle;
    /**
     * timeScope, startDate and endDate are only forwarded in the request body built by httpHost.
     */
    private String timeScope;
    private String startDate;
    private String endDate;
    /**
     * Parsed server report. It is written on the OkHttp callback thread before message 100 is
     * sent, and it is read only in handleMessage.
     */
    private WeekSignIn weekSignIn;

    /**
     * Wraps mSignInAdapter for the LRecyclerView. It is created in initData, and setListener needs
     * it to attach the click handler.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_sign_in_list;
    }

    @Override
    public void initData() {
        // The type and title extras must be present, because equals is called on both below with
        // no null check.
        type = getIntent().getStringExtra("type");
        mTitle = getIntent().getStringExtra("title");
        timeScope = getIntent().getStringExtra("timeScope");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        classId = getIntent().getIntExtra("classid", 0);
        mData = (ArrayList<SignInData>) getIntent().getSerializableExtra("allstudent");
        mData2 = new ArrayList<>();
        titleTv.setText(getIntent().getStringExtra("context"));

        // For the full list, the divider line and one of two header rows are shown: linearTop2 for
        // the 日报 title, linearTop for any other title.
        if (type.equals("all")) {
            if (mTitle.equals("日报")) {
                linearTop2.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }else{
                linearTop.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
        }

        // Span 1 in vertical orientation, so the rows stack as a single column.
        MyGridLayoutManager mMyGridLayoutManager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, MyGridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(mMyGridLayoutManager);
        // Draws a 1dp divider between rows, inset 12dp on both sides.
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.dp_1)
                .setRightPadding(R.dimen.dp_12)
                .setLeftPadding(R.dimen.dp_12)
                .setColorResource(R.color.line_color)
                .build();
        recycler.addItemDecoration(divider);

        // There are four data paths. Type "all" with 日报 shows mData as is and sends no request.
        // Type "all" with another title shows only the server rows added by handleMessage. Every
        // other type shows a filtered copy of mData and, unless the title is 日报, adds server rows
        // after the request.
        if (type.equals("all")) {
            if (mTitle.equals("日报")) {
                mSignInAdapter = new SignInAdapter(this, R.layout.signin_item2, type, mTitle);
                mLRecyclerViewAdapter = new LRecyclerViewAdapter(mSignInAdapter);
                recycler.setAdapter(mLRecyclerViewAdapter);
                mSignInAdapter.addAll(mData);
            } else {
                mSignInAdapter = new SignInAdapter(this, R.layout.signin_item, type, mTitle);
                mLRecyclerViewAdapter = new LRecyclerViewAdapter(mSignInAdapter);
                recycler.setAdapter(mLRecyclerViewAdapter);
                httpHost();
            }
        } else {
            if (type.equals("signin")) {
                mSignInAdapter = new SignInAdapter(this, R.layout.signin_item2, type, mTitle);
                mLRecyclerViewAdapter = new LRecyclerViewAdapter(mSignInAdapter);
                recycler.setAdapter(mLRecyclerViewAdapter);
                mData2.clear();
                // Keeps the students whose state is "0". For example, states "0","1","0","2" leave
                // the first and third student in mData2.
                for (int j = 0; j < mData.size(); j++) {
                    if (mData.get(j).getState().equals("0")) {
                        mData2.add(mData.get(j));
                    }
                }
                mSignInAdapter.addAll(mData2);
                // For other titles the request runs after the local rows are added. handleMessage
                // appends the server rows to mData2 and shows mData2 again.
                if(!mTitle.equals("日报")){
                    httpHost();
                }
            } else if (type.equals("nosignin")) {
                mSignInAdapter = new SignInAdapter(this, R.layout.signin_item2, type, mTitle);
                mLRecyclerViewAdapter = new LRecyclerViewAdapter(mSignInAdapter);
                recycler.setAdapter(mLRecyclerViewAdapter);
                mData2.clear();
                // Same filter with state "1"; handleMessage gives server rows for this type the
                // same code.
                for (int j = 0; j < mData.size(); j++) {
                    if (mData.get(j).getState().equals("1")) {
                        mData2.add(mData.get(j));
                    }
                }
                mSignInAdapter.addAll(mData2);
                if(!mTitle.equals("日报")){
                    httpHost();
                }
            } else {
                // Any type other than all, signin and nosignin filters on state "2". handleMessage
                // adds server rows only when the type is exactly "late".
                mSignInAdapter = new SignInAdapter(this, R.layout.signin_item2, type, mTitle);
                mLRecyclerViewAdapter = new LRecyclerViewAdapter(mSignInAdapter);
                recycler.setAdapter(mLRecyclerViewAdapter);
                mData2.clear();
                for (int j = 0; j < mData.size(); j++) {
                    if (mData.get(j).getState().equals("2")) {
                        mData2.add(mData.get(j));
                    }
                }
                mSignInAdapter.addAll(mData2);
                if(!mTitle.equals("日报")){
                    httpHost();
                }
            }
        }
    }

    @Override
    public void setListener() {
        // Pull-to-refresh and load-more are both off, so the list changes only through initData
        // and mHandler.
        recycler.setPullRefreshEnabled(false);
        recycler.setLoadMoreEnabled(false);
        // Uses mLRecyclerViewAdapter from initData, so this must run after it.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (type.equals("all") && !mTitle.equals("日报")) {
                    // rows of the full summary list open nothing
                } else if (type.equals("all") && mTitle.equals("日报")) {
                    if (mData.get(position).getState().equals("0")) {
                        Intent intent = new Intent(SignInListActivity.this, SignInXQActivity.class);
                        intent.putExtra("name", mData.get(position).getName());
                        intent.putExtra("time", "正常打卡时间：" + mData.get(position).getTime());
                        intent.putExtra("avatar", mData.get(position).getPicture());
                        startActivity(intent);
                    }
                    if (mData.get(position).getState().equals("2")) {
                        Intent intent = new Intent(SignInListActivity.this, SignInXQActivity.class);
                        intent.putExtra("name", mData.get(position).getName());
                        intent.putExtra("time", "迟到打卡时间：" + mData.get(position).getTime());
                        intent.putExtra("avatar", mData.get(position).getPicture());
                        startActivity(intent);
                    }
                } else if (!type.equals("all") && mTitle.equals("日报")) {
                    if (mData2.get(position).getState().equals("0")) {
                        Intent intent = new Intent(SignInListActivity.this, SignInXQActivity.class);
                        intent.putExtra("name", mData2.get(position).getName());
                        intent.putExtra("time", "正常打卡时间：" + mData2.get(position).getTime());
                        intent.putExtra("avatar", mData2.get(position).getPicture());
                        startActivity(intent);
                    }
                    if (mData2.get(position).getState().equals("2")) {
                        Intent intent = new Intent(SignInListActivity.this, SignInXQActivity.class);
                        intent.putExtra("name", mData2.get(position).getName());
                        intent.putExtra("time", "迟到打卡时间：" + mData2.get(position).getTime());
                        intent.putExtra("avatar", mData2.get(position).getPicture());
                        startActivity(intent);
                    }
                } else {
                    // Filtered lists under other titles open the per-child screen with the row's
                    // user id and name. mData2 also holds the server rows added by handleMessage,
                    // so positions past the local rows land on those.
                    Intent intent = new Intent(SignInListActivity.this, ChildSigninActivity.class);
                    intent.putExtra("userid", mData2.get(position).getUserId());
                    intent.putExtra("name", mData2.get(position).getName());
                    startActivity(intent);
                }
            }
        });

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    //http请求
    private void httpHost() {
        // The request is built on a new thread and then queued with OkHttp, whose callbacks also
        // run off the main thread. Results reach the UI only through mHandler.
        new Thread() {
            public void run() {                                 //创建子线程
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                //提交json数据
                JSONObject jsonObject = new JSONObject();
                try {
                    // The body carries the class id, the date range and the time scope read in
                    // initData.
                    jsonObject.put("classroom_id", classId);
                    jsonObject.put("start_date", startDate);
                    jsonObject.put("end_date", endDate);
                    jsonObject.put("time_scope", timeScope);
                } catch (JSONException s) {
                    s.printStackTrace();
                }
                OkHttpClient mOkHttpClient = new OkHttpClient();
                RequestBody body = RequestBody.create(JSON, String.valueOf(jsonObject));
                String url = String.format(HttpUrl.BASE_URL_SIGN + "sign_in/api/v1/report/classroom/custom", classId, startDate, endDate, mTitle);
                Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                Call call = mOkHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {     //请求失败回调
                        // A network failure sends 101, which mHandler turns into a toast.
                        Log.e("获取周月报详情", "" + e.getMessage());
                        mHandler.sendEmptyMessage(101);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException { //请求成功回调
                        // The body is read into a string once; an empty "err" field marks success.
                        String responses = response.body().string();
                        Log.e("获取周月报详情", responses);
                        if (responses != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(responses);
                                // A body that is not JSON, or that has no "err" key, throws
                                // JSONException here. That exception is dropped, so no message is
                                // sent and the list keeps only its local rows.
                                String err = jsonObject.getString("err");
                                if (err.equals("")) {
                                    Gson gson = new Gson();
                                    weekSignIn = gson.fromJson(responses, WeekSignIn.class);       //重新赋值weekSignIn
                                    // weekSignIn is assigned before message 100 is posted, so
                                    // handleMessage sees the parsed report.
                                    Thread mThread = new Thread() {
                                        @Override
                                        public void run() {                          //创建子线程
                                            mHandler.sendEmptyMessage(100);
                                        }
                                    };
                                    mThread.start();
                                } else {
                                    // A non-empty err sends 102. handleMessage has no branch for
                                    // 102, so nothing visible happens.
                                    mHandler.sendEmptyMessage(102);
                                }
                            } catch (JSONException e) {
                            }
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * A Handler built without a Looper uses the looper of the thread that creates the activity,
     * which is the main thread. That is why handleMessage can update the adapter and show toasts.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For message 100, each server student becomes a SignInData row with the count for the
            // current type as text and the matching state code ("0", "1" or "2"), added after the
            // local rows in mData2. For example, a student with getNormal() 5 on the signin list
            // becomes a row with "5" and state "0".
            if (msg.what == 100) {
                for (int i = 0; i < weekSignIn.getMsg().getAllStudents().size(); i++) {
                    if (type.equals("signin")) {
                        mData2.add(new SignInData(weekSignIn.getMsg().getAllStudents().get(i).getName(), weekSignIn.getMsg().getAllStudents().get(i).getAvatar(), "",
                                weekSignIn.getMsg().getAllStudents().get(i).getNormal() + "", "0", weekSignIn.getMsg().getAllStudents().get(i).getId()));
                    }

                    if (type.equals("nosignin")) {
                        mData2.add(new SignInData(weekSignIn.getMsg().getAllStudents().get(i).getName(), weekSignIn.getMsg().getAllStudents().get(i).getAvatar(), "",
                                weekSignIn.getMsg().getAllStudents().get(i).getAbsence() + "", "1", weekSignIn.getMsg().getAllStudents().get(i).getId()));
                    }

                    if (type.equals("late")) {
                        mData2.add(new SignInData(weekSignIn.getMsg().getAllStudents().get(i).getName(), weekSignIn.getMsg().getAllStudents().get(i).getAvatar(), "",
                                weekSignIn.getMsg().getAllStudents().get(i).getLate() + "", "2", weekSignIn.getMsg().getAllStudents().get(i).getId()));
                    }
                }

                // For type "all", the server students go straight to the adapter, and mData2 stays
                // empty because none of the three type checks match.
                if (type.equals("all")) {
                    mSignInAdapter.addAll(weekSignIn.getMsg().getAllStudents());
                } else {
                    // mData2 already holds the rows added in initData, so it replaces them.
                    mSignInAdapter.setDataList(mData2);
                }

            } else if (msg.what == 101) {
                Toast.makeText(SignInListActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        }
    };


}
