/*
 * Binds grade rows whose look follows the item's public select flag. A selected grade gets the
 * duihao background and red text, and any other grade gets the default shape and black_88 text.
 * Both branches set both properties, so a recycled row never keeps its previous item's styling.
 */
package valmelio.net.chatroom.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.bean.KmBean;

public class RightNjAdapter extends BaseQuickAdapter<KmBean.GradeBean, BaseViewHolder> {

    private Context mContext;

    public RightNjAdapter(int layoutResId, @Nullable List<KmBean.GradeBean> data, Context mcontext) {
        super(layoutResId, data);
        this.mContext = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, KmBean.GradeBean item) {
        helper.setText(R.id.tv_right_name, item.getGrade_name());
        // select is only read here, so after it changes the adapter must be notified before the
        // row redraws with the new style.
        if (item.select) {
            helper.setBackgroundRes(R.id.tv_right_name, R.drawable.duihao)
                    .setTextColor(R.id.tv_right_name, mContext.getResources().getColor(R.color.color_red_select));
        } else {
            helper.setBackgroundRes(R.id.tv_right_name, R.drawable.shape_right_bj_default)
                    .setTextColor(R.id.tv_right_name, mContext.getResources().getColor(R.color.black_88));

        }
    }
}
