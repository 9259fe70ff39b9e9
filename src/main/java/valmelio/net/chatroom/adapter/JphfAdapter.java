/*
 * Binds each course item into one row of the layout given at construction: name, teacher, a
 * sign-up count such as 8人报名, and sale and list prices prefixed with ¥. The list price is drawn
 * struck through, and BaseQuickAdapter calls convert for every row it shows.
 */
package valmelio.net.chatroom.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.bean.ZbKcBean;

public class JphfAdapter extends BaseQuickAdapter<ZbKcBean.CourseBean, BaseViewHolder> {

    private Context mContext;

    public JphfAdapter(int layoutResId, @Nullable List<ZbKcBean.CourseBean> data, Context mcontext) {
        super(layoutResId, data);
        this.mContext = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZbKcBean.CourseBean item) {
        helper.setText(R.id.tv_kc_name, item.getName())
                .setText(R.id.tv_kc_teacher, item.getSpeak_teacher())
                .setText(R.id.tv_bug_number, item.getBuy_num() + "人报名")
                .setText(R.id.tv_sale_price, "¥" + item.getSale_price())
                .setText(R.id.tv_price, "¥" + item.getPrice());
        //删除线
        TextView mTv = helper.getView(R.id.tv_price);
        // Set on every bind, because recycled rows reuse the same TextView and its paint; setFlags
        // sets the paint's whole flag set to this one value.
        mTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
