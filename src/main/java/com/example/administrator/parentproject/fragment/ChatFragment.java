/*
 * A fragment that lists the stored user's chat sessions from the local session database, under a
 * header that shows a teacher list fetched from the server and the remaining answer time of a
 * package. getSession reloads the sessions, drops those that have no chat records, and rebuilds
 * the adapter and the row click and long-click handlers. It runs again on resume, when the
 * fragment is shown, on a visible hint, on every EventBus Event and after a deletion. The header
 * takes list position 0, so the row handlers use position - 1 as the index into userList. The
 * no-argument checkTime fills mTimeStringYnjd and setTcText renders it; the one-argument form
 * starts a real-time session with a tapped teacher when the server allows it.
 */
package com.example.administrator.parentproject.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.ChildSigninActivity;
import com.example.administrator.parentproject.activity.CircleActivity;
import com.example.administrator.parentproject.activity.FriendsActivity;
import com.example.administrator.parentproject.activity.SeachFriendActivity;
import com.example.administrator.parentproject.activity.SignInActivity;
import com.example.administrator.parentproject.activity.ynjd.YnjdTcActivity;
import com.example.administrator.parentproject.adapter.MyListViewAdapter;
import com.example.administrator.parentproject.adapter.TeacherAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseFragment;
import valmelio.net.chat.helper.DBChatDao;
import valmelio.net.chat.helper.DBSessionDao;
import valmelio.net.chat.helper.DbNotifDao;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import valmelio.net.chat.model.ChatRecord;
import com.example.administrator.parentproject.javabean.CheackTime;
import valmelio.net.chat.model.Notifaction;
import com.example.administrator.parentproject.javabean.TeacherListBean;
import com.example.administrator.parentproject.utils.Event;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.example.administrator.parentproject.utils.StartChatActivity;
import valmelio.net.chatroom.widget.CustomPop;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.valmelio.net.library.util.SpanUtils;
import com.valmelio.net.library.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import valmelio.net.chatroom.rts.RTSKit;

/**
 * 会话列表
 * */
public class ChatFragment extends BaseFragment {
    /**
     * This is replaced by a new adapter on every getSession call.
     */
    private MyListViewAdapter myListViewAdapter;

    /**
     * These are the sessions on screen. getSession replaces the reference each time, and the row
     * handlers read this field at click time, so they always index the latest list.
     */
    private List<ChatRecord> userList;

    private SharedPreferencesHelper shared;
    /**
     * This is stored as a string and parsed with Integer.parseInt or valueOf wherever a numeric id
     * is needed. The default 0 becomes "0".
     */
    private String userId;
    private String token;
    /**
     * This is the long-press popup. It is kept in a field so that a new long press can dismiss the
     * previous popup and the delete button can close its own.
     */
    PopupWindow pw;
    /**
     * The role string read from preferences; it picks the header label and which sign-in screen
     * opens.
     */
    private String type;


    @BindView(R.id.circle)
    RelativeLayout circle;
    @BindView(R.id.quanzi)
    RelativeLayout quanzi;
    @BindView(R.id.iv_friend)
    ImageView friend;
    @BindView(R.id.iv_seach)
    ImageView seach;
    @BindView(R.id.ddjl_lv)
    ListView ltLv;
    @BindView(R.id.tv_friend_quanzi)
    TextView tvQuanzi;
    @BindView(R.id.iv_friend_circle)
    ImageView friendCircle;
    /**
     * This holds {minutes, seconds} of remaining answer time, or null when the last check reported
     * a non-zero status; null makes setTcText show the purchase prompt.
     */
    private int[] mTimeStringYnjd;
    private TextView mTvxf;
    private TextView mTvTimeYnjd;
    private TeacherAdapter mTeacherAdapter;

    @Override
    protected void initView() {
        // EventBus delivers Event to onEventMainThread from now on; the matching unregister is in
        // onDestroy, and registering the same object twice makes EventBus throw.
        EventBus.getDefault().register(this);//订阅
        shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
        //获取储存信息
        token = shared.getSharedPreference("token", "").toString();
        userId = shared.getSharedPreference("userid", 0).toString();
        type = shared.getSharedPreference("type","").toString();
        // The role value sets the header label here and decides, in the quanzi click handler,
        // which sign-in screen opens and with what user id.
        if(type.equals("家长")){
            tvQuanzi.setText("孩子签到通知");
        }else if(type.equals("老师")){
            tvQuanzi.setText("学生签到通知");
        }else {
            tvQuanzi.setText("签到通知");
        }
        // Because the header occupies position 0, every row handler in getSession subtracts one
        // before indexing userList.
        addHeadView();


    }

