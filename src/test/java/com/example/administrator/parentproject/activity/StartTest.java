package com.example.administrator.parentproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartTest extends AppTest {

    @Test
    public void splashThenPasswordLoginOpensMainScreen() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent toLogin = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.phone_num)).setText("13800000002");
        ((EditText) login.findViewById(R.id.pwd_num)).setText("123456");
        login.findViewById(R.id.login_register).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("老师", app.getSharedPreferences("user", 0).getString("type", ""));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        waitFor(() -> !main.getSharedPreferences("class_info", 0).getAll().isEmpty());
        assertEquals("1班", main.getSharedPreferences("class_info", 0).getString("1", ""));
        assertNotNull(main.findViewById(R.id.linear_main));
    }
}
