/*
 * Drives the app's start-up, sign-in and main-screen flows end to end under Robolectric, against
 * the server object the tests share. Each test checks what the screens show and also what the
 * server tables and the SharedPreferences end up holding. Started activities are only recorded,
 * not run, so each test builds the next screen by hand from the Intent the previous one fired.
 * Delayed work runs by advancing the main Looper's clock, and results that arrive later are
 * awaited with waitFor. Several tests first set ANDROID_ID, because the forced-logout flow depends
 * on which device the account signed in from.
 */
package com.example.administrator.parentproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.fragment.ChatFragment;
import com.example.administrator.parentproject.fragment.ChildFragment;
import com.example.administrator.parentproject.fragment.PersonFragment;
import com.example.administrator.parentproject.fragment.TeacherWorkFragment;
import com.example.administrator.parentproject.fragment.shuangshi.NewMainFragment;
import com.example.administrator.parentproject.wxapi.WXEntryActivity;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import valmelio.net.chat.helper.DBChatDao;
import valmelio.net.chat.helper.DbNotifDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class StartTest extends AppTest {

    /** Logs in as the default teacher on the login screen and gives the way to the main screen. */
    private Intent logIn(Intent toLogin) throws Exception {
        // Uses the teacher account's mobile; the splash test confirms this by checking the stored
        // role type after this login.
        return logIn(toLogin, "13800000002");
    }

    /**
     * Types the mobile and the shared test password into a LoginActivity built from the given
     * Intent, taps the login button and returns the Intent the screen fires, so the caller can
     * build the MainActivity from it. The wait uses peek so the Intent stays queued, and the
     * following get takes it off, leaving the queue empty for later checks. A failed login starts
     * nothing, so the wait is never satisfied.
     */
    private Intent logIn(Intent toLogin, String mobile) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.phone_num)).setText(mobile);
        ((EditText) login.findViewById(R.id.pwd_num)).setText("123456");
        login.findViewById(R.id.login_register).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        return toMain;
    }

    @Test
    public void splashThenPasswordLoginOpensMainScreen() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // Sets a fixed device id before the first login; the forced-logout test later switches it
        // to sign the same account in from a second device.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
        // a splash screen left with Back before its three seconds opens nothing
        ActivityController<SplashActivity> left =
                Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed and the activity destroyed before its delay runs.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // The clock then moves the full three seconds, so any pending delayed start would have
        // fired; nothing being recorded shows that leaving the splash stops its jump.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
        // A fresh splash with no one signed in goes to login once its three seconds pass.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent toLogin = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        Intent toMain = logIn(toLogin);
        // The login stores the role under type and leaves the password out of the preferences.
        assertEquals("老师", app.getSharedPreferences("user", 0).getString("type", ""));
        assertFalse(app.getSharedPreferences("user", 0).contains("pwd"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // The class list arrives after the screen is set up, so the test waits for class_info to
        // fill before reading the class stored under key 1.
        waitFor(() -> !main.getSharedPreferences("class_info", 0).getAll().isEmpty());
        assertEquals("1班", main.getSharedPreferences("class_info", 0).getString("1", ""));
        // a teacher's main screen has the homework tab where a parent has the child tab
        assertEquals("作业", ((TextView) main.findViewById(R.id.child_tv)).getText().toString());

        // With the session now saved, a new splash skips login and goes straight to the main
        // screen.
        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page that the main screen shows now. */
    private static Fragment shown(MainActivity main) {
        // Idling first lets pending fragment transactions from a tab click commit, so the hidden
        // flags are current. The method returns the first fragment, in the manager's order, that
        // is not hidden, or null when there are none or all are hidden.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void eachRoleGetsItsTabs() throws Exception {
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
        String[] mobiles = {"13800000001", "13800000002", "13800000003"};
        // The two arrays line up by index. Each mobile signs in a different role, and childPages
        // holds the page that role's child tab opens, or null for the role whose child tab is
        // hidden.
        Class<?>[] childPages = {ChildFragment.class, TeacherWorkFragment.class, null};
        for (int i = 0; i < mobiles.length; i++) {
            // Each pass logs in with a fresh Intent and builds a new main screen from the Intent
            // returned.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn(new Intent(), mobiles[i])).setup().get();
            assertEquals(NewMainFragment.class, shown(main).getClass());
            main.findViewById(R.id.message_linear).performClick();
            assertEquals(ChatFragment.class, shown(main).getClass());
            if (childPages[i] == null) {
                assertEquals(View.GONE, main.findViewById(R.id.child_linear).getVisibility());
            } else {
                main.findViewById(R.id.child_linear).performClick();
                assertEquals(childPages[i], shown(main).getClass());
            }
            main.findViewById(R.id.me_linear).performClick();
            assertEquals(PersonFragment.class, shown(main).getClass());
            // Going back to the first tab shows its page again after the other tabs were shown.
            main.findViewById(R.id.course_linear).performClick();
            assertEquals(NewMainFragment.class, shown(main).getClass());
        }
    }

    @Test
    public void weChatSignInFromItsAuthResponseOpensMainScreen() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // Builds the auth response the WeChat SDK hands back: a success code, an auth code, and
        // state set to MyApplication.uuid. It is then written into a Bundle with the SDK's own
        // toBundle.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "4f1a";
        resp.state = MyApplication.uuid;
        resp.country = "CN";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp?appid=" + MyApplication.WXAPP_ID;
        args.bundle = bundle;
        // send starts an activity in the target package, which Robolectric records on the
        // application instead of running; the next line takes that Intent.
        MMessageActV2.send(app, args);
        Intent fromWeChat = shadowOf((Application) app).getNextStartedActivity();

        // Only create is run; the test then waits for the entry screen to start the main screen.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).create().get();
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        // The newest user row is the one the WeChat sign-in made; its wechat_id is the auth code
        // with a wx prefix, so 4f1a becomes wx4f1a.
        JsonObject user = server.table("users").get(server.table("users").size() - 1).getAsJsonObject();
        assertEquals("wx4f1a", user.get("wechat_id").getAsString());
        // The stored userid must match that new row, which shows the app is signed in as the
        // created account.
        assertEquals(user.get("id").getAsInt(), app.getSharedPreferences("user", 0).getInt("userid", 0));
    }

    @Test
    public void aCircleNoticeLightsTheUnreadMarkAndAHomeworkNoticeIsKeptForAStudent() throws Exception {
        signIn(1, "家长");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView mark = main.findViewById(R.id.message_iv);
        // As a parent, the unread mark starts on the plain message image.
        assertEquals(R.mipmap.message, shadowOf(mark.getDrawable()).getCreatedFromResId());
        listenForPushes(1);
        // The push text carries a type before the first #. A circle notice lights the mark and is
        // stored without that type, so 班级圈#李老师赞了你的动态#5 is kept as 李老师赞了你的动态#5, with later # signs
        // left in.
        server.push(1, pushMessage("班级圈#李老师赞了你的动态#5", "-1", "-1"));
        waitFor(() -> shadowOf(mark.getDrawable()).getCreatedFromResId() == R.mipmap.newmsg1);
        // Notices are looked up by the user id as a string.
        assertEquals("李老师赞了你的动态#5", DbNotifDao.getInstance().query("1").get(0).getContent());
        // A second main screen also shows the lit mark, so the unread state outlives the activity
        // that received the push.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.mipmap.newmsg1, shadowOf(((ImageView) next.findViewById(R.id.message_iv)).getDrawable()).getCreatedFromResId());

        // another account signs in on the same phone: the push client is now that account's
        signIn(3, "学生");
        Robolectric.buildActivity(MainActivity.class).setup();
        listenForPushes(3);
        server.push(3, pushMessage("作业#第三单元练习", "-1", "-1"));
        // The homework notice is kept under the student's id 3, again with the text up to the
        // first # dropped: 作业#第三单元练习 becomes 第三单元练习.
        waitFor(() -> DbNotifDao.getInstance().query("3").size() == 1);
        assertEquals("第三单元练习", DbNotifDao.getInstance().query("3").get(0).getContent());
    }

    @Test
    public void aSignInElsewhereForcesLogoutAndTheNextStartShowsLogin() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
        // The teacher signs in on device-a, and that session's push channel is opened.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn(new Intent())).setup().get();
        listenForPushes(2);

        // The same mobile then logs in with device-b as the device id, which brings up a dialog on
        // the first session's main screen.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-b");
        logIn(new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button queued; the first session then leaves for the role
        // picker.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SelectPTActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Now that the account is logged out, a new splash goes to login, unlike the splash at the
        // end of the first test.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGroupMessagePushedToATeacherIsStoredAndNotifiedUnderItsSender() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        signIn(2, "老师");
        Robolectric.buildActivity(MainActivity.class).setup();
        listenForPushes(2);
        // A sender name and an empty icon are added to the push; the notification must show that
        // name.
        JsonObject message = pushMessage("明天开家长会", "1", "1");
        message.addProperty("name", "王芳");
        message.addProperty("icon", "");
        server.push(2, message);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test looks for the notification posted under id 1002.
        waitFor(() -> shadowOf(manager).getNotification(1002) != null);
        // Android 8 and later show a notification only under a channel the app has made
        assertEquals("rjw_001", manager.getNotificationChannel(shadowOf(manager).getNotification(1002).getChannelId()).getId());
        // contentView is a RemoteViews, so it is inflated into a throwaway parent before the
        // sender name is read from from_name.
        View shown = shadowOf(manager).getNotification(1002).contentView.apply(app, new FrameLayout(app));
        assertEquals("王芳", ((TextView) shown.findViewById(R.id.from_name)).getText().toString());
        assertEquals("明天开家长会", DBChatDao.getInstance().queryAll().get(0).getMsg());
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedOnTheMainScreen() throws Exception {
        // The server is stopped and started again on data whose version record has versionCode 2
        // and an update note, so the main screen finds a newer version. Reassigning server keeps
        // the rest of the test on the new instance.
        server.stop();
        server = standin.AppServer.start(dataWith(db -> {
            db.getAsJsonObject("version").addProperty("versionCode", 2);
            db.getAsJsonObject("version").addProperty("content", "修复了已知问题");
        }));
        signIn(2, "老师");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The offer is a dialog whose message is the server's content text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("修复了已知问题", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_num)).setText("13800000002");
        ((EditText) login.findViewById(R.id.pwd_num)).setText("654321");
        login.findViewById(R.id.login_register).performClick();
        // The toast text comes from the server's reply, and a failed login starts no screen.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registrationWithTheTextedCodeSignsTheNewUserInButNotWithTwoPasswords() throws Exception {
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link switches the login screen to its registration form; idling lets that
        // change settle before the fields are filled.
        login.findViewById(R.id.register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.phone_num)).setText("13900000009");
        // Asking for a code makes the server record one for the mobile; the test reads it back
        // with lastCode.
        login.findViewById(R.id.yzm_get).performClick();
        waitFor(() -> server.lastCode("13900000009") != null);
        ((EditText) login.findViewById(R.id.yzm)).setText(server.lastCode("13900000009"));
        ((EditText) login.findViewById(R.id.name)).setText("小明妈妈");
        ((EditText) login.findViewById(R.id.pwd_num)).setText("abc123");
        ((EditText) login.findViewById(R.id.pwd_num_again)).setText("abc124");
        // The mismatch is caught on the tap itself, so the toast is there without any wait.
        login.findViewById(R.id.login_register).performClick();
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // Idles before the second tap so that anything the first tap queued has run.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) login.findViewById(R.id.pwd_num_again)).setText("abc123");
        // With both passwords matching, registration signs the new user in and opens the main
        // screen.
        login.findViewById(R.id.login_register).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The newest user row is the new account: its mobile is the one typed, and its id is the
        // one stored as userid.
        JsonObject created = server.table("users").get(server.table("users").size() - 1).getAsJsonObject();
        assertEquals("13900000009", created.get("mobile").getAsString());
        assertEquals(created.get("id").getAsInt(), ApplicationProvider.getApplicationContext()
                .getSharedPreferences("user", 0).getInt("userid", 0));
    }

    @Test
    public void qqSignInCreatesTheAccountOnceAndOpensMainScreen() throws Exception {
        // Counts the users before the QQ sign-ins, so the check below can tell how many rows the
        // two sign-ins added.
        int users = server.table("users").size();
        // Signs in twice with the same QQ account; idling between passes lets the first sign-in's
        // work finish.
        for (int i = 0; i < 2; i++) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(R.id.qq_login).performClick();
            waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // users + 1 means one new row over two sign-ins, so the second sign-in reused the first
        // one's row.
        assertEquals(users + 1, server.table("users").size());

        // the same QQ account, now a type-4 teacher, signs in again from the role picker and gets the teacher's role
        server.table("users").get(users).getAsJsonObject().addProperty("userType", 4);
        // The new row sits at index users, because the rows before it numbered exactly users.
        // After its userType is set to 4, the picker's QQ sign-in must store the teacher role.
        SelectPTActivity picker = Robolectric.buildActivity(SelectPTActivity.class).setup().get();
        picker.findViewById(R.id.qq_login).performClick();
        waitFor(() -> "老师".equals(ApplicationProvider.getApplicationContext().getSharedPreferences("user", 0).getString("type", "")));
    }

    @Test
    public void meTabShowsTheUserAndBalancesAndItsRowsOpenTheirScreens() throws Exception {
        signIn(1, "家长");
        // The money is set before the main screen is built, so the page's first fetch sees 100.
        server.user(1).addProperty("money", 100);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.me_linear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View me = shown(main).getView();
        TextView balance = me.findViewById(R.id.rb);
        // The balance arrives from the server after the page opens, hence the wait; contains
        // allows for any text around the number.
        waitFor(() -> balance.getText().toString().contains("100"));
        assertEquals("王芳", ((TextView) me.findViewById(R.id.meName)).getText().toString());
        // rows and screens pair by index. Each tap must start its own screen, and
        // getNextStartedActivity takes that screen off the queue, so the next pass sees only its
        // own.
        int[] rows = {R.id.ll_order, R.id.ll_course, R.id.ll_collect, R.id.ll_history, R.id.ll_setting, R.id.child_photo};
        Class<?>[] screens = {WalletActivity.class, YgCourseActivity.class, MyCollectActivity.class, SystemMsgActivity.class,
                GRSZActivity.class, GRZLActivity.class};
        for (int i = 0; i < rows.length; i++) {
            me.findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void teacherWelcomesAndThenSeesOffVisitors() throws Exception {
        signIn(2, "老师");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.me_linear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The label lies in the me page within main's view tree, so main.findViewById reaches it.
        TextView label = main.findViewById(R.id.welcome);
        // Each tap confirms the dialog and flips the label, first to 恭送领导 and then back to 欢迎领导;
        // the toast confirms the server call.
        for (String next : new String[]{"恭送领导", "欢迎领导"}) {
            main.findViewById(R.id.ll_welcome).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.qd).performClick();
            waitFor(() -> next.equals(label.getText().toString()));
            assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void teacherStartsAndEndsALessonAndAnExam() throws Exception {
        signIn(2, "老师");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.me_linear).performClick();
        View me = shown(main).getView();
        // The teacher rows show only once the page has loaded the user, so the test waits for the
        // exam row first.
        waitFor(() -> me.findViewById(R.id.ll_exam).getVisibility() == View.VISIBLE);
        // Starting a lesson: the dialog picks a class and a subject from bottom lists, row 0 for
        // the first class and row 1 for the subject stored as 数学.
        me.findViewById(R.id.shang_ke).performClick();
        Dialog lesson = ShadowDialog.getLatestDialog();
        lesson.findViewById(R.id.ll_class_choose).performClick();
        pick(0);
        lesson.findViewById(R.id.ll_subject_choose).performClick();
        pick(1);
        lesson.findViewById(R.id.sure).performClick();
        // The button's label turns to 一键下课, and the first class record on the server gets its
        // lesson.
        waitFor(() -> "一键下课".equals(((TextView) me.findViewById(R.id.sk_state)).getText().toString()));
        assertEquals("数学", server.table("classes").get(0).getAsJsonObject().get("lesson").getAsString());
        shadowOf(Looper.getMainLooper()).idle();
        // A second tap on the same button ends the lesson and removes lesson from the class.
        me.findViewById(R.id.shang_ke).performClick();
        waitFor(() -> "一键下课成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, server.table("classes").get(0).getAsJsonObject().has("lesson"));

        shadowOf(Looper.getMainLooper()).idle();
        // The exam row starts ExamSettingActivity, which the test builds from the recorded Intent.
        me.findViewById(R.id.ll_exam).performClick();
        Intent toExam = shadowOf(main).getNextStartedActivity();
        ExamSettingActivity exam = Robolectric.buildActivity(ExamSettingActivity.class, toExam).setup().get();
        ListView classes = exam.findViewById(R.id.list_view);
        waitFor(() -> classes.getAdapter() != null);
        // The first class is checked and the exam started; the settings screen finishes once its
        // request returns.
        classes.setItemChecked(0, true);
        exam.findViewById(R.id.exam_start).performClick();
        waitFor(exam::isFinishing);
        // Robolectric does not pass a result between activities built by hand, so the test hands
        // main the settings screen's result code itself.
        shadowOf(main).receiveResult(toExam, shadowOf(exam).getResultCode(), null);
        TextView examLabel = me.findViewById(R.id.exam);
        assertEquals("结束考试", examLabel.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // While an exam runs, the row offers to end it through the bottom list; row 0 ends it,
        // resets the label and clears exam on the class.
        me.findViewById(R.id.ll_exam).performClick();
        pick(0);
        waitFor(() -> "考试设置".equals(examLabel.getText().toString()));
        assertEquals(false, server.table("classes").get(0).getAsJsonObject().has("exam"));
    }

    /** Taps a row of the bottom list that is showing. */
    private static void pick(int position) {
        // The list is read from the latest dialog, so this must follow straight after the tap that
        // opened that dialog. Idling after the click runs what the selection queued.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.xk_sx_lv);
        shadowOf(list).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void teacherSetsTheStandardSignInTimeOfTheirClasses() throws Exception {
        signIn(2, "老师");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.me_linear).performClick();
        View me = shown(main).getView();
        // The sign-in time row is one of the teacher rows, so the test waits until it shows.
        waitFor(() -> me.findViewById(R.id.send_linear).getVisibility() == View.VISIBLE);
        me.findViewById(R.id.send_linear).performClick();
        // The time dialog's content holds a layout whose first child holds the hour and minute
        // wheels and whose second child is the confirm button.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) picker.getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(7);
        ((NumberPicker) wheels.getChildAt(1)).setValue(30);
        // Hour 7 and minute 30 are saved and shown as 07:30, each padded to two digits.
        picker.getChildAt(1).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("07:30", server.table("classes").get(0).getAsJsonObject().get("signInTime").getAsString());
        assertEquals("07:30", ((TextView) me.findViewById(R.id.currentTime)).getText().toString());
    }
}
