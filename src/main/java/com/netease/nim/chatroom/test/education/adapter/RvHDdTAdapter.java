/*
 * Binds each HdBean to one answer option row using only its name; the bean's icon and code are not
 * read here.
 */
package com.netease.nim.chatroom.test.education.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.chatroom.test.R;
import com.netease.nim.chatroom.test.education.model.HdBean;

import java.util.List;

/**
 * 答题的选项: 点选项文字交给子项点击监听
 */
public class RvHDdTAdapter extends BaseQuickAdapter<HdBean, BaseViewHolder> {

    public RvHDdTAdapter(int layoutResId, @Nullable List<HdBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HdBean item) {
        // setText returns the holder, so addOnClickListener chains on it and marks tv_answer as a
        // child view whose taps reach the adapter's item-child click listener.
        helper.setText(R.id.tv_answer, item.getName()).addOnClickListener(R.id.tv_answer);
    }
}