    private void addHeadView() {
        ltLv.addHeaderView(getHeaderView());
    }

    private View getHeaderView() {
        ArrayList<TeacherListBean.ResultBean.TeachersBean> list = new ArrayList<>();
        // The request is asynchronous, and its result is applied to mTeacherAdapter, which is
        // created on the next line with an empty list.
        getAnswerList();
        mTeacherAdapter = new TeacherAdapter(R.layout.layout_teacher_head_item, list,getActivity());
        View view = getLayoutInflater().inflate(R.layout.layout_teacher_head, ltLv, false);
        TextView shuaxin = view.findViewById(R.id.tv_shuaxin);

        mTvxf = view.findViewById(R.id.tv_xf);
        mTvTimeYnjd = view.findViewById(R.id.tv_time_ynjd);
        shuaxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh button re-reads both the remaining time and the teacher list.
                checkTime();
                getAnswerList();
            }
        });
        mTvxf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), YnjdTcActivity.class));

            }
        });
        RecyclerView mRvTeacherHead = view.findViewById(R.id.rv_teacher_head);
        mRvTeacherHead.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvTeacherHead.setAdapter(mTeacherAdapter);
        mTeacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TeacherListBean.ResultBean.TeachersBean> data = adapter.getData();
                TeacherListBean.ResultBean.TeachersBean teachersBean = data.get(position);
                // A tap does not start a session directly: the time is checked first, and the
                // session starts only if the server status is 0.
                checkTime(teachersBean);
            }
        });

        return view;
    }

    private void setTcText() {
        try {
            //老师套餐标题
            if (mTimeStringYnjd != null) {
                // For mTimeStringYnjd = {2, 5}, the label reads the prefix, then "2" and "5" in
                // the highlight color, each followed by its unit in grey.
                SpanUtils.with(mTvTimeYnjd).
                        append("剩余时间：").
                        append("" + mTimeStringYnjd[0]).
                        setForegroundColor(getResources().getColor(R.color.ynjd_color)).
                        append("分钟").setForegroundColor(getResources().getColor(R.color.color_8d8d)).
                        append("" + mTimeStringYnjd[1]).
                        setForegroundColor(getResources().getColor(R.color.ynjd_color)).
                        append("秒").setForegroundColor(getResources().getColor(R.color.color_8d8d)).
                        create();
            } else {
                mTvTimeYnjd.setText("请购买套餐");
                mTvxf.setText("购买");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_chatfragment;
    }

    @Override
    protected void initData() {
        userList = new ArrayList<>();
        getSession();
        checkTime();
    }

    @Override
    protected boolean isLazyLoad() {
        // Returning false makes loading happen right away rather than waiting until the fragment
        // is first visible.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        getMsg();
        if (userList != null) {
            userList.clear();
            // Clearing first empties the list that the current adapter holds; getSession then
            // swaps in a freshly queried list.
            getSession();
        } else {
            getSession();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getMsg();
            // This assumes initData has already created userList.
            userList.clear();
            getSession();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getMsg();
            // The null check covers a visible hint that arrives before initData has created the
            // list.
            if (userList != null) {
                userList.clear();
                getSession();

            }
        }

    }

    @Override
    protected void setListener() {
        friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), FriendsActivity.class));
            }
        });
        seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SeachFriendActivity.class));
            }
        });

        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CircleActivity.class));

            }
        });
        quanzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parents open the child sign-in screen with userid 0, teachers open the teacher
                // sign-in screen, and any other role opens the child sign-in screen with its own
                // id.
                if (type.equals("家长")) {
                    Intent intent = new Intent(getActivity(), ChildSigninActivity.class);
                    intent.putExtra("userid",0);
                    intent.putExtra("name", "孩子签到通知");
                    startActivity(intent);

                }else if(type.equals("老师")){
                    startActivity(new Intent(getActivity(), SignInActivity.class));
                }else {
                    Intent intent = new Intent(getActivity(), ChildSigninActivity.class);
                    // Integer.valueOf throws if the stored user id is not numeric.
                    intent.putExtra("userid", Integer.valueOf(userId));
                    intent.putExtra("name", "签到通知");
                    startActivity(intent);
                }
            }
        });


    }

    private void getSession() {
        List<ChatRecord> userList1 = new ArrayList<>();
        // This replaces the list reference, so callers that call clear() first are emptying the
        // old list, not this one.
        userList = DBSessionDao.getInstance().queryAll(userId);
        Log.e("lllll", userList.size() + "ss1");
        // drop sessions that no longer have any chat records
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).getGroupid().equals("-1")) {
                List<ChatRecord> usSend = DBChatDao.getInstance().queryAll0(userList.get(i).getSenderid(), userList.get(i).getAccepterid(), 0);
                if (usSend.size() == 0) {
                    userList1.add(userList.get(i));
                }
            } else {
                List<ChatRecord> usSend1 = DBChatDao.getInstance().queryAll1(Integer.parseInt(userList.get(i).getGroupid()), 0);
                Log.e("lllll", usSend1.size() + "%" + userList.get(i).getGroupid());
                if (usSend1.size() == 0) {
                    userList1.add(userList.get(i));
                }
            }
        }
        // Removal happens in a second loop so the indices of the scan above are not shifted while
        // it runs.
        for (int j = 0; j < userList1.size(); j++) {
            userList.remove(userList1.get(j));
        }
        Log.e("lllll", userList.size() + "ss2");
        // A new adapter and new listeners are set on every reload, so each listener captures the
        // current fragment state.
        myListViewAdapter = new MyListViewAdapter(MyApplication.getContextObject(), userList, "session", "session");
        ltLv.setAdapter(myListViewAdapter);
        ltLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position - 1 < 0) {
                    return;
                }
                Intent intent = StartChatActivity.startNotifyActivity(getActivity());
                if (userList.get(position - 1).getGroupid().equals("-1")) {
                    // The other party is the accepter when the current user sent the record. For
                    // example, with userId "7", sender 7 and accepter 9, toid becomes "9" and that
                    // session is marked read.
                    if (("" + userList.get(position - 1).getSenderid()).equals(userId)) {
                        intent.putExtra("toid", "" + userList.get(position - 1).getAccepterid());
                        DBSessionDao.getInstance().setReaded("" + userList.get(position - 1).getAccepterid());
                    } else {
                        intent.putExtra("toid", "" + userList.get(position - 1).getSenderid());
                        DBSessionDao.getInstance().setReaded("" + userList.get(position - 1).getSenderid());

                    }
                    // Per the extras set here, "1" marks a one-to-one chat with toid and "2" a
                    // group chat with qunid.
                    intent.putExtra("chatType", "1");
                } else {
                    intent.putExtra("qunid", "" + userList.get(position - 1).getGroupid());
                    intent.putExtra("chatType", "2");

                    DBSessionDao.getInstance().setReaded1("" + userList.get(position - 1).getGroupid());
                }

                intent.putExtra("nickName", userList.get(position - 1).getUsername());
                intent.putExtra("avatar", userList.get(position - 1).getIconurl());
                startActivity(intent);
            }
        });

        ltLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, "onItemLongClick: ");
                // position 0 is the header view
                if (position - 1 < 0) {
                    return false;
                }
                View mHyaluronic = View.inflate(getActivity(), R.layout.item_chat_popup, null);
                TextView tv_del_Chat = (TextView) mHyaluronic.findViewById(R.id.tv_del_chat);
                // The id later passed to emptyHistory1 is the other person of the session.
                int senderid = ("" + userList.get(position - 1).getSenderid()).equals(userId)
                        ? userList.get(position - 1).getAccepterid() : userList.get(position - 1).getSenderid();
                // The group id is captured as final so the delete handler can tell one-to-one
                // ("-1") from group sessions.
                final String groupid = userList.get(position - 1).getGroupid();
                tv_del_Chat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pw.dismiss();
                        new XPopup.Builder(getContext())
                                .asCustom(new CustomPop(getContext(), new CustomPop.ChatDelListener() {
                                    @Override
                                    public void onFinish(boolean confirm) {
                                        Log.e(TAG, "onFinish: " + confirm);
                                        if (confirm && groupid.equals("-1")) {
                                            emptyHistory1(senderid + "");
                                        } else if (confirm) {
                                            // A group session goes with its group's messages.
                                            DBChatDao.getInstance().clearByQunId(groupid);
                                            DBSessionDao.getInstance().clearByQunId(Integer.parseInt(groupid));
                                            userList.clear();
                                            getSession();
                                        }
                                    }
                                })).show();
                    }
                });
                // Any earlier popup is dismissed so only one is shown at a time.
                if (pw != null) {
                    pw.dismiss();
                    pw = null;
                }
                pw = new PopupWindow(mHyaluronic, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int[] arr = new int[2];//存储坐标的数组
                view.getLocationInWindow(arr);//获取目标点的坐标
                // This is the row's top in window coordinates; the popup appears at x 80 and 100
                // pixels below that, measured from the top.
                int y = arr[1];
                // A background drawable plus outside-touchable lets a tap outside the popup
                // dismiss it.
                pw.setBackgroundDrawable(new BitmapDrawable());
                pw.setOutsideTouchable(true);
                pw.setFocusable(true);
                pw.showAtLocation(parent,Gravity.TOP, 80, y + 100);

                // The popup grows from 30% to full size over 100 ms, pivoting on its left edge at
                // half its height.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.3f, 1f, 0.3f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(100);
                mHyaluronic.startAnimation(scaleAnimation);
                return true;
            }
        });
    }

    private void getMsg() {
        List<Notifaction> msgList = DbNotifDao.getInstance().query(userId);
        // Any stored notification for this user switches the friend-circle icon to its red
        // variant.
        if (msgList.size() > 0) {
            msgList.get(0).getContent().split("#");
            friendCircle.setImageResource(R.drawable.redfriendcircle);
        } else {
            friendCircle.setImageResource(R.drawable.friendcircle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        // Any non-null Event triggers a full session reload.
        if (event != null) {
            Log.e("event", event.getMessage());
            if (userList != null) {
                userList.clear();
                getSession();
            } else {
                getSession();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除订阅
    }

    protected void emptyHistory1(String toChatUsername) {
        // Records are deleted in both directions because each one is stored as a sender/accepter
        // pair. With userId 7 and other 9, this removes 7→9 and 9→7.
        DBChatDao.getInstance().clearById1(Integer.parseInt(userId), Integer.parseInt(toChatUsername));
        DBChatDao.getInstance().clearById1(Integer.parseInt(toChatUsername), Integer.parseInt(userId));
        // The total is computed only for the log line.
        int cc = DBChatDao.getInstance().queryAll().size();
        Log.e("聊天记录总数", cc + "#");
        // The session row is removed too, so getSession below no longer lists it.
        DBSessionDao.getInstance().clearById(Integer.parseInt(userId), Integer.parseInt(toChatUsername));
        Toast.makeText(MyApplication.getContextObject(), "消息清空成功", Toast.LENGTH_SHORT).show();
        if (userList != null) {
            userList.clear();
            getSession();
        } else {
            getSession();
        }
    }

    private void getAnswerList() {
        RetrofitBean.getApi2().getTeacherList(token).enqueue(new SimpleCallBack("") {

            @Override
            protected void showData(int code, String json) {
                super.showData(code, json);
                // Gson returns null for empty input, which the null checks below guard against.
                TeacherListBean fromJson = new Gson().fromJson(json, TeacherListBean.class);
                if (fromJson != null) {
                    if (fromJson.getResult() != null) {
                        mTeacherAdapter.setNewData(fromJson.getResult().getTeachers());
                    }
                }

            }

        });

    }

    private void checkTime(TeacherListBean.ResultBean.TeachersBean teachersBean) {
        RetrofitBean.getApi2().checkTime(token).enqueue(new SimpleCallBack("") {
            @Override
            protected void showData(int code, String json) {
                super.showData(code, json);
                try {
                    Gson gson = new Gson();
                    CheackTime cheackTime = gson.fromJson(json, CheackTime.class);
                    // Status 0 means time remains, and the tapped teacher's accid, name, avatar,
                    // score and answer count are passed as strings to start the session. Any other
                    // status shows the server's message and opens the package screen.
                    if (cheackTime.getResult().getStatus() == 0) {
                        cheackTime.getResult().getAnswer_time();
                        RTSKit.startRTSSession(getActivity(), teachersBean.getAccid(),teachersBean.getName(),teachersBean.getAvatar(),teachersBean.getScore()+"",teachersBean.getAnswer_num()+"");
                    } else {
                        ToastUtils.showShort(cheackTime.getMsg());
                        startActivity(new Intent(getActivity(), YnjdTcActivity.class));
                    }
                } catch (Exception e) {
                    // A missing result or unparseable JSON ends up here, and nothing is started.
                    e.printStackTrace();
                }
            }
        });
    }

    private void checkTime() {
        RetrofitBean.getApi2().checkTime(token).enqueue(new SimpleCallBack("") {
            @Override
            protected void showData(int code, String json) {
                super.showData(code, json);
                try {
                    Gson gson = new Gson();
                    CheackTime cheackTime = gson.fromJson(json, CheackTime.class);
                    if (cheackTime.getResult().getStatus() == 0) {
                        int answer_time = cheackTime.getResult().getAnswer_time();
                        mTimeStringYnjd = new int[2];
                        // Example: 125 seconds gives 2 minutes and 125 - 120 = 5 seconds.
                        int minute = answer_time / 60;
                        mTimeStringYnjd[0] = minute;
                        mTimeStringYnjd[1] = answer_time - (minute * 60);

                    } else {
                        mTimeStringYnjd = null;
                    }
                    setTcText();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
