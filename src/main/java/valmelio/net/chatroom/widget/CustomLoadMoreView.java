/*
 * Gives the list's load-more footer its own layout; the adapter switches between the loading view
 * and the end view through these ids, so both ids must exist in view_load_more.
 */
package valmelio.net.chatroom.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import valmelio.net.chatroom.R;

/**
 * 列表底部: 加载中显示 "正在加载…", 全部加载完显示 "没有更多了"
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
