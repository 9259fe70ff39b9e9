/*
 * Binds one search result row by loading the user's avatar into a circular image view and showing
 * the nickname. Items in mDataList must be SearchFriend.ResultBean, and the layout ID passed to
 * the constructor is the row layout that getLayoutId returns.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.ListBaseAdapter;
import com.example.administrator.parentproject.base.SuperViewHolder;
import com.example.administrator.parentproject.javabean.SearchFriend;
import com.example.administrator.parentproject.utils.GlideLoadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchAdapter extends ListBaseAdapter {
    private Context context;
    private int layout;
    private String flag;
    public SearchAdapter(Context context, int layout, String flag) {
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
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        SearchFriend.ResultBean resultBean = mDataList.get(position);
        // The layout must contain avatar and name views.
        CircleImageView circleImageView = holder.getView(R.id.avatar);
        TextView textView = holder.getView(R.id.name);
        // Passes R.mipmap.photo to the shared Glide helper along with the avatar URL.
        GlideLoadUtils.getInstance().glideLoad(context,resultBean.getAvatar(),circleImageView,R.mipmap.photo);
        textView.setText(resultBean.getUserNicename());
    }
}
