/*
 * Binds article rows: each item in the inherited data list is cast to ParentXtList.ResultBean, and
 * its title, excerpt, source and hit count are written into four text views of the layout given at
 * construction.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.ListBaseAdapter;
import com.example.administrator.parentproject.base.SuperViewHolder;
import com.example.administrator.parentproject.javabean.ParentXtList;

public class ArticleAdapter extends ListBaseAdapter {
    /**
     * These four fields are shared by all rows and reassigned on every bind, so they only point at
     * the views of the most recently bound row.
     */
    TextView title;
    TextView content;
    TextView source;
    TextView visit;
    private Context context;
    private int layout;
    private String flag;

    public ArticleAdapter(Context context, int layout, String flag) {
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
        ParentXtList.ResultBean parentBean = (ParentXtList.ResultBean) mDataList.get(position);
        title = viewHolder.getView(R.id.title);
        content = viewHolder.getView(R.id.content);
        source = viewHolder.getView(R.id.from);
        visit = viewHolder.getView(R.id.visit);
        title.setText(parentBean.getPostTitle());
        content.setText(parentBean.getPostExcerpt());
        // Source gets a fixed label in front and the hit count a fixed suffix after it, so a count
        // of 12 shows as 12 followed by that suffix.
        source.setText("来源:" + parentBean.getPostSource());
        visit.setText(parentBean.getPostHits() + "人浏览");

    }

}
