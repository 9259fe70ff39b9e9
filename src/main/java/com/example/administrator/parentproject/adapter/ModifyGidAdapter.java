/*
 * Shows a two-level class list with BaseMultiItemQuickAdapter. Level-0 rows are selectable grade
 * entries and level-1 rows show a grade name. The constructor registers one layout per item type,
 * and convert casts each item to the bean class of its type. Items of type 0 must therefore be
 * GidBean.ResultBean.GradeBean, and items of type 1 must be ModifyGidBean.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.javabean.GidBean;
import com.example.administrator.parentproject.javabean.ModifyGidBean;

import java.util.List;

//班级列表
public class ModifyGidAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    private Context mContext;

    public ModifyGidAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        // Each addItemType maps a type value to the layout inflated for items that report that
        // type.
        addItemType(TYPE_LEVEL_0, R.layout.item_modify_gid_list);
        addItemType(TYPE_LEVEL_1, R.layout.item_modify_list_two);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // The branch follows the holder's view type, which the library takes from the item's type,
        // so this must agree with the bean each item is.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final GidBean.ResultBean.GradeBean gradeBean = (GidBean.ResultBean.GradeBean) item;
                helper.setText(R.id.tv_grade, gradeBean.grade_name)
                        .addOnClickListener(R.id.tv_grade);
                // A selected grade gets ynjd_color text and the green shape. Otherwise the text is
                // black and the background is bordered white. Both branches set both properties so
                // a recycled row never keeps the old look.
                if (gradeBean.select) {
                    ((TextView) helper.getView(R.id.tv_grade)).setTextColor(mContext.getResources().getColor(R.color.ynjd_color));
                    helper.getView(R.id.tv_grade).setBackground(mContext.getResources().getDrawable(R.drawable.shape_modify_green));
                } else {
                    ((TextView) helper.getView(R.id.tv_grade)).setTextColor(mContext.getResources().getColor(R.color.black));
                    helper.getView(R.id.tv_grade).setBackground(mContext.getResources().getDrawable(R.drawable.fudao_white_bg_selector_5_with_gray_border));
                }
                break;
            case TYPE_LEVEL_1:
                final ModifyGidBean modifyGidBean = (ModifyGidBean) item;
                helper.setText(R.id.tv_garde_name, modifyGidBean.gradeName);
                break;
        }
    }

}
