/*
 * Settings screen: it can close itself or open ReviseActivity to change the password.
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.view.View;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.BaseActivity;

/**
 * 设置: 去修改密码
 */
public class GRSZActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_grsz;
    }

    /**
     * Nothing to load; everything this screen does is in the click handlers.
     */
    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.setting_revise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ReviseActivity opens on top of this screen, so backing out of it returns here.
                startActivity(new Intent(GRSZActivity.this, ReviseActivity.class));
            }
        });
    }
}
