/*
 * Shows one share target per row: its name as text, with its icon drawn above the name. The target
 * list comes in through the BaseQuickAdapter constructor, and convert binds each ShareBean to the
 * row's single text view.
 */
package valmelio.net.chatroom.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.bean.ShareBean;

/**
 * 分享到哪里: 图标在上, 名称在下
 */
public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    public ShareAdapter(int layoutResId, @Nullable List<ShareBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        TextView name = helper.getView(R.id.tv_msg);
        name.setText(item.getName());
        // The four arguments are left, top, right and bottom drawable resource ids, and 0 means no
        // drawable on that side, so only the top slot holds the icon.
        name.setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
    }
}
