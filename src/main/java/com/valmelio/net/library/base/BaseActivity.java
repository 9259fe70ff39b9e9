/*
 * Activity base that fixes the startup order for its subclasses and routes clicks from any view
 * given this activity as its listener into onWidgetClick.
 */
package com.valmelio.net.library.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 界面基类: initData, 设 bindLayout 的布局, initView, doBusiness; 点击统一交给 onWidgetClick
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before any view exists, so it can only read the extras, which are null when
        // the intent carries none.
        initData(getIntent().getExtras());
        View contentView = getLayoutInflater().inflate(bindLayout(), null);
        setContentView(contentView);
        initView(savedInstanceState, contentView);
        doBusiness();
    }

    public abstract int bindLayout();

    public abstract void initView(Bundle savedInstanceState, View contentView);

    public abstract void initData(Bundle bundle);

    public abstract void doBusiness();

    public void onWidgetClick(View view) {
    }

    @Override
    public void onClick(View view) {
        onWidgetClick(view);
    }
}
