/*
 * Shows one of two teacher homework lists in a pull-to-refresh LRecyclerView, chosen by the
 * "title" argument ("发布作业" or "批改作业"). It also hosts a dialog that lists the teacher's classes,
 * used to push a paper to a class. Every request goes through mHandler: message 0 loads the
 * classes, 1 and 3 load the two lists, and 4 pushes the selected paper id to the selected class
 * id. Responses land in SimpleCallBack overrides keyed by the same flag strings ("bj", "fbzy",
 * "pgzy"), which keep mDataZy or mDataTzy in step with mWorkAdapter so adapter positions can index
 * those lists. The shared fields id and classId are set by taps and read when the dialog's send
 * button fires.
 */
package com.example.administrator.parentproject.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.PGZYActivity;
import com.example.administrator.parentproject.adapter.MyListViewAdapter;
import com.example.administrator.parentproject.adapter.WorkAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseFragment;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.IDName;
import com.example.administrator.parentproject.javabean.PGZY;
import com.example.administrator.parentproject.javabean.TeacherZy;
import com.example.administrator.parentproject.javabean.Teacher_BJ;
import com.example.administrator.parentproject.javabean.ZYList;
import com.example.administrator.parentproject.utils.DensityUtil;
import com.example.administrator.parentproject.utils.DialogCircle;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class WorkFragment extends BaseFragment {
    /**
     * Holds the "title" argument; every branch compares it with the two literal titles, so any
     * other value leaves mWorkAdapter null.
     */
    private String mTitle = "";
    /**
     * Class rows shown in the dialog's ListView; a dialog position indexes straight into this
     * list.
     */
    private ArrayList<IDName> mData;
    private MyListViewAdapter myListViewAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private WorkAdapter mWorkAdapter;
    private Teacher_BJ teacher_bj;
    private ArrayList<ZYList.ResultBean> mDataZy;//发布作业
    private ArrayList<TeacherZy.ResultBean> mDataTzy;//批改作业
    private ArrayList<PGZY.ResultBean> mDataPg;
    private static int mCurrentCounter = 0;
    private String token;
    private int page = 0;
    /**
     * Starts empty and is set only by tapping a dialog row; it is also sent as the class filter of
     * the "pgzy" request.
     */
    private String classId = "";
    /**
     * Paper id taken from a "发布作业" row's push button; it is null until then, and the send button
     * requires it to be non-empty.
     */
    private String id;
    private DialogCircle popupWindow;
    private ListView listView;
    private TextView close;
    private TextView send;
    private View popupWindowView;
    /**
     * Chooses between replacing and keeping list data in the handler and the callbacks; onRefresh
     * sets it to false.
     */
    private boolean isLoadMore = false;
    /**
     * Holds the most recent Retrofit call; each httpPost overload reassigns it before enqueueing.
     */
    private Call<ResponseBody> data;
    private static final int REQUEST_COUNT = 10;
    @BindView(R.id.work_recycler)
    LRecyclerView workRecycler;
    /**
     * Turns message codes into requests so initial load, refresh and send all pass through one
     * switch; codes not listed are ignored.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    httpPost("bj");
                    break;
                case 1:
                    // With isLoadMore false, as onRefresh leaves it, this reset is skipped and the
                    // list is cleared in the response callback instead.
                    if (isLoadMore) {
                        mDataZy.clear();
                        mWorkAdapter.clear();
                        page = 0;
                        mCurrentCounter = 0;
                    }
                    httpPost("fbzy");
                    break;
                case 3:
                    if (isLoadMore) {
                        mDataTzy.clear();
                        mWorkAdapter.clear();
                        page = 0;
                        mCurrentCounter = 0;
                    }
                    httpPost("pgzy");
                    break;
                case 4:
                    // Reads the id and classId fields as they are when the message is handled,
                    // after the send button has checked both.
                    httpPost(id, classId);
                    break;
                case -3:
                    // Stops the refresh indicator; the reload listener set after it does nothing.
                    workRecycler.refreshComplete(REQUEST_COUNT);
                    workRecycler.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {

                        }
                    });
                    break;
            }
        }
    };

    public static WorkFragment newInstance(String title, String flag) {
        WorkFragment workFragment = new WorkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("flag", flag);
        workFragment.setArguments(bundle);
        return workFragment;
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_work;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initView() {
        mShared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
        token = mShared.getSharedPreference("token", "").toString();
        // Requires the fragment to be made through newInstance, since getArguments() is otherwise
        // null here.
        mTitle = getArguments().getString("title");
        mData = new ArrayList<>();
        mDataZy = new ArrayList<>();
        mDataTzy = new ArrayList<>();
        mDataPg = new ArrayList<>();
        // Builds the dialog and its ListView now, so they exist before the class response sets the
        // list adapter.
        pop();
    }

    @Override
    protected void initData() {
        //发送消息 网络请求班级
        mHandler.sendEmptyMessage(0);
        // Both branches build the same single-column layout and differ only in the flag given to
        // WorkAdapter and the message sent (3 for "pgzy", 1 for "fbzy").
        if (mTitle.equals("批改作业")) {
            mWorkAdapter = new WorkAdapter(MyApplication.getContextObject(), R.layout.teacher_work_item, "pgzy");
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mWorkAdapter);
            MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, MyGridLayoutManager.VERTICAL, false);
            workRecycler.setLayoutManager(manager);
            workRecycler.setAdapter(mLRecyclerViewAdapter);
            workRecycler.setHasFixedSize(true);
            mHandler.sendEmptyMessage(3);
        }
        if (mTitle.equals("发布作业")) {
            mWorkAdapter = new WorkAdapter(MyApplication.getContextObject(), R.layout.teacher_work_item, "fbzy");
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mWorkAdapter);
            MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, MyGridLayoutManager.VERTICAL, false);
            workRecycler.setLayoutManager(manager);
            workRecycler.setAdapter(mLRecyclerViewAdapter);
            workRecycler.setHasFixedSize(true);
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void setListener() {
        //监听用户点击推送按钮 推送试题班级
        mWorkAdapter.setOnAgreeListener(new WorkAdapter.OnAgreeListener() {
            @Override
            public void delete(int position, String flag) {
                // Only the "fb" flag is handled: it records the row's paper id and toggles the
                // class dialog, so a second tap closes it.
                if (flag.equals("fb")) {
                    id = mDataZy.get(position).getId() + "";
                    if (!popupWindow.isShowing()) {
                        popupWindow.show();
                    } else {
                        popupWindow.dismiss();
                    }
                }
            }
        });
        //刷新
        workRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                if (mTitle.equals("发布作业")) {
                    mHandler.sendEmptyMessage(1);
                } else if (mTitle.equals("批改作业")) {
                    mHandler.sendEmptyMessage(3);
                }
            }
        });
        //点击事件
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the "批改作业" list opens a detail screen; position indexes mDataTzy, which the
                // "pgzy" callback fills in the same order as the adapter.
                if (mTitle.equals("批改作业")) {
                    Intent intent = new Intent(getContext(), PGZYActivity.class);
                    intent.putExtra("class_papers_id", mDataTzy.get(position).getPapersId() + "");
                    intent.putExtra("classId", mDataTzy.get(position).getClassId() + "");
                    intent.putExtra("id", mDataTzy.get(position).getId() + "");
                    intent.putExtra("title", mDataTzy.get(position).getTitle());
                    startActivity(intent);
                }
            }
        });
        //关闭加载更多
        workRecycler.setLoadMoreEnabled(false);
    }

    /**
     * 按类型请求作业列表或班级数据
     *
     * @param flag
     */
    public void httpPost(final String flag) {
        // The two list flags call the same getZY endpoint with different action names; "pgzy" also
        // passes the current classId as a filter.
        if (flag.equals("fbzy")) {
            data = RetrofitBean.getApi2().getZY("lists", token, "", "0", "", "", "");
        }
        if (flag.equals("pgzy")) {
            data = RetrofitBean.getApi2().getZY("get_push_papers", token, "", "", "", classId, "");
        }
        if (flag.equals("bj")) {
            data = RetrofitBean.getApi2().getBj(token);
        }
        // The flag is also given to SimpleCallBack, and both overrides branch on it again.
        data.enqueue(new SimpleCallBack(flag) {

            @Override
            protected void showData(String json) {
                // This overload never parses json: with isLoadMore false it empties the list and
                // rebinds the adapter so an empty list is shown, otherwise it only shows the
                // 暂无更多数据 toast; either way the refresh indicator stops.
                super.showData(json);
                if (flag.equals("fbzy")) {
                    if (!isLoadMore) {
                        mDataZy.clear();
                        mWorkAdapter.setDataList(mDataZy);
                        workRecycler.setAdapter(mLRecyclerViewAdapter);
                        mCurrentCounter = 0;
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    }
                    workRecycler.refreshComplete(REQUEST_COUNT);
                }
                if (flag.equals("pgzy")) {
                    if (!isLoadMore) {
                        mDataTzy.clear();
                        mWorkAdapter.setDataList(mDataTzy);
                        workRecycler.setAdapter(mLRecyclerViewAdapter);
                        mCurrentCounter = 0;
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    }
                    workRecycler.refreshComplete(REQUEST_COUNT);
                }
            }

            @Override
            protected void showData(int code, String json) {
                // This overload parses json with Gson into the model that matches the flag.
                super.showData(code, json);
                Gson gson = new Gson();
                if (flag.equals("fbzy")) {
                    // Clearing both mDataZy and the adapter before the two addAll calls keeps them
                    // the same length; for example, a refresh returning 3 papers after 5 leaves 3
                    // in each, not 8.
                    if (!isLoadMore) {
                        mDataZy.clear();
                        mWorkAdapter.clear();
                        mCurrentCounter = 0;
                        page = 0;
                    }
                    ZYList zyList = gson.fromJson(json, ZYList.class);
                    mDataZy.addAll(zyList.getResult());
                    mWorkAdapter.addAll(zyList.getResult());
                    workRecycler.refreshComplete(REQUEST_COUNT);
                }
                if (flag.equals("pgzy")) {
                    if (!isLoadMore) {
                        mDataTzy.clear();
                        mWorkAdapter.clear();
                        mCurrentCounter = 0;
                        page = 0;
                    }
                    // Same replace-then-append step as above, for mDataTzy, which the item click
                    // reads by position.
                    TeacherZy tz = gson.fromJson(json, TeacherZy.class);
                    mDataTzy.addAll(tz.getResult());
                    mWorkAdapter.addAll(tz.getResult());
                    workRecycler.refreshComplete(REQUEST_COUNT);
                }
                if (flag.equals("bj")) {
                    // Each class becomes an IDName of its class id and its grade name followed
                    // directly by its class name, e.g. grade "G3" and class "C2" give "G3C2"; a
                    // new adapter is then set on the dialog list.
                    teacher_bj = gson.fromJson(json, Teacher_BJ.class);
                    for (int i = 0; i < teacher_bj.getResult().size(); i++) {
                        mData.add(new IDName(teacher_bj.getResult().get(i).getClassId() + "", teacher_bj.getResult().get(i).getGradeName() +
                                teacher_bj.getResult().get(i).getClassName()));
                    }
                    myListViewAdapter = new MyListViewAdapter(MyApplication.getContextObject(), mData,"nj2");
                    listView.setAdapter(myListViewAdapter);
                }
            }
        });
    }

    /**
     * 推送班级
     *
     * @param id
     * @param classId
     */
    public void httpPost(String id, String classId) {
        // Sends the "push_papers" action with the paper id and class id through the same getZY
        // call; both overrides only show toasts, and the second one shows the raw response text.
        data = RetrofitBean.getApi2().getZY("push_papers", token, "", "", id, classId, "");
        data.enqueue(new SimpleCallBack("发送班级") {
            @Override
            protected void showData(int code, String json) {
                super.showData(code, json);
                Toast.makeText(MyApplication.getContextObject(), "推送成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void showData(String json) {
                super.showData(json);
                Toast.makeText(MyApplication.getContextObject(), json, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void pop() {
        // Inflated with a null parent, so the root layout parameters of class_pop are not applied.
        popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.class_pop, null);
        listView = popupWindowView.findViewById(R.id.class_lv);
        close = popupWindowView.findViewById(R.id.nosure);
        send = popupWindowView.findViewById(R.id.send);
        // Assigns popupWindow from popupWindowView, so it must run after the inflate above and
        // before the setCancelable call at the end.
        getAndroiodScreenProperty();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped class id and marks that row as current; nothing is sent until
                // the send button is pressed.
                classId = mData.get(position).getId();
                myListViewAdapter.setCurrentItem(position);
                myListViewAdapter.setClick(true);
                myListViewAdapter.notifyDataSetChanged();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes on send even when nothing is selected; the request is made
                // only when both a paper id and a class id are set.
                popupWindow.dismiss();
                Log.e("classId", classId + "ididiid" + id);
                if (id != null && classId != null && !id.equals("") && !classId.equals("")) {
                    mHandler.sendEmptyMessage(4);
                }
            }
        });
        popupWindow.setCancelable(false);
    }

    /**
     * 得到设备屏幕的宽度
     */
    public void getAndroiodScreenProperty() {
        WindowManager windowManager = (WindowManager) MyApplication.getContextObject().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();  // 为获取屏幕宽、高
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;         // 屏幕宽度（像素）
        int screenHeight = dm.heightPixels;       // 屏幕高度（像素）
        float density = dm.density;             // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi;         // 屏幕密度dpi（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidthDip = (int) (screenWidth / density);        // 屏幕宽度(dp)
        int screenHeightDip = (int) (screenHeight / density);// 屏幕高度(dp)
        // Sizes the dialog from the screen in dp: 1080 x 1920 px at density 3.0 is 360 x 640 dp,
        // giving 360 / 3 * 2 = 240 dp wide and 640 / 3 = 213 dp high before dip2px. The integer
        // division runs first, so 361 dp also gives 240.
        this.popupWindow = new DialogCircle(getContext(), DensityUtil.dip2px(getContext(), screenWidthDip / 3 * 2), DensityUtil.dip2px(getContext(), screenHeightDip / 3), popupWindowView, R.style.dialog2);
        Log.d("h_bl", "屏幕宽度（像素）：" + screenWidth);
        Log.d("h_bl", "屏幕高度（像素）：" + screenHeight);
        Log.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.d("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.d("h_bl", "屏幕宽度（dp）：" + screenWidthDip);
        Log.d("h_bl", "屏幕高度（dp）：" + screenHeightDip);
    }

}
