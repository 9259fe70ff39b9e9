/*
 * Binds subject rows: the subject name, and an icon loaded through LoadImageUtil.loadImg1 with
 * zhibo as the fallback image. The row at layout position 0 shows the zhibo drawable instead of
 * the subject's own image, and so does any subject whose image is null.
 */
package valmelio.net.chatroom.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmelio.net.library.util.LoadImageUtil;

import java.util.List;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.bean.KmBean;

public class KmAdapter extends BaseQuickAdapter<KmBean.SubjectBean, BaseViewHolder> {

    private Context mContext;

    public KmAdapter(int layoutResId, @Nullable List<KmBean.SubjectBean> data, Context mcontext) {
        super(layoutResId, data);
        this.mContext = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, KmBean.SubjectBean item) {
        helper.setText(R.id.tv_km_name, item.getSubject_name());

        // Example: position 0 with an image URL shows zhibo, position 2 with a URL loads that URL,
        // and any position with a null image shows zhibo.
        if (item.getSubject_img() != null) {
            if (helper.getLayoutPosition() == 0) {
                LoadImageUtil.loadImg1(mContext, R.drawable.zhibo, R.drawable.zhibo, (ImageView) helper.getView(R.id.iv_icon_km));
            } else {
                LoadImageUtil.loadImg1(mContext, item.getSubject_img(), R.drawable.zhibo, (ImageView) helper.getView(R.id.iv_icon_km));
            }
        } else {
            LoadImageUtil.loadImg1(mContext, R.drawable.zhibo, R.drawable.zhibo, (ImageView) helper.getView(R.id.iv_icon_km));
        }
    }
}
