/*
 * Binds a ParentXtList row in one of three styles chosen by the constructor flag. "news" shows
 * title, source and read count as text. "videos" shows a cover image with side padding that
 * alternates by position. Any other flag shows the title and source without the image. Every row
 * looks up the same six view IDs, so the supplied layout must contain all of them. Each bind sets
 * the visibility of all four toggled views, so recycled rows switch style cleanly.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.ListBaseAdapter;
import com.example.administrator.parentproject.base.SuperViewHolder;
import com.example.administrator.parentproject.javabean.ParentXtList;
import com.example.administrator.parentproject.utils.GlideLoadUtils;

public class ParentAdapter extends ListBaseAdapter {
    private Context context;
    private int layout;
    private String flag;
    ImageView avatar;
    TextView name,title,readed;
    private LinearLayout linear;
    private TextView from;

    public ParentAdapter(Context context, int layout, String flag) {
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
        ParentXtList.ResultBean resultBean = mDataList.get(position);
        // name is title_tv and title is parent_tv. News mode writes the post title into name.
        name = holder.getView(R.id.title_tv);
        avatar = holder.getView(R.id.parent_iv);
        title = holder.getView(R.id.parent_tv);
        readed = holder.getView(R.id.readed);
        linear = holder.getView(R.id.linear);
        from = holder.getView(R.id.from);
        if (flag.equals("news")){//校园快讯
            avatar.setVisibility(View.GONE);
            name.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            from.setText("来源:"+resultBean.getPostSource());
            name.setText(resultBean.getPostTitle());
            readed.setVisibility(View.VISIBLE);
            // Hit count followed by the read label.
            readed.setText(resultBean.getPostHits()+"人已阅读");
        }else {//图片集展示
            if (flag.equals("videos")){//视频集锦
                avatar.setVisibility(View.VISIBLE);
                // Even positions get 15px left padding and odd positions get 15px right padding.
                // For example, position 0 gives (15,0,0,0) and position 3 gives (0,0,15,0). The
                // values are pixels, not dp.
                if (position%2==0){
                    linear.setPadding(15,0,0,0);
                }else {
                    linear.setPadding(0,0,15,0);
                }
            }else {
                avatar.setVisibility(View.GONE);
            }
            from.setText("来源:"+resultBean.getPostSource());
            title.setVisibility(View.VISIBLE);
            name.setVisibility(View.GONE);
            readed.setVisibility(View.GONE);
            title.setText(resultBean.getPostTitle());
            // The image load runs for every non-news row, including rows where the image view was
            // just hidden.
            GlideLoadUtils.getInstance().glideLoad(context,resultBean.getListimg(),avatar,R.mipmap.video_default);
        }
    }
}
