/*
 * Shows a bottom popup that turns each string of a JSON array into an HdBean and lists them in a
 * grid. The grid has two columns when the array has exactly two entries and four otherwise. A
 * click on a registered child view of an item, not the row itself, closes the popup and passes
 * that item's bean to the listener. The array is only read in onCreate, so it must be filled
 * before the popup is shown.
 */
package com.netease.nim.chatroom.test.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.netease.nim.chatroom.test.R;
import com.netease.nim.chatroom.test.education.adapter.RvHDdTAdapter;
import com.netease.nim.chatroom.test.education.model.HdBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BottomCustomWDPop extends BottomPopupView {

    private static final String TAG = "BottomCustomWDPop";
    private RecyclerView mRvListMsg;
    private List<HdBean> mHdBeans = new ArrayList<>();
    private RvHDdTAdapter mRvHDdTAdapter;
    MsglListener mListener;
    private String content;
    private String queding;
    private Context mContext;
    private JSONArray jsonArray;

    /**
     * jsonArray must not be null, because onCreate calls length() on it outside the try block.
     */
    public BottomCustomWDPop(@NonNull Context context, JSONArray jsonArray, final MsglListener listener) {
        super(context);
        mListener = listener;
        this.mContext = context;
        this.jsonArray = jsonArray;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_bottom_view; //绑定Popup自定义布局
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRvListMsg = (RecyclerView) findViewById(R.id.rv_list_msg);
        // If getString throws at index i, the loop stops, entries 0 to i-1 stay in the list, and
        // the popup still opens with only those.
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each text is prefixed with four spaces before it is wrapped.
                mHdBeans.add(new HdBean("    " + jsonArray.getString(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mRvHDdTAdapter = new RvHDdTAdapter(R.layout.item_hd_dt, mHdBeans, mContext);
        // The column count comes from the array length, not from how many entries parsed: a length
        // of 2 gives two side-by-side cells, and a length of 3 gives four columns with one cell
        // left empty.
        if (jsonArray.length() == 2) {
            mRvListMsg.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else {
            mRvListMsg.setLayoutManager(new GridLayoutManager(mContext, 4));
        }
        mRvListMsg.setAdapter(mRvHDdTAdapter);
        // The library fires this listener only for child views the adapter registers for clicks,
        // not for taps on the whole item.
        mRvHDdTAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG, "onItemClick: " );
                dismiss();
                mListener.onFinish((HdBean) adapter.getData().get(position));
            }
        });


    }

    /**
     * This interface has the same signature as BottomCustomPop.MsglListener but is a separate
     * type, so a listener for one popup cannot be passed to the other.
     */
    public interface MsglListener {
        void onFinish(HdBean hdBean);
    }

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


}
