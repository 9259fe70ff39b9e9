/*
 * Binds rows of a ListBaseAdapter list in one of two modes picked by the flag given to the
 * constructor: "mx" shows an honor record with avatar, student name, add time and type, and "work"
 * shows an assigned homework title with a finish status. The caller supplies the row layout ID,
 * and that layout must contain the view IDs the chosen mode looks up. The view references are kept
 * in fields and overwritten on every bind, so they point only at the row bound last.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.ListBaseAdapter;
import com.example.administrator.parentproject.base.SuperViewHolder;
import com.example.administrator.parentproject.bean.HonorMx;
import com.example.administrator.parentproject.bean.MyChildWork;
import com.example.administrator.parentproject.utils.GlideLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class HonorAdapter extends ListBaseAdapter {
    private Context context;
    private int layout;
    private String flag;
    private CircleImageView imageView;
    private TextView textView;//姓名和完成时间
    private TextView textViewContext;//内容
    private TextView textViewMc;
    public HonorAdapter(Context context, int layout, String flag) {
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
        // flag must be non-null. A flag matching neither "mx" nor "work" leaves the row unbound.
        // In this mode every item in mDataList must be a HonorMx.ResultBean.
        if (flag.equals("mx")){//荣誉明细
            imageView = (CircleImageView)holder.getView(R.id.honor_tx);
            textView = (TextView) holder.getView(R.id.honor_name);
            textViewContext = (TextView) holder.getView(R.id.honor_context);
            textViewMc = (TextView) holder.getView(R.id.honor_time);
            final HonorMx.ResultBean resultBean = mDataList.get(position);
            textViewMc.setText(resultBean.getAddtime());
            textView.setText(resultBean.getStuName());
            // The type text is shown with a smiley appended after a space.
            textViewContext.setText(resultBean.getType()+" (*^▽^*)");
            GlideLoadUtil.loadImg(mContext, resultBean.getStuAvatar(), imageView);
        }
        //已布置的作业
        if(flag.equals("work")){
            linearLayout = (RelativeLayout) holder.getView(R.id.linear);
            textView = (TextView) holder.getView(R.id.tv_time);
            textViewContext = (TextView) holder.getView(R.id.tv_title);
            textViewMc = (TextView) holder.getView(R.id.tv_type);
            // In this mode the items must be MyChildWork.ResultBean.
            final MyChildWork.ResultBean dataBean = mDataList.get(position);
            // The time view is hidden in this mode, so only the title and status show.
            textView.setVisibility(View.GONE);
            textViewContext.setText(dataBean.getTitle());
            // A getIsFinish value of exactly 1 gives the red label and the ff94ba-border
            // background. Any other value, including 0, gives the white label and the
            // 54aced-border background.
            if(dataBean.getIsFinish()==1){
                textViewMc.setText("未完成");
                textViewMc.setTextColor(Color.rgb(0xef,0x38,0x3a));
                linearLayout.setBackgroundResource(R.drawable.yjbiankuang_ff94ba);
            }else {
                textViewMc.setText("已完成");
                textViewMc.setTextColor(Color.WHITE);
                linearLayout.setBackgroundResource(R.drawable.yjbiankuang_54aced);
            }
        }
    }
    /**
     * Assigned only in "work" mode. It holds the row container whose background shows the status.
     */
    private RelativeLayout linearLayout;
}
