/*
 * Binds each teacher in a BaseQuickAdapter list: name, score and answer count as text, a subject
 * icon chosen from the subject name, and the avatar image. BaseQuickAdapter calls convert once per
 * bound item, passing the holder and that item. The context given to the constructor is used only
 * for image loading.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.javabean.TeacherListBean;
import com.valmelio.net.library.util.LoadImageUtil;

import java.util.List;

/**
 * description ：老师列表
 */

public class TeacherAdapter extends BaseQuickAdapter<TeacherListBean.ResultBean.TeachersBean, BaseViewHolder> {
    private Context mContext;

    public TeacherAdapter(int layoutResId, @Nullable List<TeacherListBean.ResultBean.TeachersBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, TeacherListBean.ResultBean.TeachersBean item) {

        // The three setText calls chain because each returns the holder; the score is prefixed
        // with "评分 " and the answer count is wrapped as "回答 N次", so 12 becomes "回答 12次".
        helper.setText(R.id.tv_teacher_name, item.getName())
                .setText(R.id.tv_score, "评分 " + item.getScore())
                .setText(R.id.tv_reply_number, "回答 " + item.getAnswer_num() + "次");

        // Nine subject names each map to their own drawable, and the same drawable is passed in
        // both resource positions of loadImg. The literal is put first in each comparison, so a
        // null subject name falls through to the ynjd_qt default instead of throwing.
        if ("语文".equals(item.getSubject_name())) {
            LoadImageUtil.loadImg(mContext, R.drawable.ynjd_yw, R.drawable.ynjd_yw, (ImageView) helper.getView(R.id.iv_sibject_name));
        } else if ("数学".equals(item.getSubject_name())) {
            LoadImageUtil.loadImg(mContext, R.drawable.ynjd_ss, R.drawable.ynjd_ss, (ImageView) helper.getView(R.id.iv_sibject_name));
        } else if ("英语".equals(item.getSubject_name())) {
            LoadImageUtil.loadImg(mContext, R.drawable.ynjd_yy, R.drawable.ynjd_yy, (ImageView) helper.getView(R.id.iv_sibject_name));
        } else if ("地理".equals(item.getSubject_name())) {
            LoadImageUtil.loadImg(mContext, R.drawable.ynjd_dili, R.drawable.ynjd_dili, (ImageView) helper.getView(R.id.iv_sibject_name));
        } else if ("化学".equals(item.getSubject_name())) {
            LoadImageUtil.loadImg(mContext, R.drawable.ynjd_hw, R.drawable.ynjd_hw, (ImageView) helper.getView(R.id.iv_sibject_name));
        } else if ("生物".equals(item.getSubject_name())) {
            LoadImageUtil.loadImg(mContext, R.drawable.ynjd_sw, R.drawable.ynjd_sw, (ImageView) helper.getView(R.id.iv_sibject_name));
        } else if ("历史".equals(item.getSubject_name())) {
            LoadImageUtil.loadImg(mContext, R.drawable.ynjd_ls, R.drawable.ynjd_ls, (ImageView) helper.getView(R.id.iv_sibject_name));
        } else if ("政治".equals(item.getSubject_name())) {
            LoadImageUtil.loadImg(mContext, R.drawable.ynjd_zz, R.drawable.ynjd_zz, (ImageView) helper.getView(R.id.iv_sibject_name));
        } else if ("物理".equals(item.getSubject_name())) {
            LoadImageUtil.loadImg(mContext, R.drawable.ynjd_wl, R.drawable.ynjd_wl, (ImageView) helper.getView(R.id.iv_sibject_name));
        } else {
            LoadImageUtil.loadImg(mContext, R.drawable.ynjd_qt, R.drawable.ynjd_qt, (ImageView) helper.getView(R.id.iv_sibject_name));
        }

        // With a null avatar nothing is loaded, so the head view keeps whatever image it already
        // had.
        if (item.getAvatar() != null) {
            LoadImageUtil.loadImg(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
        }

    }
}
