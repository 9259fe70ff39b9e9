/*
 * Hosts the main tab screen and handles pushed messages for the signed-in user. initData reads the
 * user type from the "user" preferences, builds mFragments for that type and shows index 0; each
 * bottom-bar click sets target, and getFragment hides the current fragment, shows or adds the
 * target and repaints the message icon from unreaded. MyBroadCast parses each
 * "com.sendValue.value" broadcast into the activity's message fields, which its helpers then read
 * to store records, raise notifications, open screens or force a sign-out. Sender profiles arrive
 * asynchronously through getUserInfo, whose callback saves one-to-one messages and notifies.
 * onDestroy unregisters the receivers that initData registers.
 */
package com.example.administrator.parentproject.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.chat.Constant;
import com.example.administrator.parentproject.fragment.ChatFragment;
import com.example.administrator.parentproject.fragment.ChildFragment;
import com.example.administrator.parentproject.fragment.PersonFragment;
import com.example.administrator.parentproject.fragment.TeacherWorkFragment;
import com.example.administrator.parentproject.fragment.shuangshi.NewMainFragment;
import valmelio.net.chat.helper.DBChatDao;
import valmelio.net.chat.helper.DBSessionDao;
import valmelio.net.chat.helper.DbNotifDao;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import valmelio.net.chat.model.ChatRecord;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.javabean.GR;
import valmelio.net.chat.model.Notifaction;
import com.example.administrator.parentproject.javabean.Teacher_BJ;
import com.example.administrator.parentproject.network.NetBroadcastReceiver;
import com.example.administrator.parentproject.update.UpdateServices;
import com.example.administrator.parentproject.utils.AppUtils;
import com.example.administrator.parentproject.utils.ClearDBService;
import com.example.administrator.parentproject.utils.DensityUtil;
import com.example.administrator.parentproject.utils.DialogCircle;
import com.example.administrator.parentproject.utils.Event;
import com.example.administrator.parentproject.utils.LoadService;
import com.example.administrator.parentproject.utils.NotificationUtil;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.example.administrator.parentproject.utils.StartChatActivity;
import com.example.administrator.parentproject.utils.TimeStampUtil;
import com.example.administrator.parentproject.utils.UpdateAppHelper;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import valmelio.net.chat.util.GreenDaoDbHelper;
import valmelio.net.chatroom.StartChatP2P;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements NetBroadcastReceiver.NetEvevt {


    /**
     * Static, so it outlives a single instance: initData registers the network receiver only while
     * this is false and then sets it, and onDestroy unregisters that receiver and clears it again.
     */
    public static boolean mReceiverTag;

    /**
     * Each of the four bottom tabs is an icon, a label and a clickable row; onViewClicked repaints
     * all four icons and labels on every click.
     */
    @BindView(R.id.child_iv)
    ImageView childIv;
    @BindView(R.id.message_iv)
    ImageView messageIv;
    @BindView(R.id.course_iv)
    ImageView courseIv;
    @BindView(R.id.me_iv)
    ImageView meIv;
    @BindView(R.id.child_tv)
    TextView childTv;
    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.course_tv)
    TextView courseTv;
    @BindView(R.id.me_tv)
    TextView meTv;
    @BindView(R.id.child_linear)
    LinearLayout childLinear;
    @BindView(R.id.message_linear)
    LinearLayout messageLinear;
    @BindView(R.id.course_linear)
    LinearLayout courseLinear;
    @BindView(R.id.me_linear)
    LinearLayout meLinear;
    @BindView(R.id.linear_main)
    LinearLayout linearMain;

    /**
     * Built in initData in tab order: index 0 is NewMainFragment (course tab), 1 is ChatFragment
     * (message tab), then for a teacher or parent 2 is the work or child fragment and 3 is
     * PersonFragment, four entries; for any other type PersonFragment sits at 2 and there are
     * three.
     */
    private List<Fragment> mFragments;
    /**
     * Index into mFragments of the fragment on screen; getFragment hides it and then sets it to
     * target, so after each switch the two are equal.
     */
    private int current = 0;
    /**
     * Index of the tab to show next, set by onViewClicked just before it calls getFragment.
     */
    private int target = 0;
    private String toId = "";


    private String gxUrl;
    private View kfView;
    private DialogCircle newDialog;
    /**
     * Call slot shared by initBj, getUserInfo and httpPostLoginRegist, each of which stores its
     * request here before enqueuing it; initBj stores a new call only for "bj" and otherwise
     * enqueues whatever is already here.
     */
    private Call<ResponseBody> data;
    /**
     * Profile of the latest chat sender, parsed in getUserInfo's callback; showNotifiType1 reads
     * its nickname and avatar, so a type 1 notification depends on a finished profile request.
     */
    private GR grzl;
    private CommitParam commitParam;
    private String token;
    private IntentFilter intentFilter;
    private String type;
    private MyBroadCast myBroadCast;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 means
     * the first press shows the hint.
     */
    private long firstTime = 0;
    /**
     * Whether unread sessions or class-circle notes exist; getFragment and newMsg pick the badged
     * message icon from it, onResume recomputes it from the database and MyBroadCast sets it
     * through newMsg.
     */
    private boolean unreaded = false;
    /**
     * Static handle on the "user" preferences, opened in initData; the receiver and forceExit read
     * and write the stored type and token through it.
     */
    public static SharedPreferencesHelper mShared;
    private String phone;
    private String pwd;
    /**
     * Role string sent with the login request, derived from type in initData.
     */
    private String flag;
    String androidId = null;
    /**
     * Next id for check-in alerts; showDzbpNotification post-increments it, so the first alert
     * uses 1003 and the next 1004, and each alert gets its own entry instead of replacing the
     * last. Starting above 1002 keeps it apart from the fixed id in showNotification.
     */
    private int DIANZIBANPAI_NOTI_ID = 1003;
    private String userId;
    /**
     * Fields of the latest broadcast message, written by MyBroadCast.onReceive and read by
     * saveQunMessage and the notification builders; to_id, name and icon keep the previous
     * message's values when a message lacks them.
     */
    String time = "";
    String msg = "";
    String fromid = "";
    String toid = toId;
    String qunid = "";
    String icon = "";
    String name = "";



    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    /**
     * Startup sequence: reads the signed-in user from preferences, logs into chat, builds the tab
     * fragments for the user's type, shows the first tab, starts the update check, the class
     * request and the services, registers the message receiver and checks that notifications are
     * enabled.
     */
    @Override
    public void initData() {
        //获取序列号
        androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("序列号", androidId);

        mShared = new SharedPreferencesHelper(this, "user");
        // token and type default to empty strings when nothing is stored; an empty type falls into
        // the student branches below.
        token = mShared.getSharedPreference("token", "").toString();
        type = mShared.getSharedPreference("type", "").toString();
        //登录聊天服务
        StartChatP2P.doLogin(this, mShared.getSharedPreference("accid", "").toString(), mShared.getSharedPreference("acctoken", "").toString());

        // Maps the stored type to the login role: the teacher value gives "teacher", the parent
        // value "parent", and any other value, empty included, "student".
        if (type.equals("老师")) {
            flag = "teacher";
        } else if (type.equals("家长")) {
            flag = "parent";
        } else {
            flag = "student";
        }
        phone = mShared.getSharedPreference("phone", "").toString();
        pwd = mShared.getSharedPreference("pwd", "").toString();
        // userid defaults to the integer 0, so an unset id becomes the string "0".
        userId = mShared.getSharedPreference("userid", 0).toString();
        if (!mReceiverTag) {
            evevt = this;
            inspectNet();
            logger("onCreat");
            netBroadcastReceiver = new NetBroadcastReceiver();
            registerReceiver(netBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            mReceiverTag = true;
        }

        mFragments = new ArrayList<>();
        NewMainFragment newMainFragment = new NewMainFragment();
        mFragments.add(newMainFragment);
        ChatFragment chatFragment = new ChatFragment();
        mFragments.add(chatFragment);
        // For a teacher the child tab is relabelled and given the work icon, and index 2 holds
        // TeacherWorkFragment.
        if (type.equals("老师")) {
            childTv.setText("作业");
            childIv.setImageResource(R.mipmap.home_work);
            TeacherWorkFragment teacherWorkFragment = new TeacherWorkFragment();
            mFragments.add(teacherWorkFragment);
        } else if (type.equals("家长")) {
            ChildFragment childFragment = new ChildFragment();
            mFragments.add(childFragment);
        } else if (type.equals("学生")) {
            childLinear.setVisibility(View.GONE);
        } else {
            childLinear.setVisibility(View.GONE);
        }
        PersonFragment personFragment = new PersonFragment();
        mFragments.add(personFragment);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Only the first fragment is added now, matching current's start value of 0; getFragment
        // adds the others the first time their tab is chosen.
        transaction.add(R.id.linear_main, mFragments.get(0));
        transaction.commit();

        // Must be created before the receiver registration below, because onDestroy
        // unregisters this same instance.
        myBroadCast = new MyBroadCast();
        // Stores this user's id as "chatid" in the same preferences.
        mShared.put("chatid", userId);
        // Hawk flag marking a signed-in session; forceExit sets it back to false.
        Hawk.put("login_01", true);

        UpdateAppHelper.downloadApk(this);//版本更新

        // initBj only enqueues its request and returns, so is_bj becomes true after the first call
        // that returns without throwing and the loop ends there; the class data arrives later in
        // initBj's callback.
        boolean is_bj= false;
        int lping = 0;
        while (is_bj == false & lping < 3) { //请求班级信息，最多尝试3次
            try {
                String flag = "bj";
                initBj(flag);
                is_bj = true;
                lping = lping + 1;
            } catch (Exception e) {
            }
        }

        // LoadService receives the user type as its "type" extra.
        Intent pushIntent = new Intent(this,
                LoadService.class);
        pushIntent.putExtra("type",type);
        startService(pushIntent);

        startService(new Intent(this, ClearDBService.class));

        //动态注册广播接收者
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.sendValue.value"); //设置意图过滤器的属性
        registerReceiver(myBroadCast, intentFilter);//注册广播接收者
        // 签到和群聊通知也用私聊通知的渠道, Android 8 起没有渠道的通知不显示
        NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder("rjw_001",
                NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("rjw_app").build());

        //检测当前设备是否开启了通知
        if(!NotificationUtil.checkNotifySetting(this)){
             // Shown only when NotificationUtil reports that notifications are off for this app.
             dialogShow();
        }
    }

    /*
    弹出通知窗口
     */

    private void dialogShow() {
        // The confirm text opens the notification settings through NotificationUtil and closes the
        // dialog; the close image only closes it; touching outside does nothing.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        View views = LayoutInflater.from(this).inflate(R.layout.dialog_open_push, null);
        TextView tvOk = views.findViewById(R.id.tv_ok);
        ImageView tvCancel = views.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotificationUtil.initClickListener(MainActivity.this);// 去设置通知
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The custom view is set on the window after show(), because an AlertDialog builds its own
        // content when first shown and would replace a view set earlier.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setContentView(views);
        Window dialogWindow = dialog.getWindow();
        WindowManager windowManager = getWindowManager();
        // A transparent window background lets the custom layout's own shape show through.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置窗口大小
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Width is 80% of the screen width in pixels, truncated: a 1080 px wide screen gives 864
        // px. The height is left as the dialog's own.
        lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

    /**
     * Only logs the change; nothing else in this activity reacts to connectivity.
     */
    @Override
    public void onNetChange(int netMobile) {
        // Any value other than NETWORK_NONE counts as connected.
        if (netMobile == NetBroadcastReceiver.NETWORK_NONE) {
            logger("网络连接异常");
        } else {
            logger("网络连接正常");
        }
    }

    @Override
    public void setListener() {

    }

    /**
     * super runs first; an exception from either unregister call is printed rather than thrown out
     * of onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The network receiver is unregistered only while the static flag is set, and clearing
            // the flag lets a later instance register it again.
            if (mReceiverTag) {
                logger("onDestroy");
                unregisterReceiver(netBroadcastReceiver);
                mReceiverTag = false;
            }
            // myBroadCast is registered in initData, so it is unregistered here without a check.
            unregisterReceiver(myBroadCast);//关闭广播
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 隐藏当前页，显示目标页，并更新消息图标
     * */
    private void getFragment() {
        // When current equals target, as in onResume, the fragment is hidden and shown in the same
        // transaction and stays visible.
        Fragment currentFragment = mFragments.get(current);
        Fragment targetFragment = mFragments.get(target);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.hide(currentFragment);
        // A fragment is added to the container only the first time its tab is chosen; later it is
        // just shown, so each one keeps its state while hidden.
        if (targetFragment.isAdded()) {
            transaction.show(targetFragment);
        } else {
            transaction.add(R.id.linear_main, targetFragment);
        }
        // Four icon cases: with unread items, newmsg2 when the message tab is the target and
        // newmsg1 otherwise; without, message_red when targeted and plain message otherwise.
        if (unreaded) {
            if (target == 1) {
                messageIv.setImageResource(R.mipmap.newmsg2);
            } else {
                messageIv.setImageResource(R.mipmap.newmsg1);
            }
        } else {
            if (target == 1) {
                messageIv.setImageResource(R.mipmap.message_red);
            } else {
                messageIv.setImageResource(R.mipmap.message);
            }

        }
        // current changes before commit so the next call hides the fragment just shown.
        current = target;
        transaction.commit();
    }

    /**
     * Each branch paints the chosen tab's icon red and its label rgb(239,56,58), the rest plain
     * and rgb(141,141,141), then sets target and calls getFragment. Course maps to index 0,
     * message to 1, child to 2, and me to 3 for teachers and parents or 2 for everyone else,
     * matching the list from initData.
     */
    @OnClick({R.id.child_linear, R.id.message_linear, R.id.course_linear, R.id.me_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.child_linear:
                if (type.equals("老师")) {
                    childIv.setImageResource(R.mipmap.home_work_red);

                } else {
                    childIv.setImageResource(R.mipmap.child_red);

                }
                // This plain message icon is replaced by getFragment according to unreaded.
                messageIv.setImageResource(R.mipmap.message);
                courseIv.setImageResource(R.mipmap.course);
                meIv.setImageResource(R.mipmap.me);
                childTv.setTextColor(Color.rgb(239, 56, 58));
                messageTv.setTextColor(Color.rgb(141, 141, 141));
                courseTv.setTextColor(Color.rgb(141, 141, 141));
                meTv.setTextColor(Color.rgb(141, 141, 141));
                target = 2;
                getFragment();
                break;
            case R.id.message_linear:
                if (type.equals("老师")) {
                    childIv.setImageResource(R.mipmap.home_work);
                } else {
                    childIv.setImageResource(R.mipmap.child);
                }
                messageIv.setImageResource(R.mipmap.message_red);
                courseIv.setImageResource(R.mipmap.course);
                meIv.setImageResource(R.mipmap.me);
                childTv.setTextColor(Color.rgb(141, 141, 141));
                messageTv.setTextColor(Color.rgb(239, 56, 58));
                courseTv.setTextColor(Color.rgb(141, 141, 141));
                meTv.setTextColor(Color.rgb(141, 141, 141));
                target = 1;
                getFragment();
                break;
            case R.id.course_linear:
                if (type.equals("老师")) {
                    childIv.setImageResource(R.mipmap.home_work);
                } else {
                    childIv.setImageResource(R.mipmap.child);
                }
                messageIv.setImageResource(R.mipmap.message);
                courseIv.setImageResource(R.mipmap.course_red);
                meIv.setImageResource(R.mipmap.me);
                childTv.setTextColor(Color.rgb(141, 141, 141));
                messageTv.setTextColor(Color.rgb(141, 141, 141));
                courseTv.setTextColor(Color.rgb(239, 56, 58));
                meTv.setTextColor(Color.rgb(141, 141, 141));
                target = 0;
                getFragment();
                break;
            // The me tab's index depends on the type because the child tab's fragment exists only
            // for teachers and parents.
            case R.id.me_linear:
                if (type.equals("老师")) {
                    childIv.setImageResource(R.mipmap.home_work);
                    target = 3;
                } else if (type.equals("家长")) {
                    childIv.setImageResource(R.mipmap.child);
                    target = 3;
                } else if (type.equals("学生")) {
                    target = 2;
                }else{
                    target = 2;
                }
                messageIv.setImageResource(R.mipmap.message);
                courseIv.setImageResource(R.mipmap.course);
                meIv.setImageResource(R.mipmap.me_red);
                childTv.setTextColor(Color.rgb(141, 141, 141));
                messageTv.setTextColor(Color.rgb(141, 141, 141));
                courseTv.setTextColor(Color.rgb(141, 141, 141));
                meTv.setTextColor(Color.rgb(239, 56, 58));
                getFragment();
                break;
        }
    }

    /**
     * super is not called, so no view or fragment state is saved; a recreated activity starts with
     * an empty container and initData adds new fragments.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存界面状态
    }

    /**
     * Receives message broadcasts, copies each message's fields into the activity's fields, then
     * stores, notifies or acts according to from_id and the msg prefix.
     */
    class MyBroadCast extends BroadcastReceiver {
        /**
         * Image used by group notifications; returnBitMap gives the app icon.
         */
        Bitmap bitmap;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The "value" extra is a JSON object that must carry time, msg, from_id and qun_id.
            String value = intent.getStringExtra("value");//取出广播传来的消息内容
            try {
                // A missing required key throws JSONException, which is only printed; fields not
                // yet read keep the previous message's values and the rest of onReceive runs with
                // them. The to_id, name and icon checks look for the text anywhere in the raw
                // JSON.
                JSONObject jsonObj = new JSONObject(value);
                time = jsonObj.getString("time");
                msg = jsonObj.getString("msg");
                fromid = jsonObj.getString("from_id");
                if (value.contains("to_id")) {
                    toid = jsonObj.getString("to_id");
                }
                qunid = jsonObj.getString("qun_id");
                if (value.contains("name")) {
                    name = jsonObj.getString("name");
                }
                if (value.contains("icon")) {
                    icon = jsonObj.getString("icon");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // from_id "-1" marks system messages, sorted by msg prefix; "-2" marks check-in
            // messages; any other value is a chat message.
            if (fromid.equals("-1")) {//系统消息
                // For students, msg is split on '#' and needs at least one: split[0] is the prefix
                // word itself and split[1] the text, so "<prefix>#Read chapter 3" stores the
                // prefix as the name and "Read chapter 3" as the text.
                if (msg.startsWith("复习") || msg.startsWith("预习") || msg.startsWith("作业") || msg.startsWith("荣誉")) {
                    if (type.equals("学生")) {
                        String[] split = msg.split("#");
                        String text = split[1];
                        String login_name = split[0];
                        Notifaction db_note = new Notifaction(time, text, login_name, userId);
                        DbNotifDao.getInstance()
                                .insert(db_note);
                    }
                } else if (msg.startsWith("强制下线")) {
                    forceExit();

                } else if (msg.startsWith("孩子签到")) {
                    // Child sign-in alert under the fixed id 1002.
                    showNotification(3);

                } else if (msg.startsWith("孺智学堂")) {
                    // After dropping the prefix and its '#', split[0] is the kind; for "news" with
                    // at least four fields, split[3] opens in ParentWebActivity. Example:
                    // "<prefix>#news#a#b#42" gives ["news","a","b","42"] and opens with yun_url
                    // "42".
                    String replace = msg.replace("孺智学堂#", "");
                    String[] split = replace.split("#");
                    String type_xx = split[0];
                    if (type_xx.equals("news")) {
                        if (split.length > 3) {
                            String c_id = split[3];
                            Intent intent_yun = new Intent(MyApplication.getContextObject(), ParentWebActivity.class);
                            intent_yun.putExtra("yun_url", c_id);
                            startActivity(intent_yun);
                        }
                    }

                } else if (msg.startsWith("班级圈")) {
                    // split[0] is again the prefix word, stored as the sender name; msg_ben is the
                    // message without the prefix, and newMsg turns the badge on.
                    String[] split = msg.split("#");

                    String msg_ben = msg.replace("班级圈#", "");
                    Log.e("msg", msg);
                    Log.e("content", msg_ben);
                    String from_name = split[0];
                    Notifaction db_note = new Notifaction(time, msg_ben, from_name, userId);
                    DbNotifDao.getInstance()
                            .insert(db_note);
                    newMsg();
                }
            } else if (fromid.equals("-2")) {
                // Quotes are stripped before matching, and each prefix selects a state for
                // showDzbpNotification, passing the text with the prefix and its '#' removed.
                msg = msg.replaceAll("\"", "");
                if (msg.startsWith("未打卡")) {
                    showDzbpNotification(1, msg.replace("未打卡#", ""), time);
                } else if (msg.startsWith("正常打卡")) {
                    showDzbpNotification(2, msg.replace("正常打卡#", ""), time);
                } else if (msg.startsWith("异常打卡")) {
                    showDzbpNotification(3, msg.replace("异常打卡#", ""), time);
                }
            } else {
                try {
                    // qun_id "-1" is a one-to-one chat; a qun_id that is not a number throws
                    // NumberFormatException, caught below, so such a message is only logged.
                    if (Integer.parseInt(qunid) == -1) {    //单聊
                        // The user's own messages are neither fetched nor notified.
                        if (!fromid.equals(userId)) {
                            getUserInfo("get_user");    //请求发送者信息
                        }
                    } else {  //群聊
                        // Group messages are stored and notified only when the stored type is the
                        // teacher value.
                        if (mShared.getSharedPreference("type", "").toString().equals("老师")) {
                            saveQunMessage(icon);
                            bitmap = returnBitMap(icon);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            Log.e("accept_msg", value);
        }

        /**
         * Others' messages go to the chat table and save the session as unread ("0"); the user's
         * own only save the session as read ("1"). Only others' messages raise a notification and
         * the badge, and each call posts an Event. A non-numeric fromid or userId makes parseInt
         * throw into onReceive's catch.
         */
        private void saveQunMessage(String avatar) {
            ChatRecord db_session = null;
            if (!fromid.equals(userId)) {
                ChatRecord my_db = new ChatRecord(Integer.parseInt(fromid), Integer.parseInt(userId), msg, time, qunid, avatar, name);
                DBChatDao.getInstance()
                        .insert(my_db);
                Log.e("聊天记录总数", DBChatDao.getInstance()
                        .queryAll().size() + "#");
                db_session = new ChatRecord(Integer.parseInt(fromid), Integer.parseInt(userId), msg, time, qunid, "", name, "0");
            } else {
                db_session = new ChatRecord(Integer.parseInt(fromid), Integer.parseInt(userId), msg, time, qunid, "", name, "1");
            }
            DBSessionDao.getInstance()
                    .saveSession(Integer.parseInt(fromid), Integer.parseInt(userId), db_session);
            Log.e("会话记录总数", DBSessionDao.getInstance()
                    .queryAll(Integer.parseInt(fromid), Integer.parseInt(userId)).size() + "#");
            if (!fromid.equals(userId)) {
                showNotification(2);
                newMsg();
            }
            EventBus.getDefault().post(new Event(fromid, "1"));//聊天
        }


        private void getUserInfo(final String qStr) {
            // This message's fields, kept for the callback: another message may arrive first.
            final String fromid = MainActivity.this.fromid, msg = MainActivity.this.msg,
                    time = MainActivity.this.time, qunid = MainActivity.this.qunid;
            // The request carries the token and the sender's id; qStr is the API action,
            // "get_user" when called from onReceive.
            commitParam = new CommitParam();
            commitParam.setToken(token);
            commitParam.setPersonid(fromid);
            Map<String, String> data_map = commitParam.getData();
            data = RetrofitBean.getApi2().getUser(qStr, data_map);
             SimpleCallBack user =new SimpleCallBack("个人资料") {
                @Override
                protected void showData(int code, String res) {
                    super.showData(code, res);
                    Gson gson = new Gson();
                    // grzl and bitmap are activity fields, so a later response overwrites what
                    // showNotifiType1 reads.
                    grzl = gson.fromJson(res, GR.class);
                    bitmap = returnBitMap(grzl.getResult().getAvatar());
                    try {
                        Thread.sleep(1620);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // An empty qun_id notifies without the badge; "-1" notifies and sets the
                    // badge; any other id from another user sets the badge and raises a group
                    // notification.
                    if (TextUtils.isEmpty(qunid)) {
                        showNotification(1);
                    } else {
                        if (Integer.parseInt(qunid) == -1) {  //单聊
                            showNotification(1);
                            newMsg();
                        } else {
                            if (!fromid.equals(userId)) {
                                newMsg();
                                showNotification(2);
                            }
                        }
                    }
                    // Only one-to-one messages are saved here: through GreenDaoDbHelper, into the
                    // chat table, and as a session marked unread.
                    if (Integer.parseInt(qunid) == -1) { //单聊
                        GreenDaoDbHelper.insertMsg(1, time, msg, fromid, grzl.getResult().getUserNicename(), grzl.getResult().getAvatar(), userId, "", "", 0);
                        ChatRecord my_db = new ChatRecord(Integer.parseInt(fromid), Integer.parseInt(userId), msg, time, qunid, grzl.getResult().getAvatar(), grzl.getResult().getUserNicename());
                        DBChatDao.getInstance()
                                .insert(my_db);
                        Log.e("聊天记录总数", DBChatDao.getInstance()
                                .queryAll().size() + "#");
                        // If the chat screen is on top and its open session is this sender, the
                        // session is saved as read ("1") instead.
                        String activity_name = AppUtils.isTopActivityStr(MainActivity.this);
                        //判断是否在聊天界面
                        ChatRecord db_session = null;
                        db_session = new ChatRecord(Integer.parseInt(fromid), Integer.parseInt(userId), msg, time, qunid, grzl.getResult().getAvatar(), grzl.getResult().getUserNicename(), "0");

                        if ("com.example.administrator.parentproject.chat.MainActivity".equals(activity_name)) {
                            if (Constant.SESSION_ID != null) {
                                if (fromid.equals(Constant.SESSION_ID)) {
                                    db_session.setReaded("1");
                                }
                            }
                        }
                        DBSessionDao.getInstance()
                                .saveSession(Integer.parseInt(fromid), Integer.parseInt(userId), db_session);
                        Log.e("会话记录总数", DBSessionDao.getInstance()
                                .queryAll(Integer.parseInt(fromid), Integer.parseInt(userId)).size() + "#");
                        EventBus.getDefault().post(new Event(fromid, "1"));//聊天
                    }

                }
            };
            data.enqueue(user);

        }

        /**
         * state 1 means not checked in, 2 a normal check-in, and anything else an abnormal
         * check-in. noti_msg is '#'-separated; for types 2 and 3, split[0] is the name, split[1]
         * the avatar file name appended to the base URL, and split[2] the text. Type 1 shows
         * split[1] to teachers and split[2] to everyone else, so each form needs enough '#'
         * fields.
         */
        public void showDzbpNotification(int state, String noti_msg, String time) {
            // Quotes are stripped so the "123456" comparison and parseInt see the value without
            // them.
            time = time.replaceAll("\"", "");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(MainActivity.this, "rjw_001");
            builder.setSmallIcon(R.mipmap.icon);
            builder.setDefaults( NotificationCompat .DEFAULT_SOUND  |  NotificationCompat.DEFAULT_VIBRATE);
            Log.e("打开通知", "show2");
            if (state == 1) {
                String[] split = noti_msg.split("#");
                builder.setContentTitle("未打卡");
                builder.setAutoCancel(true);// 点击后自动消失

                // Teachers open SignInActivity; others open ChildSigninActivity, whose time extra
                // is the status text when time is "123456" and otherwise the time formatted from
                // parseInt, which throws for a value that is not an int.
                if (type.equals("老师")) {
                    builder.setContentText(split[1]);
                    Intent intent = new Intent(MainActivity.this, SignInActivity.class);
                    // Request code 0 with FLAG_UPDATE_CURRENT: pending intents here for the same
                    // activity match one another, so each new one replaces the extras of any
                    // earlier one still shown.
                    PendingIntent pendingIntent = PendingIntent.getActivity(
                            MainActivity.this, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(pendingIntent);
                } else {
                    builder.setContentText(split[2]);
                    Intent intent = new Intent(MainActivity.this, ChildSigninActivity.class);
                    intent.putExtra("userid", 0);
                    intent.putExtra("name", "孩子签到通知");
                    if (time.equals("123456")) {
                        intent.putExtra("time", "打卡状态:未打卡");
                    } else {
                        intent.putExtra("time", "打卡时间:" + TimeStampUtil.transForDate2(Integer.parseInt(time)));
                    }
                    PendingIntent pendingIntent = PendingIntent.getActivity(
                            MainActivity.this, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(pendingIntent);
                }


                Notification notification = builder.build();

                NotificationManager manager = (NotificationManager) getSystemService(
                        Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    // Post-increment gives each alert a new id, so check-in alerts accumulate
                    // instead of replacing one another.
                    manager.notify(DIANZIBANPAI_NOTI_ID++, notification);
                }
            } else if (state == 2) {//正常打卡
                builder.setContentTitle("正常打卡");
                String[] split = noti_msg.split("#");
                builder.setContentText(split[2]);
                builder.setAutoCancel(true);// 点击后自动消失

                Intent intent = new Intent(MainActivity.this, SignInXQActivity.class);
                intent.putExtra("name", split[0]);
                // The avatar extra is the fixed base address followed by split[1].
                intent.putExtra("avatar", "https://assets.example/user/dzbp/" + split[1]);

                if (time.equals("123456")) {
                    intent.putExtra("time", "打卡状态:未打卡");
                } else {
                    intent.putExtra("time", "打卡时间:" + TimeStampUtil.transForDate2(Integer.parseInt(time)));
                }

                PendingIntent pendingIntent = PendingIntent.getActivity(
                        MainActivity.this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);


                Notification notification = builder.build();
                NotificationManager manager = (NotificationManager) getSystemService(
                        Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.notify(DIANZIBANPAI_NOTI_ID++, notification);
                }
            } else {//异常打卡
                builder.setContentTitle("异常打卡");
                String[] split = noti_msg.split("#");
                builder.setContentText(split[2]);
                builder.setAutoCancel(true);// 点击后自动消失

                Intent intent = new Intent(MainActivity.this, SignInXQActivity.class);
                intent.putExtra("name", split[0]);
                intent.putExtra("avatar", "https://assets.example/user/dzbp/" + split[1]);
                if (time.equals("123456")) {
                    intent.putExtra("time", "打卡状态:未打卡");
                } else {
                    intent.putExtra("time", "打卡时间:" + TimeStampUtil.transForDate2(Integer.parseInt(time)));
                }

                PendingIntent pendingIntent = PendingIntent.getActivity(
                        MainActivity.this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);   // 实现Intent的跳转功能。
                builder.setContentIntent(pendingIntent);
                Notification notification = builder.build();
                NotificationManager manager = (NotificationManager) getSystemService(
                        Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.notify(DIANZIBANPAI_NOTI_ID++, notification);
                }

            }
        }

        /**
         * One-to-one notification built from grzl and fromid; tapping opens the intent from
         * StartChatActivity with the sender's id, nickname, avatar and chat type "1".
         */
        private void showNotifiType1() {

            String ID = "rjw_001";
            String name = "rjw_app";
            NotificationManager manager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            Intent mainIntent = StartChatActivity.startNotifyActivity(MainActivity.this);
            mainIntent.putExtra("toid", fromid);
            mainIntent.putExtra("nickName", grzl.getResult().getUserNicename());
            mainIntent.putExtra("chatType", "1");
            mainIntent.putExtra("avatar", grzl.getResult().getAvatar());
            PendingIntent mainPendingIntent = PendingIntent.getActivity(MainActivity.this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = null;
            // From Android 8 a channel is required; the "rjw_001" channel is created again here,
            // and the tap intent is set as a full-screen intent. Older versions use a content
            // intent with sound and vibration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(ID, name, NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
                notification = new Notification.Builder(MainActivity.this)
                        .setChannelId(ID)
                        .setContentTitle("新消息")
                        .setTicker("新消息")
                        .setContentText("新消息")
                        .setAutoCancel(true)
                        .setFullScreenIntent(mainPendingIntent, false)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.icon ).build();
            } else {
                notification = new NotificationCompat.Builder(MainActivity.this)
                        .setContentTitle("新消息")
                        .setContentText("新消息")
                        .setSmallIcon(R.mipmap.icon )
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(mainPendingIntent)
                        .setDefaults( NotificationCompat.DEFAULT_SOUND  |  NotificationCompat.DEFAULT_VIBRATE)
                        .build();
            }
            // The custom view replaces the standard content, showing the sender's nickname and the
            // app icon.
            RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_item);
            views.setTextViewText(R.id.from_name, grzl.getResult().getUserNicename());
            views.setTextViewText(R.id.from_message, "来了新消息");
            views.setImageViewResource(R.id.im,R.mipmap.icon);
            notification.contentView = views;
            // The layout's resource id is used as the notification id, so each one-to-one
            // notification replaces the previous one.
            manager.notify(R.layout.notification_item, notification);
        }

        /**
         * type 1 means a one-to-one chat, 3 a child sign-in, and anything else a group chat.
         */
        public void showNotification(int type) {
            // The builder and contentView serve the type 3 and group branches; type 1 builds its
            // own notification in showNotifiType1.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(MainActivity.this, "rjw_001");
            builder.setSmallIcon(R.mipmap.icon);
            builder.setDefaults( NotificationCompat .DEFAULT_SOUND  |  NotificationCompat.DEFAULT_VIBRATE);
            Log.e("打开通知", "show2");
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
            if (type == 1) {
                showNotifiType1();
            } else if (type == 3) {

                builder.setContentTitle("签到");
                builder.setContentText("有新的孩子打卡签到了");
                builder.setAutoCancel(true);// 点击后自动消失
                Intent intent = new Intent(MainActivity.this, ChildSigninActivity.class);
                intent.putExtra("name", "孩子签到通知");
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        MainActivity.this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);

                Notification notification = builder.build();
                NotificationManager manager = (NotificationManager) getSystemService(
                        Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    // Fixed id 1002, shared with group notifications, so a sign-in alert and a
                    // group alert replace each other.
                    manager.notify(1002, notification);
                }
            } else {//群聊
                // name, bitmap, qunid and icon come from the activity fields, that is, from the
                // latest message received.
                contentView.setTextViewText(R.id.from_name, name);// layout
                contentView.setTextViewText(R.id.from_message, "在群中发了新消息");// layout
                contentView.setImageViewBitmap(R.id.im, bitmap);
                builder.setContent(contentView);

                builder.setAutoCancel(true);// 点击后自动消失
                Intent intent = new Intent(MainActivity.this, com.example.administrator.parentproject.chat.MainActivity.class);//群聊
                intent.putExtra("chatType", "2");
                intent.putExtra("qunid", qunid);
                intent.putExtra("avatar", icon);
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        MainActivity.this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);

                Notification notification = builder.build();
                NotificationManager manager = (NotificationManager) getSystemService(
                        Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    Log.e("打开通知", "showgroup");
                    manager.notify(1002, notification);
                }
            }
        }


        /**
         * The url argument is ignored; the app icon resource is decoded on each call.
         */
        public Bitmap returnBitMap(String url) {
            // 始终使用应用图标
            return BitmapFactory.decodeStream(getResources().openRawResource(R.mipmap.icon));
        }
    }


    public void forceExit() {
        AlertDialog.Builder builder = null;
        // The dialog is attached to the last tracked activity when there is one, so it appears
        // over whatever is on screen. It cannot be cancelled, and its only button clears the token
        // and the signed-in mark, and leaves.
        if (MyApplication.getInstance().getLastAct() == null) {
            builder = new AlertDialog.Builder(MainActivity.this);
        } else {
            builder = new AlertDialog.Builder(MyApplication.getInstance().getLastAct());
        }
        builder.setTitle("警告");
        builder.setMessage("该账号在其他设备终端登录!");
        // 设置成功等待处理
        builder.setCancelable(false);
        // 为builder设置按钮
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 清除存储token数据
                        mShared.put("token", "");
                        // Pairs with the true stored in initData.
                        Hawk.put("login_01", false);
                        Toast.makeText(MyApplication.getContextObject(), "退出成功",
                                Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(MyApplication.getContextObject(),
                                SelectPTActivity.class);
                        startActivity(intent);
                        // 杀活整个应用程序
                        MyApplication.getInstance().exit();
                    }
                });

        // 创建并且显示builder
        builder.show();
    }

    /**
     * A back press shows the hint and is consumed when more than 6200 ms have passed since the
     * last hint; a press within 6200 ms opens the home screen and then passes the key to super.
     * Example: hint at t, next press at t+3000, and 3000 ≤ 6200 opens home.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 6200) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets unreaded and shows the badged icon: newmsg2 when the message tab is current, newmsg1
     * otherwise.
     */
    private void newMsg() {
        unreaded = true;
        if (current == 1) {
            messageIv.setImageResource(R.mipmap.newmsg2);
        } else {
            messageIv.setImageResource(R.mipmap.newmsg1);
        }
    }

    /**
     * On each return, counts unread sessions and unread class-circle notes for this user; any of
     * either turns the badge on, none clears unreaded and lets getFragment repaint the plain icon.
     * Exceptions from the queries are printed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        MyApplication.getInstance().exit(this);
        try {
            //消息通知
            List<ChatRecord> no_read = DBSessionDao.getInstance()
                    .queryAll(userId, "1");

            //班级圈消息通知
            List<Notifaction> no_read_bjq = DbNotifDao.getInstance()
                    .query(userId);
            if (no_read.size() > 0 || no_read_bjq.size() > 0) {
                unreaded = true;
                newMsg();
            } else {
                unreaded = false;
                // current equals target here, so this only repaints the message icon and shows the
                // current fragment again.
                getFragment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Update dialog: kfView is inflated first because getAndroiodScreenProperty builds newDialog
     * around it; the text and listeners are set after show.
     */
    private void pop(String msg_content) {
        kfView = View.inflate(this, R.layout.updata_pop, null);
        getAndroiodScreenProperty();
        newDialog.setCancelable(false);
        newDialog.show();
        TextView content = kfView.findViewById(R.id.content);
        TextView sure = kfView.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes sure the download folder exists, then installs the stored APK through an
                // ACTION_VIEW intent with a file Uri if it exists, or else starts UpdateServices
                // with gxUrl; both SDK branches start the service the same way.
                File file = new File(UpdateServices.save_url);
                if (!file.exists()) {
                    file.mkdir();
                }
                File apk = new File(UpdateServices.save_url + "/rujiaowangtp.apk");
                if (apk.exists()) {
                    Log.e("路径存在", apk.toString());

                    Log.e("343434", "------------");

                    Uri uri = Uri.fromFile(apk);
                    Intent localIntent = new Intent(Intent.ACTION_VIEW);
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    localIntent.setDataAndType(uri, "application/vnd.android.package-archive");// 打开安装包
                    startActivity(localIntent);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Log.e("242424", "------------");

                        Intent intent = new Intent(MainActivity.this, UpdateServices.class);
                        intent.putExtra("Key_App_Name", "示例应用");
                        intent.putExtra("Key_Down_Url", gxUrl);
                        startService(intent);
                    } else {
                        Log.e("444444", "------------");

                        Intent intent = new Intent(MainActivity.this, UpdateServices.class);
                        intent.putExtra("Key_App_Name", "示例应用");
                        intent.putExtra("Key_Down_Url", gxUrl);
                        startService(intent);
                    }
                }
                newDialog.dismiss();
            }
        });
        content.setText(msg_content);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        ImageView cha = kfView.findViewById(R.id.cha);
        cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newDialog.dismiss();
            }
        });
    }


    /**
     * Sizes newDialog at two thirds of the screen width and half its height in dp, converted back
     * with DensityUtil. Example: 1080×1920 px at density 3.0 gives 360×640 dp, so 240 by 320 dp;
     * integer division truncates 360/3 before doubling.
     */
    public void getAndroiodScreenProperty() {
        WindowManager wm = (WindowManager) MyApplication.getContextObject()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels; // 屏幕宽度（像素）
        int height = dm.heightPixels; // 屏幕高度（像素）
        float density = dm.density; // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi; // 屏幕密度DPI（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidth = (int) (width / density); // 屏幕宽度(dp)
        int screenHeight = (int) (height / density); // 屏幕高度(dp)
        newDialog = new DialogCircle(this, DensityUtil.dip2px(this, screenWidth / 3 * 2), DensityUtil.dip2px(this, screenHeight / 2), kfView, R.style.dialog2);

        Log.d("h_bl", "屏幕宽度（像素）：" + width);
        Log.d("h_bl", "屏幕高度（像素）：" + height);
        Log.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.d("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.d("h_bl", "屏幕宽度（dp）：" + screenWidth);
        Log.d("h_bl", "屏幕高度（dp）：" + screenHeight);
    }


    /**
     * Only "bj" creates a new call; for any other str the call already held in data is enqueued.
     */
    public void initBj(final String str) {
        if (str .equals("bj")) {
            data = RetrofitBean.getApi2().getBj(token);
        }

        data.enqueue(new SimpleCallBack(str) {

            @Override
            protected void showData(String res) {
                super.showData(res);
            }

            @Override
            protected void showData(int code, String res) {
                super.showData(code, res);
                Gson gson = new Gson();
                // Each class id is stored in the "class_info" preferences with its name as value,
                // for example id 12 named "Class A" stores "12" → "Class A"; an empty result
                // stores nothing.
                if (str .equals("bj")) {
                    Teacher_BJ teacher = gson.fromJson(res, Teacher_BJ.class);
                    if (teacher.getResult().size() > 0) {
                        for (int i = 0; i < teacher.getResult().size(); i++) {
                            String name = teacher.getResult().get(i).getClassName();
                            String userId = teacher.getResult().get(i).getClassId() + "";
                            new SharedPreferencesHelper(MyApplication.getContextObject(), "class_info")
                                    .put(userId, name);
                        }
                        // The first class is the user's class for chat and contacts.
                        new SharedPreferencesHelper(MyApplication.getContextObject(), "user")
                                .put("classid", Integer.parseInt(teacher.getResult().get(0).getClassId() + ""));
                    }
                }

            }
        });
    }




    /**
     * Sends the stored phone, password, role flag and device id as a "login" request; the callback
     * adds nothing to SimpleCallBack's own handling.
     */
    private void httpPostLoginRegist() {
        commitParam = new CommitParam();

        commitParam.setLoginName(phone);
        commitParam.setPassword(pwd);
        commitParam.setType(flag);
        commitParam.setFlag(androidId);

        Map<String, String> data_map = commitParam.getData();
        data = RetrofitBean.getApiApi().getDataAll("login", data_map);

        SimpleCallBack info = new SimpleCallBack("登录") {
            @Override
            protected void showData(int code, String res) {
                super.showData(code, res);

            }

        };

        data.enqueue(info);
    }



    /**
     * Checks by substring whether the top activity of the most recent task has this activity's
     * class name; since Android 5 getRunningTasks returns only the caller's own tasks.
     */
    public boolean isTopActivity(Activity activity) {
        ActivityManager am = (ActivityManager) activity
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        ComponentName componentInfo = taskInfo.get(0).topActivity;
        if (componentInfo.getClassName().contains(activity.getClass().getName())) {
            return true;
        }
        return false;
    }
}
