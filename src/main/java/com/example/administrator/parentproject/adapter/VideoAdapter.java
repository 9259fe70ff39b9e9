/*
 * Binds each school video entry from mDataList, a ParentXtList.ResultBean, to a row showing its
 * title, source, date and a thumbnail that falls back to a default image. Layout and flag are
 * fixed in the constructor, and getLayoutId returns that layout.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.ListBaseAdapter;
import com.example.administrator.parentproject.base.SuperViewHolder;
import com.example.administrator.parentproject.javabean.ParentXtList;
import com.example.administrator.parentproject.utils.GlideLoadUtils;

/**
 * description ：学堂视频
 */

public class VideoAdapter extends ListBaseAdapter {
    private Context context;
    private int layout;
    private String flag;

    public VideoAdapter(Context context, int layout,String flag ) {
        super(context);
        this.context = context;
        this.layout = layout;
        this.flag = flag;
    }

    public int getLayoutId() {
        return layout;
    }

    /**
     * These views are fields reassigned on every bind, so they only ever point at the views of the
     * most recently bound row.
     */
    TextView name;
    ImageView avatar;
    TextView date;
    TextView from;

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Every item must be a ParentXtList.ResultBean; anything else throws ClassCastException.
        final ParentXtList.ResultBean xtList = (ParentXtList.ResultBean) mDataList.get(position);

        name = (TextView) holder.getView(R.id.item_name);
        avatar = (ImageView) holder.getView(R.id.parent_iv);
        date = (TextView) holder.getView(R.id.date);
        from = (TextView) holder.getView(R.id.from);
        name.setText(xtList.getPostTitle());
        from.setText("来源:"+xtList.getPostSource());
        date.setText(xtList.getPostDate());

        GlideLoadUtils.getInstance().glideLoad(context,xtList.getListimg(),avatar,R.mipmap.video_default);

    }

}
