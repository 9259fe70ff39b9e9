/*
 * Lists the files attached to a post and downloads one when it is tapped. The list arrives as a
 * JSON array in the "content" extra and Gson parses it into Files objects. The adapter is placed
 * in a vertical RecyclerView. A tap hands the file's url to the listener, which checks the shared
 * DownloadUtils flag: while a download is running it only shows a wait message, otherwise it
 * starts the download.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.FilesAdapter;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.javabean.Files;
import com.example.administrator.parentproject.utils.DownloadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 动态里分享的文件: 逐个列出, 点一个就下载
 */
public class FilesActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_simple_recycler;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_tv)).setText("文件");
        // The anonymous TypeToken keeps the List<Files> element type for Gson, which a plain
        // List.class would lose.
        List<Files> files = new Gson().fromJson(getIntent().getStringExtra("content"), new TypeToken<List<Files>>() {
        }.getType());
        FilesAdapter adapter = new FilesAdapter(this, R.layout.files_item, "files");
        adapter.setOnDownloadListener(new FilesAdapter.OnDownloadListener() {
            @Override
            public void download(String url) {
                // isDowning is a static flag on DownloadUtils, checked before every start from
                // this screen.
                if (DownloadUtils.isDowning) {
                    toastShort("有文件正在下载，请稍后");
                } else {
                    DownloadUtils.downloadFile(url);
                }
            }
        });
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // The data is set after the adapter is attached, so the rows appear on the next layout
        // pass.
        adapter.setDataList(files);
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
