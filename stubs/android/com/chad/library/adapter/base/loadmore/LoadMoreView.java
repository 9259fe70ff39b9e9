// Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreView (com.chad.library), which no registry here serves:
// the footer layout a BaseQuickAdapter shows at the end of its list, with one view shown while loading and another
// once everything is loaded.
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {
    public abstract int getLayoutId();

    public abstract int getLoadingViewId();

    public abstract int getLoadEndViewId();
}
