package com.example.administrator.parentproject.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.BaseActivity;

/**
 * 查看文档: 在页面里打开 fileUrl
 */
public class OfficeViewActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_tv)).setText("文档");
        WebView web = findViewById(R.id.web_view);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("fileUrl"));
    }

    @Override
    public void setListener() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
