/*
 * Shows a list of subjects from a list of Bean items, each with a name and an icon, and opens
 * CourseSubjectActivity for the tapped subject. The adapter stores the list reference it is given,
 * so getItemCount and binding follow that list's current contents. The title is passed through
 * unchanged to the opened screen.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.CourseSubjectActivity;
import com.example.administrator.parentproject.bean.Bean;

import java.util.List;

/**
 * description ：科目 列表
 */

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHolder> {
    private Context context;
    private List<Bean> data;
    private String mTitle;

    public SubjectAdapter(Context context, List<Bean> data,String title) {
        this.context = context;
        this.data = data;
        this.mTitle = title;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_subject,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.name.setText(data.get(i).getName());
        // getImage is cast to Integer and used as a drawable resource id; any other value type
        // throws ClassCastException.
        viewHolder.image.setImageResource((Integer) data.get(i).getImage());

        // The listener reads data.get(i) when clicked and sends the subject id as "subId", the
        // adapter title as "title" and the subject name as "sub".
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CourseSubjectActivity.class);
                intent.putExtra("subId",data.get(i).getId());
                intent.putExtra("title",mTitle);
                intent.putExtra("sub",data.get(i).getName());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView name;
        private ImageView image;
        private LinearLayout view;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.subject_name);
            image = (ImageView) view.findViewById(R.id.subject_image);
            this.view = (LinearLayout) view.findViewById(R.id.view_linear);
        }
    }
}
