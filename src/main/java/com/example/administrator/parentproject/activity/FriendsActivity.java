/*
 * Shows a chat contact list built from server data, with one path for teachers and another for
 * every other user type. onCreate reads the user id, class id, type and token from the "user"
 * preferences and adds a class-name header row to the list. For the teacher type, initBj fetches
 * the teacher's classes, picks the first one and then calls getFirend, which loads that class's
 * members under the group header. Any other type hides the class picker, the label and the header,
 * then calls getFirendP. Both loaders rebuild the shared userList, sort it, set a new adapter and
 * attach row and side-bar handlers that read userList when they fire.
 */
package com.example.administrator.parentproject.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.MyListViewAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.Friend;
import com.example.administrator.parentproject.javabean.FriendP;
import com.example.administrator.parentproject.javabean.IDName;
import com.example.administrator.parentproject.javabean.Teacher_BJ;
import com.example.administrator.parentproject.javabean.User;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.example.administrator.parentproject.utils.SideBar;
import com.example.administrator.parentproject.utils.StartChatActivity;
import com.example.administrator.parentproject.utils.StatusBarUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class FriendsActivity extends Activity {

    @BindView(R.id.lt_lv)
    ListView ltLv;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    /**
     * Found in the inflated header, not bound by ButterKnife; getFirend writes the class name
     * here.
     */
    TextView qunname;
    private ArrayList<User> userList;
    private MyListViewAdapter myListViewAdapter;
    @BindView(R.id.more)
    ImageView more;
    private Dialog bottomDialog;
    private ListView xkSxLv;
    private TextView czTV;
    private Teacher_BJ teacher_bj;
    @BindView(R.id.tvtv)
    TextView tvtv;
    /**
     * Starts as the saved class id, is replaced by the first class in initBj, and is replaced
     * again by the class picked in the bottom dialog.
     */
    private String classid;
    LinearLayout qun;
    /**
     * Labels for the class picker, built in initBj in the same order as teacher_bj's results, so a
     * picker row index is also an index into those results.
     */
    private ArrayList<IDName> mData;
    private String userId;
    private String type, token;
    /**
     * The request initBj enqueues; it is only assigned when the flag is "bj".
     */
    private Call<ResponseBody> data;
    private SharedPreferencesHelper shared;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        ButterKnife.bind(this);
        StatusBarUtils.with(this).init();
        shared=new SharedPreferencesHelper(this,"user");
        userId = shared.getSharedPreference("userid",0).toString();
        classid = shared.getSharedPreference("classid",0).toString();
        type=shared.getSharedPreference("type","").toString();
        token=shared.getSharedPreference("token","").toString();
        // userId is compared with each User's hx id in the row handlers to block chatting with
        // oneself.
        Log.e("uuuuu",userId);
        View header = LayoutInflater.from(MyApplication.getContextObject()).inflate(R.layout.friends_header, null, false);
        qunname = header.findViewById(R.id.tv_qun_name);
        qun = header.findViewById(R.id.qun_name);
        // The header is added before any adapter is set; in the non-teacher branch it is removed
        // again, so only the teacher's list has its rows shifted by one.
        ltLv.addHeaderView(header);
        // userList exists as an empty list before any response arrives.
        initData();
        // Only the teacher role value gets the class picker and the group header; any other value,
        // including an empty one, goes to the else branch.
        if (type.equals("老师")) {
            initBj("bj");
        } else {
            more.setVisibility(View.GONE);
            tvtv.setVisibility(View.GONE);
            ltLv.removeHeaderView(header);
            getFirendP();
        }

    }

    /**
     * Runs after every getFirend response, so each class reload replaces the previous handlers.
     */
    private void setListener() {
        qun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // classid is read when the row is tapped, so the group chat follows the class
                // picked last.
                Intent intent = new Intent(FriendsActivity.this, com.example.administrator.parentproject.chat.MainActivity.class);
                intent.putExtra("chatType", "2");
                intent.putExtra("qunid", classid);
                startActivity(intent);
            }
        });
        ltLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // positions are shifted by one because of the group header row
                if (userId.equals(userList.get(position - 1).getHxId())) {
                    Toast.makeText(MyApplication.getContextObject(), "不可以给自己发消息哦", Toast.LENGTH_SHORT).show();
                } else {
                    // The same hx id is passed both as the second and the fourth argument; the
                    // type "1" here differs from the "2" used for the class chat.
                    StartChatActivity.startActivity(FriendsActivity.this, "1", userList.get(position - 1).getHxId()
                            , userList.get(position - 1).getAvatar(), userList.get(position - 1).getHxId(),
                            userList.get(position - 1).getName());
                }
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, and initPop must run first because showNj
                // uses bottomDialog, xkSxLv and czTV.
                initPop();
                showNj();
            }
        });
    }

    /**
     * Used only for the non-teacher list, which has no header row, so the position is the index
     * into userList.
     */
    private void setListenerP() {
        ltLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (userId.equals(userList.get(position).getHxId())) {
                    Toast.makeText(MyApplication.getContextObject(), "不可以给自己发消息哦", Toast.LENGTH_SHORT).show();
                } else {
                    StartChatActivity.startActivity(FriendsActivity.this, "1", userList.get(position).getHxId()
                            , userList.get(position).getAvatar(), userList.get(position).getHxId(), userList.get(position).getName());
                }
            }
        });
    }

    /**
     * Builds, but does not show, a bottom-anchored dialog stretched to the full display width; it
     * closes on back or on a tap outside.
     */
    private void initPop() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_nj, null);
        xkSxLv = contentView.findViewById(R.id.xk_sx_lv);
        czTV = contentView.findViewById(R.id.xk_sx_nj);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    /**
     * If initBj has not answered yet, mData is null; the exception from mData.size() is caught and
     * printed, and the dialog stays hidden.
     */
    private void showNj() {
        try {
            Log.e("加载数据","showNj");
            myListViewAdapter = new MyListViewAdapter(MyApplication.getContextObject(), mData, "nj");
            xkSxLv.setAdapter(myListViewAdapter);
            myListViewAdapter.notifyDataSetChanged();
            xkSxLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    bottomDialog.dismiss();
                    Log.e("加载数据","onItemClick");
                    // Row positions match teacher_bj's results. Picking row 2 sets the label to
                    // the third class's name (without its grade) and its id, then reloads members
                    // for that class.
                    tvtv.setText(teacher_bj.getResult().get(position).getClassName());
                    classid = "" + teacher_bj.getResult().get(position).getClassId();
                    getFirend();
                }
            });
            // With no classes, the dialog is not shown and a toast says no class is bound.
            if (mData.size() > 0) {
                bottomDialog.show();
            } else {
                Toast.makeText(MyApplication.getContextObject(), "没有绑定班级哦", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the dialog title is set even when showNj caught an
        // exception.
        czTV.setText("年级");
    }

    private void initData() {
        userList = new ArrayList<>();
    }

    public void getFirendP() {
        // The field is swapped when the answer arrives, and the row clicks and the side-bar
        // callback read the field, so they always use the list shown.
        RetrofitBean.getApi2().getFriendP(token).enqueue(new SimpleCallBack("好友列表") {
            @Override
            protected void showData(int code, String result) {
                super.showData(code, result);
                // A new list is built on each response rather than appended to, so a repeat load
                // gives no duplicates.
                userList = new ArrayList<>();
                FriendP mFriendP = new Gson().fromJson(result, FriendP.class);
                for (int i = 0; i < mFriendP.getResult().getChildren().size(); i++) {
                    User user = new User(mFriendP.getResult().getChildren().get(i).getUser_nicename(),
                            "" + mFriendP.getResult().getChildren().get(i).getId(), mFriendP.getResult().getChildren().get(i).getAvatar());
                    userList.add(user);
                }
                for (int i = 0; i < mFriendP.getResult().getTeacher().size(); i++) {
                    User user = new User(mFriendP.getResult().getTeacher().get(i).getUser_nicename(),
                            "" + mFriendP.getResult().getTeacher().get(i).getId(), mFriendP.getResult().getTeacher().get(i).getAvatar());
                    userList.add(user);
                }
                // Children are added first and then teachers, but the sort reorders them by User's
                // own ordering, which the side-bar scan relies on to land on the first name for a
                // letter.
                Collections.sort(userList);
                myListViewAdapter = new MyListViewAdapter(MyApplication.getContextObject(), userList, "txl", "lt");
                ltLv.setAdapter(myListViewAdapter);
                setListenerP();
                sideBar.setVisibility(View.VISIBLE);
                sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                    @Override
                    public void onSelectStr(int index, String selectStr) {
                        // Scans from the top and stops at the first user whose first letter
                        // matches, ignoring case. For [Ann, Bob, Ben], picking "b" selects row 1;
                        // if no letter matches, the scroll position is left unchanged.
                        for (int i = 0; i < userList.size(); i++) {
                            if (selectStr.equalsIgnoreCase(userList.get(i).getFirstLetter())) {
                                ltLv.setSelection(i);
                                return;
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Loads the members of the class in classid and puts its name in the header row.
     */
    public void getFirend() {
        RetrofitBean.getApi2().getFriends(classid).enqueue(new SimpleCallBack("好友列表") {
            @Override
            protected void showData(int code, String result) {
                super.showData(code, result);
                userList = new ArrayList<>();
                Friend friend = new Gson().fromJson(result, Friend.class);
                qunname.setText(friend.getResult().getClassX());
                // Users, teachers and parents are merged into one list before the sort, so the
                // adapter does not keep these groups apart.
                for (int i = 0; i < friend.getResult().getUser().size(); i++) {
                    User user = new User(friend.getResult().getUser().get(i).getUser_nicename(),
                            "" + friend.getResult().getUser().get(i).getId(), friend.getResult().getUser().get(i).getAvatar());
                    userList.add(user);
                }
                for (int i = 0; i < friend.getResult().getTescher().size(); i++) {
                    User user = new User(friend.getResult().getTescher().get(i).getUser_nicename(),
                            "" + friend.getResult().getTescher().get(i).getId(), friend.getResult().getTescher().get(i).getAvatar());
                    userList.add(user);
                }
                for (int i = 0; i < friend.getResult().getParents().size(); i++) {
                    User user = new User(friend.getResult().getParents().get(i).getUser_nicename(),
                            "" + friend.getResult().getParents().get(i).getId(), friend.getResult().getParents().get(i).getAvatar());
                    userList.add(user);
                }
                Collections.sort(userList);
                // The new adapter replaces the previous class's list in full.
                myListViewAdapter = new MyListViewAdapter(MyApplication.getContextObject(), userList, "txl", "lt");
                ltLv.setAdapter(myListViewAdapter);
                setListener();
                sideBar.setVisibility(View.VISIBLE);
                sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                    @Override
                    public void onSelectStr(int index, String selectStr) {
                        // With one header row, a match at index 3 selects list row 4.
                        for (int i = 0; i < userList.size(); i++) {
                            if (selectStr.equalsIgnoreCase(userList.get(i).getFirstLetter())) {
                                // The teacher's list keeps its group header row above the names.
                                ltLv.setSelection(i + ltLv.getHeaderViewsCount());
                                return;
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * The flag is both the callback label and the switch for the response type; only "bj" builds a
     * request and parses the result.
     */
    public void initBj(final String flag) {
        if (flag.equals("bj")) {
            data = RetrofitBean.getApi2().getBj(token);
        }
        data.enqueue(new SimpleCallBack(flag) {
            @Override
            protected void showData(String result) {
                super.showData(result);
                Toast.makeText(FriendsActivity.this,""+result,Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void showData(int code, String result) {
                super.showData(code, result);
                Gson gson = new Gson();
                mData = new ArrayList<>();
                if (flag.equals("bj")) {
                    teacher_bj = gson.fromJson(result, Teacher_BJ.class);
                    // The first class is preselected and labelled with its grade name followed by
                    // its class name; with no classes, classid keeps its saved value.
                    if (teacher_bj.getResult().size() > 0) {
                        tvtv.setText(teacher_bj.getResult().get(0).getGradeName()+teacher_bj.getResult().get(0).getClassName());
                        classid = "" + teacher_bj.getResult().get(0).getClassId();
                    }
                    for (int i = 0; i < teacher_bj.getResult().size(); i++) {
                        // Each picker entry gets an empty id; only its label is filled.
                        mData.add(new IDName("", teacher_bj.getResult().get(i).getGradeName()
                                + teacher_bj.getResult().get(i).getClassName()));
                    }
                    // Runs even when the teacher has no classes, and then uses the saved class id.
                    getFirend();
                }
            }
        });
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
