/*
 * Bottom sheet that lists four share targets in one row of a four-column grid and hands the tapped
 * target to a ShareListener. onCreate builds the fixed target list, binds it to the adapter, and
 * wires the cancel view to just dismiss. Tapping a target dismisses the sheet first and then
 * passes that target's ShareBean to the listener.
 */
package valmelio.net.chatroom.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.adapter.ShareAdapter;
import valmelio.net.chatroom.bean.ShareBean;

public class ShareBottomCustomPop extends BottomPopupView {
    ShareListener mListener;
    private List<ShareBean> mShareBeans = new ArrayList<>();
    private ShareAdapter mShareAdapter;
    private RecyclerView mRvListMsg;
    private TextView shareCancel;

    /**
     * Kept from the constructor so onCreate can build the adapter and the grid layout.
     */
    private Context mContext;

    public ShareBottomCustomPop(@NonNull Context context, ShareListener listener) {
        super(context);
        this.mListener = listener;
        this.mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_bottom_share_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRvListMsg = findViewById(R.id.rv_list_msg);
        shareCancel = findViewById(R.id.tv_share_cancel);

        //图片资源
        mShareBeans.add(new ShareBean(R.drawable.btn_share_weixin, "微信",1));
        mShareBeans.add(new ShareBean(R.drawable.btn_share_weixin_friends, "朋友圈",2));
        mShareBeans.add(new ShareBean(R.drawable.btn_share_qq, "QQ",3));
        mShareBeans.add(new ShareBean(R.drawable.btn_share_qzone, "QQ空间",4));
        mShareAdapter = new ShareAdapter(R.layout.item_msg, mShareBeans, mContext);
        // Four columns for four targets puts every target on a single row.
        mRvListMsg.setLayoutManager(new GridLayoutManager(mContext,4));
        mRvListMsg.setAdapter(mShareAdapter);
        shareCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                // The bean is read back from the adapter's data at the tapped index, so position 0
                // yields the first entry added above. The listener is called only after dismiss.
                dismiss();
                mListener.onFinish((ShareBean) adapter.getData().get(i));
            }
        });
    }

    /**
     * These three overrides only return the base popup's values.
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

    public interface ShareListener {
        void onFinish(ShareBean shareBean);
    }
}
