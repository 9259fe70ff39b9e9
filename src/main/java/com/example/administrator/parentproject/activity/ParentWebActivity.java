/*
 * Shows a web page under a title bar, taking the title from title() and the address from url().
 * Subclasses override these two hooks to reuse the screen. The back button closes it.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.BaseActivity;

/**
 * 学堂文章: 在页面里打开 yun_url
 */
public class ParentWebActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_tv)).setText(title());
        WebView web = findViewById(R.id.web_view);
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links loading inside this WebView instead of handing
        // them to another app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(url());
    }

    protected String title() {
        return "孺智学堂";
    }

    protected String url() {
        return getIntent().getStringExtra("yun_url");
    }

    @Override
    public void setListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
