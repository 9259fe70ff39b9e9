/*
 * Binds each HdBean to a gift cell made of one TextView, with the name as its text and the icon
 * drawn above it.
 */
package com.netease.nim.chatroom.test.education.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.chatroom.test.R;
import com.netease.nim.chatroom.test.education.model.HdBean;

import java.util.List;

/**
 * 直播间可送的礼物: 图标在上, 名称在下
 */
public class RvMsgAdapter extends BaseQuickAdapter<HdBean, BaseViewHolder> {

    public RvMsgAdapter(int layoutResId, @Nullable List<HdBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HdBean item) {
        TextView name = helper.getView(R.id.tv_msg);
        name.setText(item.getName());
        // The arguments are left, top, right and bottom resource ids, and 0 means no drawable, so
        // a bean made with the name-only constructor shows its text without an icon.
        name.setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
    }
}
