/*
 * Renders each subject in a filter list and styles it from the bean's select flag.
 */
package valmelio.net.chatroom.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.bean.KmBean;

/**
 * 筛选框里的科目, 选中的打勾标红
 */
public class RightKmAdapter extends BaseQuickAdapter<KmBean.SubjectBean, BaseViewHolder> {

    /**
     * Kept from the constructor to resolve color resources in convert.
     */
    private Context mContext;

    public RightKmAdapter(int layoutResId, @Nullable List<KmBean.SubjectBean> data, Context mcontext) {
        super(layoutResId, data);
        this.mContext = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, KmBean.SubjectBean item) {
        helper.setText(R.id.tv_right_name, item.getSubject_name());
        // Both branches set the background and the text color, so a recycled row never keeps the
        // previous item's check mark or red text.
        if (item.select) {
            helper.setBackgroundRes(R.id.tv_right_name, R.drawable.duihao)
                    .setTextColor(R.id.tv_right_name, mContext.getResources().getColor(R.color.color_red_select));
        } else {
            helper.setBackgroundRes(R.id.tv_right_name, R.drawable.shape_right_bj_default)
                    .setTextColor(R.id.tv_right_name, mContext.getResources().getColor(R.color.black_88));
        }
    }
}
