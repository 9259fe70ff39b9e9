/*
 * Binds the live course list. Each row shows name, teacher, the sign-up count as 已有N人报名, the sale
 * price and a struck-through list price, and loads the course thumbnail. Tapping a row opens
 * KcDetailActivity for that course.
 */
package valmelio.net.chatroom.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmelio.net.library.util.LoadImageUtil;

import java.util.List;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.bean.ZbKcBean;
import valmelio.net.chatroom.ui.activity.KcDetailActivity;

/**
 * 直播列表适配器
 */
public class ZbListAdapter extends BaseQuickAdapter<ZbKcBean.CourseBean, BaseViewHolder> {
    int[] colors = new int[]{
            0xff01a3a1,
            0xff91bbeb,
            0xff01b1bf,
            0xffff9d62,
            0xff2d3867,
            0xffee697e
    };
    private Context mContext;

    public ZbListAdapter(int layoutResId, @Nullable List<ZbKcBean.CourseBean> data, Context mcontext) {
        super(layoutResId, data);
        this.mContext = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ZbKcBean.CourseBean item) {
        // The buy count is joined into the text by string concatenation, so 5 gives 已有5人报名; prices
        // are shown after ¥ exactly as the getters return them.
        helper.setText(R.id.tv_kc_name, item.getName())
                .setText(R.id.tv_kc_teacher, item.getSpeak_teacher())
                .setText(R.id.tv_bug_number, "已有" + item.getBuy_num() + "人报名")
                .setText(R.id.tv_sale_price, "¥" + item.getSale_price())
                .setText(R.id.tv_price, "¥" + item.getPrice());
        //删除线
        TextView mTv = helper.getView(R.id.tv_price);
        // Set on each bind because recycled rows reuse the TextView and its paint.
        mTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The thumbnail is loaded only when the URL is not null. zb_default is the placeholder
        // while it loads, and the picture of a course without one.
        if (item.getSubject_thum() != null) {
            LoadImageUtil.loadImg(mContext, item.getSubject_thum(), R.drawable.zb_default, (ImageView) helper.getView(R.id.iv_kc_img));
        } else {
            ((ImageView) helper.getView(R.id.iv_kc_img)).setImageResource(R.drawable.zb_default);
        }
        // A new listener is set on every bind and captures the final item, so a recycled row
        // always opens the course it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course id is joined to an empty string so the cid extra is always a String.
                // The activity is started from the stored context without FLAG_ACTIVITY_NEW_TASK,
                // so that context is expected to be an Activity.
                mContext.startActivity(new Intent(mContext, KcDetailActivity.class)
                        .putExtra("cid", "" + item.getCid()));
            }
        });
    }
}
