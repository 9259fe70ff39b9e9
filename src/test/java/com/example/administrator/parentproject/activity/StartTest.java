package com.example.administrator.parentproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.chat.PushClient;

import com.google.gson.JsonObject;

import valmelio.net.chat.helper.DBChatDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.time.Duration;

public class StartTest extends AppTest {

    /** Logs in as the default teacher on the login screen and gives the way to the main screen. */
    private Intent logIn(Intent toLogin) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.phone_num)).setText("13800000002");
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
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent toLogin = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        Intent toMain = logIn(toLogin);
        assertEquals("老师", app.getSharedPreferences("user", 0).getString("type", ""));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        waitFor(() -> !main.getSharedPreferences("class_info", 0).getAll().isEmpty());
        assertEquals("1班", main.getSharedPreferences("class_info", 0).getString("1", ""));
        assertNotNull(main.findViewById(R.id.linear_main));
    }

    @Test
    public void aSignInElsewhereForcesLogoutAndTheNextStartShowsLogin() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn(new Intent())).setup().get();
        new Thread(new PushClient(InetAddress.getByName("127.0.0.1"), 62004, 2, "2", app)).start();
        waitFor(() -> server.connected(2));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-b");
        logIn(new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SelectPTActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGroupMessagePushedToATeacherIsStoredAndNotifiedUnderItsSender() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        signIn(2, "老师");
        Robolectric.buildActivity(MainActivity.class).setup();
        new Thread(new PushClient(InetAddress.getByName("127.0.0.1"), 62004, 2, "2", app)).start();
        waitFor(() -> server.connected(2));
        JsonObject message = new JsonObject();
        message.addProperty("time", "2026-12-17 08:00:00");
        message.addProperty("msg", "明天开家长会");
        message.addProperty("from_id", "1");
        message.addProperty("qun_id", "1");
        message.addProperty("name", "王芳");
        message.addProperty("icon", "");
        server.push(2, message);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getNotification(1002) != null);
        View shown = shadowOf(manager).getNotification(1002).contentView.apply(app, new FrameLayout(app));
        assertEquals("王芳", ((TextView) shown.findViewById(R.id.from_name)).getText().toString());
        assertEquals("明天开家长会", DBChatDao.getInstance().queryAll().get(0).getMsg());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_num)).setText("13800000002");
        ((EditText) login.findViewById(R.id.pwd_num)).setText("654321");
        login.findViewById(R.id.login_register).performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registrationWithTheTextedCodeSignsTheNewUserInButNotWithTwoPasswords() throws Exception {
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.phone_num)).setText("13900000009");
        login.findViewById(R.id.yzm_get).performClick();
        waitFor(() -> server.lastCode("13900000009") != null);
        ((EditText) login.findViewById(R.id.yzm)).setText(server.lastCode("13900000009"));
        ((EditText) login.findViewById(R.id.name)).setText("小明妈妈");
        ((EditText) login.findViewById(R.id.pwd_num)).setText("abc123");
        ((EditText) login.findViewById(R.id.pwd_num_again)).setText("abc124");
        login.findViewById(R.id.login_register).performClick();
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) login.findViewById(R.id.pwd_num_again)).setText("abc123");
        login.findViewById(R.id.login_register).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        JsonObject created = server.table("users").get(server.table("users").size() - 1).getAsJsonObject();
        assertEquals("13900000009", created.get("mobile").getAsString());
        assertEquals(created.get("id").getAsInt(), ApplicationProvider.getApplicationContext()
                .getSharedPreferences("user", 0).getInt("userid", 0));
    }

    @Test
    public void qqSignInCreatesTheAccountOnceAndOpensMainScreen() throws Exception {
        int users = server.table("users").size();
        for (int i = 0; i < 2; i++) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(R.id.qq_login).performClick();
            waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(users + 1, server.table("users").size());
    }

    @Test
    public void meTabShowsTheUserAndBalancesAndItsRowsOpenTheirScreens() throws Exception {
        signIn(1, "家长");
        server.user(1).addProperty("money", 100);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.me_linear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View me = null;
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.example.administrator.parentproject.fragment.PersonFragment) {
                me = fragment.getView();
            }
        }
        TextView balance = me.findViewById(R.id.rb);
        waitFor(() -> balance.getText().toString().contains("100"));
        assertEquals("王芳", ((TextView) me.findViewById(R.id.meName)).getText().toString());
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
        TextView label = main.findViewById(R.id.welcome);
        for (String next : new String[]{"恭送领导", "欢迎领导"}) {
            main.findViewById(R.id.ll_welcome).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.qd).performClick();
            waitFor(() -> next.equals(label.getText().toString()));
            assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        }
    }
}
