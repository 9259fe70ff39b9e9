/*
 * Lists collected items, but only when flag is "mysc"; under any other flag a row is left unbound.
 * Each row shows an optional image, the content, and the author with the time. The delete icon
 * reports the row's position and flag to the OnDeleteListener set through setmOnDeleteListener.
 * Tapping the row opens DynamicActivity for that item's id.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.DynamicActivity;
import com.example.administrator.parentproject.base.ListBaseAdapter;
import com.example.administrator.parentproject.base.SuperViewHolder;
import com.example.administrator.parentproject.javabean.SC;
import com.example.administrator.parentproject.utils.GlideLoadUtils;

public class CollectAdapter extends ListBaseAdapter {

    private Context context;
    private int layout;
    private String flag;
    /**
     * Set through setmOnDeleteListener before any delete icon is tapped, because the click handler
     * calls it directly.
     */
    private OnDeleteListener mOnDeleteListener;

    public void setmOnDeleteListener(OnDeleteListener mOnDeleteListener) {
        this.mOnDeleteListener = mOnDeleteListener;
    }

    public CollectAdapter(Context context, int layout, String flag) {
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
    public void onBindItemHolder(SuperViewHolder viewHolder, final int position) {
        if (flag.equals("mysc")) {
            ImageView collectiv = viewHolder.getView(R.id.collect_iv);
            TextView collecttv = viewHolder.getView(R.id.collect_tv);
            TextView collectime = viewHolder.getView(R.id.collect_time);
            ImageView deleteiv = viewHolder.getView(R.id.delete_iv);
            RelativeLayout rl = viewHolder.getView(R.id.rl_collect);
            SC.ResultBean json = (SC.ResultBean) mDataList.get(position);
            // An empty image path hides the image view. Otherwise the path is appended to the
            // fixed API host and loaded through GlideLoadUtils together with a default background
            // color resource.
            if (json.getListImg().equals("")) {
                collectiv.setVisibility(View.GONE);
            } else {
                collectiv.setVisibility(View.VISIBLE);
                GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.parentapp.example/" + json.getListImg(), collectiv, R.color.default_bg);
            }
            collecttv.setText(json.getContent());
            // The nickname and the creation time share one line, separated by three spaces.
            collectime.setText(json.getUserNicename() + "   " + json.getCreatetime());
            //添加监听
            deleteiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the index captured when this row was bound, and it is sent
                    // together with the adapter's flag.
                    mOnDeleteListener.delete(position, flag);
                }
            });
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DynamicActivity.class);
                    // NEW_TASK lets startActivity work when mContext is not an Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The item is looked up again at click time rather than taken from json, and
                    // prepending "" turns the id into a string extra under "dyid".
                    intent.putExtra("dyid", "" + ((SC.ResultBean) mDataList.get(position)).getDyId());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    public interface OnDeleteListener {
        void delete(int position, String flag);
    }
}
