/*
 * Holds the splash screen for three seconds, then opens the main screen if a stored login flag is
 * set, or the login screen if it is not. It finishes itself either way, so pressing back does not
 * return here.
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.os.CountDownTimer;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.BaseActivity;
import com.orhanobut.hawk.Hawk;

public class SplashActivity extends BaseActivity {
    private CountDownTimer timer;

    @Override
    public int intiLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        // Runs 3000 ms in total with 1000 ms ticks; onTick does nothing, and only onFinish acts.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Reads the Hawk key login_01 and defaults to false when it is absent, so a first
                // launch goes to the login screen.
                if (Hawk.get("login_01", false)) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    // The main screen receives state "select".
                    intent.putExtra("state", "select");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }.start();
    }



    @Override
    public void setListener() {
    }

    // Leaving the splash screen before it ends stops the timer, so no next screen opens.
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
