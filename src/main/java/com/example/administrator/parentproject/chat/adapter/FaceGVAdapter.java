/*
 * Grid adapter for one page of faces: each cell is a horizontal layout holding the face bitmap at
 * 32dp square and a hidden TextView. The hidden text holds the asset path, face/png/ plus the file
 * name from the list, so each cell carries which face it shows. Cells are rebuilt on every getView
 * call.
 */
package com.example.administrator.parentproject.chat.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 一页表情: 每格是图片加一个隐藏的文字 (表情在 assets 里的路径 "face/png/<文件名>")
 */
public class FaceGVAdapter extends BaseAdapter {
    private final List<String> list;
    private final Context context;

    public FaceGVAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(context);
        ImageView image = new ImageView(context);
        String path = "face/png/" + list.get(position);
        // A missing or unreadable asset is logged, and the cell then shows an empty image that
        // still carries its path text.
        try (InputStream in = context.getAssets().open(path)) {
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        layout.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        // Holds the plain path, such as face/png/x.png, not the #[...]# code form that
        // ChatLVAdapter matches.
        name.setText(path);
        name.setVisibility(View.GONE);
        layout.addView(name);
        return layout;
    }
}
