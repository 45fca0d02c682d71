// Stand-in for BaseRecyclerViewAdapterHelper 2.x.
package com.chad.library.adapter.base.loadmore;

/**
 * Layout ids only; no status logic.
 */
public abstract class LoadMoreView {
    public abstract int getLayoutId();
    public abstract int getLoadingViewId();
    public abstract int getLoadFailViewId();
    public abstract int getLoadEndViewId();
}
