/*
 * Shows one class's attendance report for a day, week or month, chosen by the title argument,
 * inside a pull-to-refresh list whose header holds date pickers, count or rate labels and a ring
 * chart. initView reads the arguments and sets up the list and header; initData fills the default
 * dates and sends the first overview request through httpHost; each refresh or date choice sends
 * it again. Network callbacks run off the main thread, store their parsed result in jsonObjectMsg
 * or signIn, and post a numbered message to mHandler, which updates the views. For the daily title
 * the overview handler chains a second request, httpHost2, for per-student records that fill the
 * list. startDate, endDate and timeScope are shared by the pickers, both requests and the list
 * screens opened from the header.
 */
package com.example.administrator.parentproject.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.httpUtil.HttpUrl;
import com.example.administrator.parentproject.activity.SignInListActivity;
import com.example.administrator.parentproject.activity.SignInXQActivity;
import com.example.administrator.parentproject.adapter.SignInAdapter;
import com.example.administrator.parentproject.base.BaseFragment;
import com.example.administrator.parentproject.javabean.SignIn;
import com.example.administrator.parentproject.javabean.SignInData;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.example.administrator.parentproject.utils.RingView;
import com.example.administrator.parentproject.utils.TimeStampUtil;
import com.example.administrator.parentproject.widget.CustomDatePicker;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInFragment extends BaseFragment {

    /**
     * Pull-to-refresh list whose first row is the inflated header. mHandler checks this field for
     * null before ending a refresh.
     */
    @BindView(R.id.ahead_lv)
    LRecyclerView aheadLv;


    /**
     * Parsed day-detail response, written on the network thread and read by mHandler on message
     * 200.
     */
    private SignIn signIn;
    private SignInAdapter mSignInAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private String mTitle;
    private CustomDatePicker customDatePicker;
    private String now;
    private CustomDatePicker customDatePicker2;
    /**
     * The msg object of the latest successful overview, written on the network thread and read by
     * mHandler on message 100.
     */
    private JSONObject jsonObjectMsg;
    private HeaderViewHolderRecycler mHeaderViewHolderRecycler;
    /**
     * Combined normal, absent and late students from the day detail, tagged "0", "1" and "2". It
     * is passed to every list screen opened from the header, and only message 200 fills it, so for
     * weekly and monthly titles it stays empty.
     */
    private ArrayList<SignInData> mData;
    /**
     * Sent as time_scope. initView sets it to "day", "week" or "month" from the title; any other
     * title leaves it empty.
     */
    private String timeScope = "";
    private int classId;
    /**
     * Per-status lists copied from the day detail. mDataNormal also backs the visible rows and the
     * item-click lookup.
     */
    private ArrayList<SignIn.MsgBean.NormalStudentsBean> mDataNormal;
    private ArrayList<SignIn.MsgBean.LateStudentsBean> mDataLate;
    private ArrayList<SignIn.MsgBean.AbsenceStudentsBean> mDataAbsence;
    /**
     * Dates sent with each request and passed to the list screens. Pickers write full dates, or
     * year-month for the monthly title. A weekly overview reply overwrites both with the range the
     * server reports.
     */
    private String startDate = "";
    private String endDate = "";


    /**
     * Packs the title, the flag string and the class id into arguments so they survive fragment
     * re-creation; initView reads the title and class id back.
     */
    public static SignInFragment newInstance(String title,String allData, int classid) {
        SignInFragment signInFragment = new SignInFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("flag",allData);
        bundle.putInt("classid",classid);
        Log.e("classid",classid+"");
        signInFragment.setArguments(bundle);
        return signInFragment;
    }


    @Override
    protected void initView() {
        // getArguments() is non-null only when the fragment was built through newInstance or given
        // arguments some other way. A direct construction throws here.
        mTitle = getArguments().getString("title");
        classId = getArguments().getInt("classid");
        Log.e("classID",mTitle+classId);
        mData = new ArrayList<>();
        mDataNormal = new ArrayList<>();
        mDataAbsence = new ArrayList<>();
        mDataLate = new ArrayList<>();
        // 重写头部布局
        View headerView=LayoutInflater.from(getActivity()).inflate(R.layout.signin_top,null,false);
        mHeaderViewHolderRecycler = new HeaderViewHolderRecycler(headerView);
        //创建默认的线性LayoutManager
        MyGridLayoutManager mMyGridLayoutManager = new MyGridLayoutManager(getActivity(), 1, MyGridLayoutManager.VERTICAL,false);
        aheadLv.setLayoutManager(mMyGridLayoutManager);
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.dp_1)
                .setRightPadding(R.dimen.dp_12)
                .setLeftPadding(R.dimen.dp_12)
                .setColorResource(R.color.line_color)
                .build();
        aheadLv.addItemDecoration(divider);

        mSignInAdapter = new SignInAdapter(getActivity(), R.layout.signin_item2,"signinfragment",mTitle);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mSignInAdapter);
        // The wrapper places the header above the rows produced by mSignInAdapter.
        mLRecyclerViewAdapter.addHeaderView(headerView);
        aheadLv.setAdapter(mLRecyclerViewAdapter);
        // The three title checks are separate ifs; a title matching none keeps the layout defaults
        // and an empty timeScope. Daily hides the start date, the text between the dates and the
        // ring block, and shows the list heading. Weekly shows both dates and the ring. Monthly
        // shows only the end date and the ring.
        if (mTitle.equals("日报")){
            timeScope = "day";
            mHeaderViewHolderRecycler.zhi.setVisibility(View.GONE);
            mHeaderViewHolderRecycler.linearStartDate.setVisibility(View.GONE);
            mHeaderViewHolderRecycler.ringview.setVisibility(View.GONE);
            mHeaderViewHolderRecycler.lineTv.setVisibility(View.VISIBLE);
            mHeaderViewHolderRecycler.aheadTv.setVisibility(View.VISIBLE);
        }
        if (mTitle.equals("周报")){
            timeScope = "week";
            mHeaderViewHolderRecycler.zhi.setVisibility(View.VISIBLE);
            mHeaderViewHolderRecycler.linearStartDate.setVisibility(View.VISIBLE);
            mHeaderViewHolderRecycler.ringview.setVisibility(View.VISIBLE);
            mHeaderViewHolderRecycler.ringView.setVisibility(View.VISIBLE);
            mHeaderViewHolderRecycler.lineTv.setVisibility(View.GONE);
            mHeaderViewHolderRecycler.aheadTv.setVisibility(View.GONE);
        }
        if (mTitle.equals("月报")){
            timeScope = "month";
            mHeaderViewHolderRecycler.zhi.setVisibility(View.GONE);
            mHeaderViewHolderRecycler.linearStartDate.setVisibility(View.GONE);
            mHeaderViewHolderRecycler.ringview.setVisibility(View.VISIBLE);
            mHeaderViewHolderRecycler.ringView.setVisibility(View.VISIBLE);
            mHeaderViewHolderRecycler.lineTv.setVisibility(View.GONE);
            mHeaderViewHolderRecycler.aheadTv.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        // The pickers and default dates are set before the first request because httpHost reads
        // startDate and endDate.
        initDatePicker();
        httpHost();

    }

    @Override
    protected void setListener() {
        // Only pull-to-refresh is used. Each pull re-sends the overview, and mHandler ends the
        // refreshing state when a result message arrives.
        aheadLv.setLoadMoreEnabled(false);
        aheadLv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                httpHost();
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mDataNormal directly and uses that student's first record.
                // This relies on the rows showing mDataNormal in the same order, which the
                // day-detail handler sets. The timestamp text is parsed as an int before
                // formatting.
                Intent intent = new Intent(getContext(),SignInXQActivity.class);
                intent.putExtra("name",mDataNormal.get(position).getName());
                intent.putExtra("time","正常打卡时间："+mDataNormal.get(position).getRecords().get(0).getDate()+" "+TimeStampUtil.transForDate2(Integer.valueOf(mDataNormal.get(position).getRecords().get(0).getRecord().getTimestamp())));
                intent.putExtra("avatar",mDataNormal.get(position).getRecords().get(0).getRecord().getPictureAddr());
                startActivity(intent);
            }
        });

    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_sign_in;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * A non-static inner class, so its click handler can read the fragment's title, dates, class
     * id and mData directly. The constructor fills its fields through ButterKnife.bind.
     */
    class HeaderViewHolderRecycler {

        @BindView(R.id.ahead_tv)
        LinearLayout aheadTv;

        @BindView(R.id.line_tv)
        TextView lineTv;

        @BindView(R.id.ringView)
        RingView ringView;
        @BindView(R.id.ringview)
        RelativeLayout ringview;


        @BindView(R.id.select_start_date)
        TextView selectStartDate;
        @BindView(R.id.zhi)
        TextView zhi;
        @BindView(R.id.select_end_date)
        TextView selectEndDate;
        @BindView(R.id.linear_start_date)
        LinearLayout linearStartDate;
        @BindView(R.id.linear_end_date)
        LinearLayout linearEndDate;
        @BindView(R.id.all_student)
        TextView allStudent;
        @BindView(R.id.signin_student)
        TextView signinStudent;
        @BindView(R.id.nosignin_student)
        TextView nosigninStudent;
        @BindView(R.id.late_student)
        TextView lateStudent;
        @BindView(R.id.all_person)
        TextView allPerson;


        public HeaderViewHolderRecycler(View view) {
            ButterKnife.bind(this, view);
        }
        
        /**
         * The four count labels open the same list screen with a type of "all", "signin",
         * "nosignin" or "late", plus the current title, scope, class id, dates and mData. The two
         * date rows open their pickers.
         */
        @OnClick({R.id.all_student, R.id.signin_student, R.id.nosignin_student, R.id.late_student, R.id.linear_start_date, R.id.linear_end_date})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.all_student:
                    Intent intent = new Intent(getContext(),SignInListActivity.class);
                    intent.putExtra("type","all");
                    intent.putExtra("context","本班打卡记录");
                    intent.putExtra("title",mTitle);
                    intent.putExtra("timeScope",timeScope);
                    intent.putExtra("classid",classId);
                    intent.putExtra("startDate",startDate);
                    intent.putExtra("endDate",endDate);
                    // An ArrayList goes through the Serializable overload of putExtra, so every
                    // SignInData in it must be serializable.
                    intent.putExtra("allstudent",mData);
                    startActivity(intent);
                    break;
                case R.id.signin_student:
                    Intent intent1 = new Intent(getContext(),SignInListActivity.class);
                    intent1.putExtra("type","signin");
                    intent1.putExtra("title",mTitle);
                    intent1.putExtra("timeScope",timeScope);
                    intent1.putExtra("context","打卡记录");
                    intent1.putExtra("allstudent",mData);
                    intent1.putExtra("classid",classId);
                    intent1.putExtra("startDate",startDate);
                    intent1.putExtra("endDate",endDate);
                    startActivity(intent1);
                    break;
                case R.id.nosignin_student:
                    Intent intent2 = new Intent(getContext(),SignInListActivity.class);
                    intent2.putExtra("type","nosignin");
                    intent2.putExtra("title",mTitle);
                    intent2.putExtra("timeScope",timeScope);
                    intent2.putExtra("allstudent",mData);
                    intent2.putExtra("context","未打卡记录");
                    intent2.putExtra("classid",classId);
                    intent2.putExtra("startDate",startDate);
                    intent2.putExtra("endDate",endDate);
                    startActivity(intent2);
                    break;
                case R.id.late_student:
                    Intent intent3 = new Intent(getContext(),SignInListActivity.class);
                    intent3.putExtra("type","late");
                    intent3.putExtra("title",mTitle);
                    intent3.putExtra("timeScope",timeScope);
                    intent3.putExtra("allstudent",mData);
                    intent3.putExtra("context","迟到记录");
                    intent3.putExtra("classid",classId);
                    intent3.putExtra("startDate",startDate);
                    intent3.putExtra("endDate",endDate);
                    startActivity(intent3);
                    break;
                case R.id.linear_start_date:

                    // now is fixed when initDatePicker runs, so both pickers open at that moment
                    // even if the screen has stayed open much longer.
                    customDatePicker.show(now);
                    break;
                case R.id.linear_end_date:
                    customDatePicker2.show(now);
                    break;
            }
        }
    }
    private void initDatePicker() {
        // Captured once in the form yyyy-MM-dd HH:mm. Its first seven characters give year and
        // month, and the part before the space gives the day.
        now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // The monthly title keeps only year-month in endDate. Other titles put today in endDate
        // and show today in both labels. In both cases startDate stays empty until a start date is
        // picked or a weekly reply supplies one.
        if (mTitle.equals("月报")){
            mHeaderViewHolderRecycler.selectEndDate.setText(now.substring(0,7));
            endDate = now.substring(0,7);
        }else{
            mHeaderViewHolderRecycler.selectStartDate.setText(now.split(" ")[0]);
            mHeaderViewHolderRecycler.selectEndDate.setText(now.split(" ")[0]);
            endDate = now.split(" ")[0];
        }
        // The start picker sets the start label and startDate from the day part of the choice,
        // then re-sends the overview. Its range is capped at now.
        customDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                mHeaderViewHolderRecycler.selectStartDate.setText(time.split(" ")[0]);
                startDate = time.split(" ")[0];
                httpHost();
            }
        }, "2010-01-01 00:00", now);
        // Both pickers are set up before any click can reach them, because the header clicks call
        // show on these fields.
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);

        // The end-date picker updates the end-date label and then re-sends the overview. For the
        // monthly title the chosen value is cut to year-month with substring(0,7).
        customDatePicker2 = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                if (mTitle.equals("月报")){
                    mHeaderViewHolderRecycler.selectEndDate.setText(time.substring(0,7));
                    startDate = time.substring(0,7);
                }else if (mTitle.equals("日报")){
                    mHeaderViewHolderRecycler.selectEndDate.setText(time.split(" ")[0]);
                    startDate = time.split(" ")[0];
                }else{
                    mHeaderViewHolderRecycler.selectEndDate.setText(time.split(" ")[0]);
                    endDate = time.split(" ")[0];
                }

                httpHost();
            }
        }, "2010-01-01 00:00", now);
        if (mTitle.equals("月报")){
            customDatePicker2.showSpecificTime3(true);
        }else{
            customDatePicker2.showSpecificTime(false);

        }
        customDatePicker2.setIsLoop(false);
    }

    /**
     * Runs on a new thread and hands the request to OkHttp's enqueue, whose callback runs on
     * OkHttp's own thread. Neither thread touches views, so results reach the UI only through
     * mHandler. A new OkHttpClient is built on every call.
     */
    private void httpHost(){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                JSONObject map = new JSONObject();
                try {
                    // The body carries the class id, both dates and the scope. Empty dates are
                    // sent as empty strings.
                    map.put("classroom_id",classId);
                    map.put("start_date",startDate);
                    map.put("end_date",endDate);
                    map.put("time_scope",timeScope);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OkHttpClient okHttpClient = new OkHttpClient();
                RequestBody requestBody=RequestBody.create(mediaType,String.valueOf(map));//json为map转成的json串
                // classId, the dates and the scope are format arguments. They appear in the URL
                // only where the base string has matching format specifiers.
                String url = String.format(HttpUrl.BASE_URL_SIGN + "sign_in/api/v1/report/classroom/overview",classId,startDate,endDate,timeScope);
                Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("获取日周月报","" + e.getMessage());
                        mHandler.sendEmptyMessage(101);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // HTTP error statuses arrive here too, not in onFailure. An empty or
                        // non-JSON body makes the parse throw and is reported as 102.
                        String responseData = response.body().string();
                        Log.e("获取日周月报",responseData);
                        if (responseData!=null){
                            JSONObject jsonObject;
                            String err;
                            try {
                                jsonObject = new JSONObject(responseData);
                                // An empty err string marks success. If err is missing, getString
                                // throws, which also leads to 102.
                                err = jsonObject.getString("err");
                                if (err.equals("")){
                                    String msg = jsonObject.getString("msg");
                                    // msg is read as text and parsed again. This works whether the
                                    // server sends it as an object or as a JSON string.
                                    jsonObjectMsg = new JSONObject(msg);
                                    // The field is assigned before message 100 is posted, so the
                                    // handler reads this response.
                                    final Thread thread2 = new Thread(){
                                      @Override
                                      public void run() {
                                          mHandler.sendEmptyMessage(100);
                                      }
                                    };
                                    thread2.start();
                                }else{
                                    mHandler.sendEmptyMessage(102);
                                }
                            } catch (JSONException e) {
                                // a malformed response ends the refresh like a server error
                                mHandler.sendEmptyMessage(102);
                            }
                        }
                    }
                });
            }
        }){};
        thread.start();



    }
    /**
     * Fetches per-student records for one day, sending startDate as date. Only mHandler calls it,
     * after a daily overview, so the two requests run one after the other. The parsed result goes
     * to signIn and is announced with message 200.
     */
    private void httpHost2(){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                JSONObject map = new JSONObject();
                try {
                    map.put("classroom_id",classId);
                    map.put("date",startDate);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OkHttpClient okHttpClient = new OkHttpClient();
                RequestBody requestBody = RequestBody.create(mediaType, String.valueOf(map));//json为map转成的json串
                String url = String.format(HttpUrl.BASE_URL_SIGN + "sign_in/api/v1/report/classroom/day", classId, endDate);
                Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("获取日报详情","" + e.getMessage());
                        mHandler.sendEmptyMessage(101);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String responseData = response.body().string();
                        Log.e("获取日报详情",responseData);
                        if (responseData!=null){
                            JSONObject jsonObject;
                            String err;
                            try {
                                jsonObject = new JSONObject(responseData);
                                err = jsonObject.getString("err");
                                if (err.equals("")){
                                    Gson gson = new Gson();
                                    // Gson maps the whole response onto SignIn. The JSONObject
                                    // parse above serves only to check err.
                                    signIn = gson.fromJson(responseData, SignIn.class);
                                    final Thread thread2 = new Thread(){
                                        @Override
                                        public void run() {
                                            mHandler.sendEmptyMessage(200);
                                        }
                                    };
                                    thread2.start();

                                }else{
                                    mHandler.sendEmptyMessage(102);
                                }
                            } catch (JSONException e) {
                                // a malformed response ends the refresh like a server error
                                mHandler.sendEmptyMessage(102);
                            }
                        }
                    }
                });
            }
        }){};
        thread.start();



    }

    // 消息处理
    private Handler mHandler = new Handler() {
        // Message codes: 100 means the overview was parsed into jsonObjectMsg, 101 a network
        // failure, and 200 the day detail parsed into signIn. 102 and any other code only end the
        // refresh. Handler() binds to the looper of the thread that builds the fragment, so view
        // updates run there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100){
                // The ring stays hidden while values are rebuilt and is shown again just before
                // setShow receives them.
                mHeaderViewHolderRecycler.ringView.setVisibility(View.GONE);
                try {
                    int allCount = jsonObjectMsg.getInt("all_count");
                    int normalCount = jsonObjectMsg.getInt("normal_count");
                    int absenceCount = jsonObjectMsg.getInt("absence_count");
                    int lateCount = jsonObjectMsg.getInt("late_count");
                    // no records in the period: avoid dividing by zero in the rates
                    if (allCount == 0) {
                        allCount = 1;
                    }
                    mHeaderViewHolderRecycler.allStudent.setText("本班打卡记录\n"+jsonObjectMsg.getInt("student_count")+"人");
                    mHeaderViewHolderRecycler.allPerson.setText(jsonObjectMsg.getInt("student_count")+"人");
                    // Daily shows raw counts. Other scopes show rates out of all_count. The first
                    // label and allPerson always show student_count.
                    if (mTitle.equals("日报")){
                        mHeaderViewHolderRecycler.signinStudent.setText("打卡人数\n"+normalCount+"人");
                        mHeaderViewHolderRecycler.nosigninStudent.setText("未打卡人数\n"+absenceCount+"人");
                        mHeaderViewHolderRecycler.lateStudent.setText("迟到人数\n"+lateCount+"人");
                    }else{
                        // The count times 10000 is divided as integers, then divided by 100f.
                        // Example: 7 normal of 9 gives 70000/9 = 7777, shown as 77.77%. The
                        // division truncates before Math.round, so nothing is left to round. With
                        // the zero guard above, a zero count shows 0.0%.
                        mHeaderViewHolderRecycler.signinStudent.setText("打卡率\n"+(Math.round(normalCount*10000/allCount))/100f+"%");
                        mHeaderViewHolderRecycler.nosigninStudent.setText("未打卡率\n"+(Math.round(absenceCount*10000/allCount))/100f+"%");
                        mHeaderViewHolderRecycler.lateStudent.setText("迟到率\n"+(Math.round(lateCount*10000/allCount))/100f+"%");
                    }
                    mHeaderViewHolderRecycler.selectStartDate.setText(jsonObjectMsg.getString("start_date"));
                    // Only the weekly title copies the server's range back into startDate and
                    // endDate. Later refreshes and list screens then use the week the server
                    // chose.
                    if (mTitle.equals("周报")){
                        startDate = jsonObjectMsg.getString("start_date");
                        mHeaderViewHolderRecycler.selectEndDate.setText(jsonObjectMsg.getString("end_date"));
                        endDate = jsonObjectMsg.getString("end_date");
                    }
                    List<Integer> lineColor = new ArrayList<>();
                    // Colours, values and titles are parallel lists in the order normal, absent,
                    // late; setShow pairs them by position.
                    lineColor.add(R.color.green);lineColor.add(R.color.dddddd);lineColor.add(R.color.orange);
                    List<Float> ringData = new ArrayList<>();
                    ringData.add((Math.round(normalCount*10000/allCount))/100f);ringData.add((Math.round(absenceCount*10000/allCount))/100f);ringData.add((Math.round(lateCount*10000/allCount))/100f);
                    List<String> ringTitle = new ArrayList<>();
                    ringTitle.add("打卡率");ringTitle.add("未打卡率");ringTitle.add("迟到率");
                    mHeaderViewHolderRecycler.ringView.setVisibility(View.VISIBLE);
                    mHeaderViewHolderRecycler.ringView.setShow(lineColor, ringData, ringTitle,true, true);
                    // Daily chains the detail request and leaves the refresh open until that
                    // request's own message ends it. Other scopes end the refresh now.
                    if (mTitle.equals("日报")){
                        httpHost2();
                    }else{
                        if (aheadLv!=null) {
                            aheadLv.refreshComplete(10);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 101){
                Toast.makeText(getContext(),"网络请求失败",Toast.LENGTH_SHORT).show();
                if (aheadLv!=null) {
                    aheadLv.refreshComplete(10);
                }
            }else if (msg.what == 200){
                // All four lists are cleared and rebuilt from signIn, so a refresh replaces the
                // rows instead of adding to them.
                mData.clear();
                mDataNormal.clear();
                mDataAbsence.clear();
                mDataLate.clear();
                mDataNormal.addAll(signIn.getMsg().getNormalStudents());
                mDataAbsence.addAll(signIn.getMsg().getAbsenceStudents());
                mDataLate.addAll(signIn.getMsg().getLateStudents());
                for (int i=0;i<mDataNormal.size();i++){
                    // Normal and late entries take the picture and formatted time of their first
                    // record. Each such student needs at least one record, or get(0) throws on the
                    // handler's thread.
                    mData.add(new SignInData(mDataNormal.get(i).getName(),mDataNormal.get(i).getAvatar(),mDataNormal.get(i).getRecords().get(0).getRecord().getPictureAddr(),TimeStampUtil.transForDate2(Integer.valueOf(mDataNormal.get(i).getRecords().get(0).getRecord().getTimestamp())),"0",mDataNormal.get(i).getId()));
                }
                for (int i=0;i<mDataAbsence.size();i++){
                    // Absent students get no picture and the fixed "未打卡" text in place of a time.
                    mData.add(new SignInData(mDataAbsence.get(i).getName(),mDataAbsence.get(i).getAvatar(),"","未打卡","1",mDataAbsence.get(i).getId()));
                }
                for (int i=0;i<mDataLate.size();i++){
                    mData.add(new SignInData(mDataLate.get(i).getName(),mDataLate.get(i).getAvatar(),mDataLate.get(i).getRecords().get(0).getRecord().getPictureAddr(),TimeStampUtil.transForDate2(Integer.valueOf(mDataLate.get(i).getRecords().get(0).getRecord().getTimestamp())),"2",mDataLate.get(i).getId()));
                }
                // The visible rows show only normal students, matching the mDataNormal lookup in
                // the item-click listener.
                mSignInAdapter.setDataList(mDataNormal);
                if (aheadLv!=null) {
                    aheadLv.refreshComplete(10);
                }
            }else{
                // Covers 102 and any unknown code: it ends the refresh without changing the
                // header.
                if (aheadLv!=null) {
                    aheadLv.refreshComplete(10);
                }
            }
        }
    };
}
