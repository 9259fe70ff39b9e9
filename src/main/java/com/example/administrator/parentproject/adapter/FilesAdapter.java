/*
 * Shows a file list. Each Files item fills the type, name and size texts and picks an icon from
 * its type string. A tap anywhere on the row hands the file's URL to the OnDownloadListener set
 * through setOnDownloadListener.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.ListBaseAdapter;
import com.example.administrator.parentproject.base.SuperViewHolder;
import com.example.administrator.parentproject.javabean.Files;

public class FilesAdapter extends ListBaseAdapter {

    private Context context;
    private int layout;
    private String flag;
    private OnDownloadListener mOnDownloadListener;

    public void setOnDownloadListener(OnDownloadListener mOnDownloadListener) {
        this.mOnDownloadListener = mOnDownloadListener;
    }

    /**
     * Passes the context only to the base class; the layout, context and flag fields keep their
     * default values.
     */
    public FilesAdapter(Context context) {
        super(context);
    }

    public FilesAdapter(Context context, int layout, String flag) {
        super(context);
        this.context = context;
        this.layout = layout;
        this.flag = flag;
    }

    @Override
    public int getLayoutId() {
        return layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder viewHolder, int position) {
        TextView filetype = viewHolder.getView(R.id.file_type);
        TextView filecount = viewHolder.getView(R.id.file_count);
        TextView filename = viewHolder.getView(R.id.file_name);
        ImageView iv_file = viewHolder.getView(R.id.iv_file);
        RelativeLayout rl = viewHolder.getView(R.id.rl);
        // Declared final so the click listener below can capture this row's item.
        final Files files = (Files) mDataList.get(position);
        filetype.setText(files.getType());
        filename.setText(files.getName());
        filecount.setText(files.getSize());
        // Matching is exact and case-sensitive, so "PDF" picks the PDF icon but "pdf" matches no
        // case. A type that matches nothing leaves iv_file with whatever image it already had.
        switch (files.getType()) {
            case "PICTURE": {
                iv_file.setImageResource(R.mipmap.file_picture);
                break;
            }
            case "AUDIO":
                iv_file.setImageResource(R.mipmap.file_audio);
                break;
            case "VIDEO":
                iv_file.setImageResource(R.mipmap.file_video);
                break;
            case "TXT":
                iv_file.setImageResource(R.mipmap.file_txt);
                break;
            case "WORD":
                iv_file.setImageResource(R.mipmap.file_word);
                break;
            case "PPT":
                iv_file.setImageResource(R.mipmap.file_ppt);
                break;
            case "PDF":
                iv_file.setImageResource(R.mipmap.file_pdf);
                break;
            case "EXCEL":
                iv_file.setImageResource(R.mipmap.file_excel);
                break;
            case "DEFAULT":
                iv_file.setImageResource(R.mipmap.file_default);
                break;
        }
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so it must be set before the first
                // tap, and each row sends its own item's URL.
                mOnDownloadListener.download(files.getUrl());
            }
        });
    }

    /**
     * Callback for row taps; it receives the URL of the tapped file.
     */
    public interface OnDownloadListener {
        void download(String url);
    }
}
