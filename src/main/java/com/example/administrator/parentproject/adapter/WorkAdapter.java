/*
 * Binds homework-related rows from mDataList; the flag string decides which item class each entry
 * is cast to and which views are filled. The constructor fixes context, layout and flag. setClick
 * switches the highlight used by "score" rows, and setOnAgreeListener supplies the callback fired
 * by the send view of "fbzy" rows. Flags are checked with separate ifs, but "fbzy" and "pgzy"
 * share one block for their common view lookups.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.ListBaseAdapter;
import com.example.administrator.parentproject.base.SuperViewHolder;
import com.example.administrator.parentproject.javabean.IDName;
import com.example.administrator.parentproject.javabean.PGZY;
import com.example.administrator.parentproject.javabean.TeacherZy;
import com.example.administrator.parentproject.javabean.WTJList;
import com.example.administrator.parentproject.javabean.ZYList;
import com.example.administrator.parentproject.utils.GlideLoadUtils;

/**
 * description ：作业
 */

public class WorkAdapter extends ListBaseAdapter {
    private Context context;
    private int layout;
    private String flag;
    /**
     * Read only by the "score" branch; setClick changes it without rebinding, so rows already
     * bound keep their colours until they are bound again.
     */
    private boolean isClick = false;

    public WorkAdapter(Context context, int layout,String flag ) {
        super(context);
        this.context = context;
        this.layout = layout;
        this.flag = flag;

    }

    public int getLayoutId() {
        return layout;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // Detail rows: the IDName title, name and id fill the title, answer and analysis views, in
        // that order.
        if (flag.equals("workxq")){
            TextView title = (TextView) holder.getView(R.id.title);
            TextView answer = (TextView) holder.getView(R.id.answer);
            TextView analysis = (TextView) holder.getView(R.id.analysis);
            IDName idName = (IDName) mDataList.get(position);
            title.setText(idName.getTitle());
            answer.setText(idName.getName());
            analysis.setText(idName.getId());
        }

        // Not-submitted list: nickname and avatar only, with the photo mipmap as fallback.
        if (flag.equals("wtj")){
            TextView name = (TextView) holder.getView(R.id.name);
            ImageView avatar  = (ImageView) holder.getView(R.id.avatar);
            WTJList.ResultBean bean = (WTJList.ResultBean) mDataList.get(position);
            name.setText(bean.getUserNicename());
            GlideLoadUtils.getInstance().glideLoad(context,bean.getAvatar(),avatar,R.mipmap.photo);
        }

        if (flag.equals("score")){
            TextView name = (TextView) holder.getView(R.id.name);
            TextView time = (TextView) holder.getView(R.id.time);
            TextView score = (TextView) holder.getView(R.id.score);
            ImageView avatar  = (ImageView) holder.getView(R.id.avatar);
            PGZY.ResultBean bean = (PGZY.ResultBean) mDataList.get(position);
            name.setText(bean.getUserNicename());
            time.setText(bean.getAddtime());
            score.setText(bean.getScore()+"");
            // Resource 0 removes any background from the score view.
            score.setBackgroundResource(0);
            // isClick decides which value is emphasised: true makes the time red and the score
            // grey, and false does the reverse.
            if (isClick){
                score.setTextColor(Color.rgb(43,43,43));
                time.setTextColor(Color.rgb(239,56,58));
            }  else {
                time.setTextColor(Color.rgb(43,43,43));
                score.setTextColor(Color.rgb(239,56,58));
            }

            // Prefixing with "" makes the avatar a String, so a null avatar becomes the text
            // "null".
            GlideLoadUtils.getInstance().glideLoad(context,""+bean.getAvatar(),avatar,R.mipmap.photo);
        }

        if (flag.equals("pgzy2")){
            TextView name = (TextView) holder.getView(R.id.name);
            TextView time = (TextView) holder.getView(R.id.time);
            TextView score = (TextView) holder.getView(R.id.score);
            ImageView avatar  = (ImageView) holder.getView(R.id.avatar);
            PGZY.ResultBean bean = (PGZY.ResultBean) mDataList.get(position);
            name.setText(bean.getUserNicename());
            score.setText("查看作业");
            score.setTextSize(12);
            GlideLoadUtils.getInstance().glideLoad(context,""+bean.getAvatar(),avatar,R.mipmap.photo);
            // readover 0 means not yet reviewed and shows "未批阅" in red; any other value shows
            // "已批阅" in grey.
            if (bean.getReadover()==0){
                time.setText("未批阅");
                time.setTextColor(Color.rgb(239,56,58));
                score.setTextColor(Color.rgb(239,56,58));
            }else {
                time.setText("已批阅");
                time.setTextColor(Color.rgb(43,43,43));
                score.setTextColor(Color.rgb(43,43,43));
            }
        }


        // Both teacher homework lists use the same row views, and each flag then hides what it
        // does not show.
        if (flag.equals("fbzy")||flag.equals("pgzy")){
            TextView teacherWork = (TextView) holder.getView(R.id.teacher_work_tv);
            TextView teacherSend = (TextView) holder.getView(R.id.teacher_send_tv);
            TextView time = (TextView) holder.getView(R.id.time);
            TextView classBj = (TextView) holder.getView(R.id.class_bj);
            TextView xian = (TextView) holder.getView(R.id.xian);
            ImageView timeIV = (ImageView) holder.getView(R.id.time_iv);
            if (flag.equals("pgzy")){
                TeacherZy.ResultBean zyList = (TeacherZy.ResultBean) mDataList.get(position);
                teacherWork.setText(zyList.getTitle());
                time.setText("发布时间："+zyList.getAddtime());
                classBj.setText("班级："+zyList.getClassName());

                teacherSend.setVisibility(View.GONE);
            }
            // Published-homework rows hide the time icon, time, class and divider views and show
            // the send view instead.
            if (flag.equals("fbzy")){
                timeIV.setVisibility(View.GONE);
                ZYList.ResultBean job = (ZYList.ResultBean) mDataList.get(position);
                teacherWork.setText(job.getTitle());
                teacherSend.setVisibility(View.VISIBLE);
                time.setVisibility(View.GONE);
                classBj.setVisibility(View.GONE);
                xian.setVisibility(View.GONE);
                // The click passes the bound position and the type "fb"; mOnAgreeListener must be
                // set before the first click because it is called without a null check.
                teacherSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       mOnAgreeListener.delete(position,"fb");
                    }
                });
            }
        }
    }

    private OnAgreeListener mOnAgreeListener ;
    /**
     * Callback to the owner of the list; delete receives the row position and a type string, which
     * this adapter sends as "fb".
     */
    public interface OnAgreeListener{
        void delete(int i,String type);
    }
    public void setOnAgreeListener(OnAgreeListener listener){
        this.mOnAgreeListener = listener ;
    }
    public void setClick(boolean isClick) {
        this.isClick = isClick;
    }
}
