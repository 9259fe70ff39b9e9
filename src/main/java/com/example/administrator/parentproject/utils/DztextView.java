/*
 * A text view that joins the userName of each Zan in a stored list into one line.
 */
package com.example.administrator.parentproject.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.administrator.parentproject.javabean.Zan;

import java.util.List;

/**
 * 点赞的人: 把他们的名字连成一行
 */
public class DztextView extends AppCompatTextView {
    private List<Zan> mDatas;

    public DztextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<Zan> datas) {
        // Only stores the list; the text changes when notifyDataSetChanged is called.
        mDatas = datas;
    }

    public void notifyDataSetChanged() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; mDatas != null && i < mDatas.size(); i++) {
            // Names A and B give "♡ A，B" with a full-width comma; a null or empty list gives empty
            // text.
            names.append(i == 0 ? "♡ " : "，").append(mDatas.get(i).userName);
        }
        setText(names);
    }
}
