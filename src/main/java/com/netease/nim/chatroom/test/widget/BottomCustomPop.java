/*
 * Shows a bottom-sheet popup with six fixed entries in a four-column grid, each pairing an icon, a
 * label and a bracketed tag. Tapping one closes the popup and passes the tapped HdBean to the
 * listener given to the constructor. The popup gets its layout from getImplLayoutId, and onCreate
 * then builds the list, adapter and grid inside that layout.
 */
package com.netease.nim.chatroom.test.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.netease.nim.chatroom.test.R;
import com.netease.nim.chatroom.test.education.adapter.RvMsgAdapter;
import com.netease.nim.chatroom.test.education.model.HdBean;

import java.util.ArrayList;
import java.util.List;

public class BottomCustomPop extends BottomPopupView {

    private RecyclerView mRvListMsg;
    private List<HdBean> mHdBeans = new ArrayList<>();
    private RvMsgAdapter mRvMsgAdapter;
    MsglListener mListener;
    private String content;
    private String queding;
    private Context mContext;


    /**
     * The listener is stored without a null check, so a null listener throws on the first tap.
     */
    public BottomCustomPop(@NonNull Context context, final MsglListener listener) {
        super(context);
        mListener = listener;
        this.mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_bottom_view; //绑定Popup自定义布局
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The view can only be found after super.onCreate has attached layout_bottom_view, so this
        // lookup must come after that call.
        mRvListMsg = (RecyclerView) findViewById(R.id.rv_list_msg);

        // onCreate appends to mHdBeans without clearing it first; the first two entries share a
        // label and differ only in their tag.
        mHdBeans.add(new HdBean(R.drawable.zb_flower, "鲜花", "[鲜花]"));
        mHdBeans.add(new HdBean(R.drawable.zb_bouquet, "鲜花", "[鲜花1]"));
        mHdBeans.add(new HdBean(R.drawable.zb_applause, "鼓掌", "[掌声]"));
        mHdBeans.add(new HdBean(R.drawable.zb_xrk, "向日葵", "[向日葵]"));
        mHdBeans.add(new HdBean(R.drawable.zb_dghd, "夺冠活动", "[夺冠活动]"));
        mHdBeans.add(new HdBean(R.drawable.zb_lmhd, "连麦互动", "[连麦互动]"));

        mRvMsgAdapter = new RvMsgAdapter(R.layout.item_msg, mHdBeans,mContext);
        // With four columns, the six entries lay out as one row of four and a second row of two.
        mRvListMsg.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvListMsg.setAdapter(mRvMsgAdapter);
        mRvMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup is dismissed before the callback runs, and position indexes the
                // adapter's current data list.
                dismiss();
                mListener.onFinish((HdBean) adapter.getData().get(position));
            }
        });


    }

    public interface MsglListener {
        void onFinish(HdBean hdBean);
    }

    /**
     * Returns the base value unchanged, as do the height and animator overrides below.
     */
    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }


}
