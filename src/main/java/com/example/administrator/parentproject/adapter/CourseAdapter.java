/*
 * Binds course rows in one of three modes chosen by flag. "courseplay" shows an IDName entry as
 * locked or unlocked. "course" shows a Course.ResultBean name and picture with padding that
 * alternates sides. "sckc" shows only the name and picture. The checks are separate ifs, but flag
 * holds a single value, so at most one block runs and any other flag binds nothing.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.ListBaseAdapter;
import com.example.administrator.parentproject.base.SuperViewHolder;
import com.example.administrator.parentproject.bean.Course;
import com.example.administrator.parentproject.javabean.IDName;
import com.example.administrator.parentproject.utils.GlideLoadUtils;

public class CourseAdapter extends ListBaseAdapter {

    private Context context;
    private int layout;
    private String flag;
    /**
     * These are shared fields reassigned on every bind, so they refer to the views of the last
     * bound row.
     */
    private TextView courseName;
    private ImageView titleIV;
    private LinearLayout mLinearLayout;

    public CourseAdapter(Context context, int layout, String flag) {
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
        if (flag.equals("courseplay")) {
            IDName idname = (IDName) mDataList.get(position);
            courseName = viewHolder.getView(R.id.tv);
            titleIV = viewHolder.getView(R.id.lock);
            courseName.setText(idname.getName());
            // An id equal to "1" or to the other fixed marker string counts as unlocked: the text
            // turns dark and the lock icon is hidden. Any other id gets grey text and a visible
            // lock.
            if (idname.getId().equals("1") || idname.getId().equals("已购买")) {
                courseName.setTextColor(Color.rgb(43, 43, 43));
                titleIV.setVisibility(View.GONE);
            } else {
                courseName.setTextColor(Color.rgb(141, 141, 141));
                titleIV.setVisibility(View.VISIBLE);
            }
        }
        if (flag.equals("course")) {
            Course.ResultBean course = (Course.ResultBean) mDataList.get(position);
            courseName = viewHolder.getView(R.id.course_name);
            titleIV = viewHolder.getView(R.id.course_img);
            mLinearLayout = viewHolder.getView(R.id.linear);
            // Padding is in pixels and depends on the position: rows 0, 2 and 4 get 10 on the
            // left, and rows 1, 3 and 5 get 10 on the right.
            if (position % 2 == 0) {
                mLinearLayout.setPadding(10, 0, 0, 0);
            } else {
                mLinearLayout.setPadding(0, 0, 10, 0);
            }
            courseName.setText(course.getCsName());
            // The picture path is appended to the fixed site host, and banner1 is passed as the
            // image resource argument.
            GlideLoadUtils.getInstance().glideLoad(context, "http://www.parentapp.example/" + course.getCsPicture(), titleIV, R.mipmap.banner1);
        }
        if (flag.equals("sckc")) {
            Course.ResultBean course = (Course.ResultBean) mDataList.get(position);
            courseName = viewHolder.getView(R.id.course_name);
            titleIV = viewHolder.getView(R.id.course_img);
            courseName.setText(course.getCsName());
            GlideLoadUtils.getInstance().glideLoad(context, "http://www.parentapp.example/" + course.getCsPicture(), titleIV, R.mipmap.banner1);
        }
    }

}
