/*
 * Shows one child's sign-in report for a date range. It reads the login token and the last chosen
 * child from shared preferences, posts the child id and range on a background thread, and passes
 * the parsed result to a main-thread Handler that fills the counts, dates and record list. The two
 * date pickers and the child popup each change startDate, endDate or classId and then call
 * httpHost again, so every request reads those fields at the moment its thread runs. The child
 * popup depends on initChild having filled listChild; while that list is empty, only a toast
 * appears. Tapping a normal or late record opens a detail screen.
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.httpUtil.HttpUrl;
import com.example.administrator.parentproject.adapter.MyListViewAdapter;
import com.example.administrator.parentproject.adapter.SignInAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.bean.Child;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.SignXQ;
import com.example.administrator.parentproject.utils.ListViewAdaptWidth;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.example.administrator.parentproject.utils.TimeStampUtil;
import com.example.administrator.parentproject.widget.CustomDatePicker;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ChildSigninActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_bg)
    TextView tvBg;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.select_start_date)
    TextView selectStartDate;
    @BindView(R.id.linear_start_date)
    LinearLayout linearStartDate;
    @BindView(R.id.zhi)
    TextView zhi;
    @BindView(R.id.select_end_date)
    TextView selectEndDate;
    @BindView(R.id.linear_end_date)
    LinearLayout linearEndDate;
    @BindView(R.id.signin_num)
    TextView signinNum;
    @BindView(R.id.late_num)
    TextView lateNum;
    @BindView(R.id.nosignin_num)
    TextView nosigninNum;
    @BindView(R.id.more_iv)
    ImageView moreIv;
    @BindView(R.id.more_tv)
    TextView moreTv;
    private String name;
    /**
     * Range bounds sent with each request as yyyy-MM-dd. startDate starts as an empty string and
     * initDatePicker sets endDate to today. Both are then overwritten by the dates echoed in each
     * successful response.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Child id taken from the intent. Zero, which is also the default when the extra is absent,
     * means the stored classId is used instead.
     */
    private int userId;
    /**
     * URL of the latest report request, written from the request thread.
     */
    private String format;
    private SharedPreferencesHelper sharedSign;//获得缓存里面的数据
    /**
     * Id of the chosen child, saved as signInId so the choice is read back on the next start. It
     * is only sent when userId is 0.
     */
    private int classId;//id
    private String signInName;//孩子名
    private SignInAdapter mSignInAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private MyListViewAdapter myListViewAdapter;
    private SharedPreferencesHelper shared;
    private String token;
    /**
     * Children loaded by initChild. The list stays empty until that call's response arrives, and
     * showChild builds the popup adapter on it.
     */
    private ArrayList<Child.ResultBean> listChild;
    private Call<ResponseBody> data;
    private ListViewAdaptWidth xkSxLv;
    private PopupWindow newDialog;

    private CustomDatePicker customDatePicker, customDatePicker2;

    @Override
    public void initData() {
        tvBg.getBackground().setAlpha(100);//设置背景透明度
        shared = new SharedPreferencesHelper(this, "user");
        token = shared.getSharedPreference("token", "").toString();

        sharedSign = new SharedPreferencesHelper(MyApplication.getContextObject(), "signinfochild");
        classId = (int) sharedSign.getSharedPreference("signInId", 0);
        signInName = sharedSign.getSharedPreference("signInName", "").toString();

        userId = getIntent().getIntExtra("userid", 0);
        name = getIntent().getStringExtra("name");
        // Only a title equal to this fixed string shows the child switcher and loads the child
        // list. Other titles report on the passed or stored id alone.
        if (name.equals("孩子签到通知")) {
            moreIv.setVisibility(View.VISIBLE);
            moreTv.setVisibility(View.VISIBLE);
            // An empty stored name keeps the layout's default text.
            if (!signInName.equals("")) {
                moreTv.setText(signInName);
            }
            initChild();
        }
        titleTv.setText(name);
        initDatePicker();
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, MyGridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(myGridLayoutManager);
        // An adapter with an empty name, so the list exists before the first response. The Handler
        // replaces it with one that carries the child's name.
        mSignInAdapter = new SignInAdapter(this, R.layout.child_signin, "child", "");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mSignInAdapter);
        recycler.setAdapter(mLRecyclerViewAdapter);
        httpHost();

    }


    @Override
    public void setListener() {
        recycler.setPullRefreshEnabled(false);//下拉刷新
        recycler.setLoadMoreEnabled(false);//上拉加载更多
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_child_signin;
    }

    //获取孩子信息的方法
    private void initChild() {
        listChild = new ArrayList<>();
        data = RetrofitBean.getApi2().getChild(token);
        data.enqueue(new SimpleCallBack("孩子信息") {
            @Override
            protected void showData(int code, String message) {
                super.showData(code, message);
                Child bean = new Gson().fromJson(message, Child.class);
                listChild.clear();
                listChild.addAll(bean.getResult());
            }

            @Override
            protected void showData(String message) {
                super.showData(message);
            }
        });
    }


    /**
     * The request is built on its own thread, and OkHttp's enqueue delivers the answer on yet
     * another thread, so results go through mHandler instead of touching views. Message 100
     * carries the parsed report, 101 means a network failure, and 102 means a server error or a
     * body that cannot be parsed.
     */
    private void httpHost() {
        new Thread() {
            @Override
            public void run() {
                MediaType text = MediaType.parse("application/json; charset=utf-8");
                JSONObject jsonObject = new JSONObject();
                try {
                    // An id from the intent wins; with userId 0 the stored child id is sent.
                    // Example: userId 0 and classId 57 give user_id 57.
                    if(userId == 0){
                        jsonObject.put("user_id",classId);
                    }else {
                        jsonObject.put("user_id", userId);
                    }
                    // On the first request startDate is still empty, so an empty string is sent.
                    jsonObject.put("start_date", startDate);
                    jsonObject.put("end_date", endDate);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OkHttpClient client = new OkHttpClient();
                //创建请求体对象，指定其数据类型，数据内容
                RequestBody body = RequestBody.create(text, String.valueOf(jsonObject));
                // Makes the same id choice as the body; the id and dates are passed as format
                // arguments to the URL string.
                if(userId == 0){
                    ChildSigninActivity.this.format = String.format(HttpUrl.BASE_URL_SIGN + "sign_in/api/v1/report/user", classId, startDate, endDate);
                }else {
                    ChildSigninActivity.this.format = String.format(HttpUrl.BASE_URL_SIGN + "sign_in/api/v1/report/user", userId, startDate, endDate);
                }

                Request request = new Request.Builder()
                        .url(format)
                        .post(body)
                        .build();

                //创建call对象，使用call对象重写的enqueue访问接口，传入回调函数
                okhttp3.Call call = client.newCall(request);
                call.enqueue(new okhttp3.Callback() {
                    //失败回调
                    @Override
                    public void onFailure(okhttp3.Call call1, IOException e) {
                        Log.e("获取日周月报", "" + e.getMessage());
                        mHandler.sendEmptyMessage(101);
                    }

                    //成功回调
                    @Override
                    public void onResponse(okhttp3.Call call, Response response) throws IOException {
                        // string() consumes the body, so it cannot be read a second time.
                        final String message = response.body().string();
                        Log.e("获取日周月报", message);
                        if (message != null) {
                            try {
                                //判断是否有错误信息
                                JSONObject jsonObject = new JSONObject(message);
                                // The report counts as valid only when err is an empty string. A
                                // missing err field makes getString throw JSONException, which
                                // also ends in message 102.
                                if (jsonObject.getString("err").equals("")) {
                                    //解析
                                    // Each answer goes with its own message, so a later answer
                                    // cannot change the records of the one shown.
                                    final SignXQ signXQ = new Gson().fromJson(message, SignXQ.class);
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            // obtainMessage targets mHandler, so the report is
                                            // handled on the handler's thread, not on this one.
                                            mHandler.obtainMessage(100, signXQ).sendToTarget();
                                        }
                                    }.start();
                                } else {
                                    mHandler.sendEmptyMessage(102);
                                }
                            } catch (JSONException e) {
                                mHandler.sendEmptyMessage(102);
                            }
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it uses that
     * thread's Looper and all view updates below run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // On success the counts and dates are filled, then both adapters are rebuilt so the
            // row adapter carries the student's name. The recycler's adapter is replaced rather
            // than added to.
            if (msg.what == 100) {
                final SignXQ signXQ = (SignXQ) msg.obj;
                signinNum.setText("打卡次数" + signXQ.getMsg().getStudent().getNormal());
                lateNum.setText("迟到次数" + signXQ.getMsg().getStudent().getLate());
                nosigninNum.setText("未打卡次数" + signXQ.getMsg().getStudent().getAbsence());
                selectStartDate.setText(signXQ.getMsg().getStartDate());
                selectEndDate.setText(signXQ.getMsg().getEndDate());
                // The server's dates become the new range, so the next picker change sends them
                // back along with the bound that changed.
                startDate = signXQ.getMsg().getStartDate();
                endDate = signXQ.getMsg().getEndDate();
                // A new adapter per response drops rows from an earlier range instead of merging
                // them.
                mSignInAdapter = new SignInAdapter(ChildSigninActivity.this, R.layout.child_signin, "child", signXQ.getMsg().getStudent().getName());
                mLRecyclerViewAdapter = new LRecyclerViewAdapter(mSignInAdapter);
                recycler.setAdapter(mLRecyclerViewAdapter);
                mSignInAdapter.addAll(signXQ.getMsg().getStudent().getRecords());
                //跳转到详情界面
                mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        // Only normal and late records open details; taps on any other status are
                        // ignored. The timestamp string is parsed as an int before TimeStampUtil
                        // formats it.
                        if (signXQ.getMsg().getStudent().getRecords().get(i).getSignInStatus().equals("normal")) {
                            //跳转到详情页
                            Intent intent = new Intent(ChildSigninActivity.this, SignInXQActivity.class);
                            intent.putExtra("name", signXQ.getMsg().getStudent().getName());
                            intent.putExtra("time", "正常打卡时间：" + signXQ.getMsg().getStudent().getRecords().get(i).getDate() + " " +
                                    TimeStampUtil.transForDate2(Integer.valueOf(signXQ.getMsg().getStudent().getRecords().get(i).getRecord().getTimestamp())));
                            intent.putExtra("avatar", signXQ.getMsg().getStudent().getRecords().get(i).getRecord().getPictureAddr());
                            startActivity(intent);
                        }
                        if (signXQ.getMsg().getStudent().getRecords().get(i).getSignInStatus().equals("late")) {
                            //跳转到详情页
                            Intent intent = new Intent(ChildSigninActivity.this, SignInXQActivity.class);
                            intent.putExtra("name", signXQ.getMsg().getStudent().getName());
                            intent.putExtra("time", "迟到打卡时间：" + signXQ.getMsg().getStudent().getRecords().get(i).getDate() + " " +
                                    TimeStampUtil.transForDate2(Integer.valueOf(signXQ.getMsg().getStudent().getRecords().get(i).getRecord().getTimestamp())));
                            intent.putExtra("avatar", signXQ.getMsg().getStudent().getRecords().get(i).getRecord().getPictureAddr());
                            startActivity(intent);
                        }
                    }
                });
            } else if (msg.what == 101) {
                toastLong("网络状态异常");
            } else if (msg.what == 102) {
                toastLong("获取打卡记录失败");
            }
        }
    };

    private String now;

    /**
     * Both pickers run from a fixed earliest time up to now, with the time part hidden. Each pick
     * keeps only the text before the space, stores it in the matching bound and reloads the
     * report, so a yyyy-MM-dd HH:mm value becomes yyyy-MM-dd.
     */
    private void initDatePicker() {
        // now is fixed when this runs, so the pickers' upper bound and starting position do not
        // advance while the screen stays open; only its date part is shown and sent.
        now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        selectEndDate.setText(now.split(" ")[0]);
        endDate = now.split(" ")[0];
        String beginTime = "2010-01-01 00:00";
        //时间选择后回调
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                startDate = time.split(" ")[0];
                selectStartDate.setText(startDate);
                httpHost();

            }
        }, beginTime, now);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
        //时间选择后回调
        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                endDate = time.split(" ")[0];
                selectEndDate.setText(endDate);
                httpHost();

            }
        }, beginTime, now);
        customDatePicker2.showSpecificTime(false);
        customDatePicker2.setIsLoop(false);
    }

    /**
     * Both pickers open at now rather than at the selected date. The image and text of the child
     * switcher share one path, which rebuilds the popup on each click.
     */
    @OnClick({R.id.linear_start_date, R.id.linear_end_date, R.id.more_iv, R.id.more_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_start_date:
                customDatePicker.show(now);
                break;
            case R.id.linear_end_date:
                customDatePicker2.show(now);
                break;
            case R.id.more_iv:
            case R.id.more_tv:
                initPop();
                break;
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    //初始化小弹框
    private void initPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_nj_sign, null);
        TextView xkSxNj = (TextView) view.findViewById(R.id.xk_sx_nj);
        TextView xian1 = (TextView) view.findViewById(R.id.xian1);
        xian1.setVisibility(View.GONE);
        xkSxNj.setVisibility(View.GONE);
        xkSxLv = (ListViewAdaptWidth) view.findViewById(R.id.xk_sx_lv);
        newDialog = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        newDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //隐藏灰色背景
                tvBg.setVisibility(View.GONE);
            }
        });
        //加载小列表
        showChild();
    }

    //显示popupWindow
    public void show(View view) {
        tvBg.setVisibility(View.VISIBLE);
        //判断是否是7.0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            newDialog.showAsDropDown(view);//显示在某个控件的下面
        } else {
            newDialog.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 0, view.getHeight());
        }
    }

    //初始化并显示孩子列表
    private void showChild() {
        try {
            Log.e("加载数据", "showNj");
            myListViewAdapter = new MyListViewAdapter(ChildSigninActivity.this, listChild, "child", true, true);//列表
            xkSxLv.setAdapter(myListViewAdapter);
            myListViewAdapter.notifyDataSetChanged();//更新数据

            //给列表上面的条目添加点击事件
            xkSxLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    newDialog.dismiss();
                    Log.e("加载数据", "onItemClick");
                    moreTv.setText(listChild.get(position).getUserNicename());
                    classId = listChild.get(position).getId();
                    sharedSign.put("signInId", classId);//把ID放到缓存，读取时使用
                    sharedSign.put("signInName", listChild.get(position).getUserNicename());//把孩子名放到缓存，读取时使用
                    httpHost();
                }
            });
            // An empty list, meaning no response yet or no bound children, shows a toast and never
            // opens the popup.
            if (listChild.size() > 0) {
                show(moreTv);
            } else {
                Toast.makeText(MyApplication.getContextObject(), "请先绑定您的孩子", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
