/*
 * Multi-type list adapter that mixes live courses, a footer row and lecture courses in one list.
 * Each item's view type, registered in the constructor, picks both the layout and the branch of
 * convert that fills it. Types 0 and 2 share the course row layout and fill it the same way from
 * different bean classes, while type 1 is the footer. Tapping a course row opens KcDetailActivity
 * with the course id as the string extra cid. The footer's button opens ZbListActivity with
 * kc_type 3.
 */
package valmelio.net.chatroom.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valmelio.net.library.util.LoadImageUtil;

import java.util.List;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.bean.LbKcBean;
import valmelio.net.chatroom.bean.ZbKcBean;
import valmelio.net.chatroom.ui.activity.KcDetailActivity;
import valmelio.net.chatroom.ui.activity.ZbListActivity;

/**
 * 上市大讲堂/讲座适配器
 */
public class SShiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    //直播课程
    public static final int TYPE_LEVEL_0 = 0;
    //查看更多讲座的底部栏
    public static final int TYPE_LEVEL_1 = 1;

    //讲座课程
    public static final int TYPE_LEVEL_2 = 2;
    private Context mContext;

    /**
     * Types 0 and 2 map to the same layout, so every view bound in either branch must exist in
     * item_kczb_list.
     */
    public SShiAdapter(List<MultiItemEntity> data, Context mcontext) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_kczb_list);
        addItemType(TYPE_LEVEL_1, R.layout.item_shangshi_foot_kc);
        addItemType(TYPE_LEVEL_2, R.layout.item_kczb_list);
        this.mContext = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The branch follows the view type, not the item's class, so each cast below holds only
        // when an item's type matches its bean, for example a ZbKcBean.CourseBean reporting type
        // 0; any other type falls through and leaves the row unbound.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0: {
                //上市大讲堂
                final ZbKcBean.CourseBean zbBean = (ZbKcBean.CourseBean) item;
                // The buy count gets the 已有 prefix, so 12 becomes 已有12人报名, and each price is shown
                // after ¥.
                helper.setText(R.id.tv_kc_name, zbBean.getName())
                        .setText(R.id.tv_kc_teacher, zbBean.getSpeak_teacher())
                        .setText(R.id.tv_bug_number, "已有" + zbBean.getBuy_num() + "人报名")
                        .setText(R.id.tv_sale_price, "¥" + zbBean.getSale_price())
                        .setText(R.id.tv_price, "¥" + zbBean.getPrice());
                //删除线
                TextView mTv = helper.getView(R.id.tv_price);
                mTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // A new listener is set on each bind, so a recycled row opens the course it
                // currently shows, captured through the final zbBean.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is joined to an empty string so the extra is always a String, for
                        // example 1024 becomes "1024".
                        mContext.startActivity(new Intent(mContext, KcDetailActivity.class)
                                .putExtra("cid", "" + zbBean.getCid()));
                    }
                });
                // A null thumbnail skips loading and sets the default image directly, so a
                // recycled row never keeps the previous course's picture.
                if (zbBean.getSubject_thum() != null) {
                    LoadImageUtil.loadImg(mContext, zbBean.getSubject_thum(), R.drawable.zb_default, (ImageView) helper.getView(R.id.iv_kc_img));
                } else {
                    ((ImageView) helper.getView(R.id.iv_kc_img)).setImageResource(R.drawable.zb_default);
                }
                break;
            }

            case TYPE_LEVEL_1: {
                // The footer has no data to bind; only the button's click is wired, and it passes
                // kc_type 3 to the list screen.
                helper.getView(R.id.tv_more_kc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看更多讲座
                        mContext.startActivity(new Intent(mContext, ZbListActivity.class).putExtra("kc_type", 3));
                    }
                });
                break;
            }
            // Same binding as type 0 but read from LbKcBean.CourseBean, so a change to the row
            // layout must be made in both branches.
            case TYPE_LEVEL_2: {
                //讲座课程
                final LbKcBean.CourseBean lbkcBean = (LbKcBean.CourseBean) item;
                helper.setText(R.id.tv_kc_name, lbkcBean.getName())
                        .setText(R.id.tv_kc_teacher, lbkcBean.getSpeak_teacher())
                        .setText(R.id.tv_bug_number, "已有" + lbkcBean.getBuy_num() + "人报名")
                        .setText(R.id.tv_sale_price, "¥" + lbkcBean.getSale_price())
                        .setText(R.id.tv_price, "¥" + lbkcBean.getPrice());
                //删除线
                TextView mTv = helper.getView(R.id.tv_price);
                mTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, KcDetailActivity.class)
                                .putExtra("cid", "" + lbkcBean.getCid()));
                    }
                });
                if (lbkcBean.getSubject_thum() != null) {
                    LoadImageUtil.loadImg(mContext, lbkcBean.getSubject_thum(), R.drawable.zb_default, (ImageView) helper.getView(R.id.iv_kc_img));
                } else {
                    ((ImageView) helper.getView(R.id.iv_kc_img)).setImageResource(R.drawable.zb_default);
                }
                break;
            }
        }
    }
}
