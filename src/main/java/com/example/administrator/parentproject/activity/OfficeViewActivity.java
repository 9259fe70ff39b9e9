/*
 * Reuses the ParentWebActivity screen, changing only its title and taking the address from the
 * fileUrl extra.
 */
package com.example.administrator.parentproject.activity;

/**
 * 查看文档: 在页面里打开 fileUrl
 */
public class OfficeViewActivity extends ParentWebActivity {

    @Override
    protected String title() {
        return "文档";
    }

    @Override
    protected String url() {
        return getIntent().getStringExtra("fileUrl");
    }
}
