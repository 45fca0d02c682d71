// Stand-in for BaseRecyclerViewAdapterHelper 2.x.
package com.chad.library.adapter.base;

import android.view.*;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import java.util.*;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    static final int EMPTY = -9001, LOAD = -9002;
    static final int READY = 0, LOADING = 1, FAIL = 2, END = 3;
    final int layoutResId;
    List<T> data;
    OnItemClickListener click;
    OnItemChildClickListener childClick;
    View emptyView;
    LoadMoreView moreView;
    RequestLoadMoreListener moreListener;
    RecyclerView rv;
    int status;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(List<T> data) { this(0, data); }

    protected abstract void convert(K helper, T item);

    public List<T> getData() { return data; }
    public T getItem(int i) { return i >= 0 && i < data.size() ? data.get(i) : null; }

    /**
     * A null list is stored as is here, while BaseRecyclerViewAdapterHelper's setNewData replaces
     * null with an empty list.
     */
    public void setNewData(List<T> d) {
        status = READY;
        data = d;
        notifyDataSetChanged();
    }

    /**
     * Notifies a full data-set change, where the library notifies only the inserted item.
     */
    public void addData(int i, T item) {
        data.add(i, item);
        notifyDataSetChanged();
    }

    /**
     * Likewise, the library notifies only the inserted range here.
     */
    public void addData(Collection<? extends T> c) {
        data.addAll(c);
        notifyDataSetChanged();
    }

    public void setData(int i, T item) {
        data.set(i, item);
        notifyItemChanged(i);
    }

    // No header views in this replacement (the app adds none).
    public int getHeaderLayoutCount() { return 0; }

    public View getViewByPosition(RecyclerView rv, int i, int id) {
        BaseViewHolder h = (BaseViewHolder) rv.findViewHolderForAdapterPosition(i);
        return h == null ? null : h.getView(id);
    }

    public void setOnItemClickListener(OnItemClickListener l) { click = l; }
    public void setOnItemChildClickListener(OnItemChildClickListener l) { childClick = l; }

    public void setEmptyView(View v) {
        emptyView = v;
        notifyDataSetChanged();
    }

    public void setLoadMoreView(LoadMoreView v) { moreView = v; }

    public void setOnLoadMoreListener(RequestLoadMoreListener l, RecyclerView recyclerView) {
        moreListener = l;
        rv = recyclerView;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() { setStatus(READY); }
    public void loadMoreEnd() { setStatus(END); }
    public void loadMoreFail() { setStatus(FAIL); }

    private void setStatus(int s) {
        status = s;
        notifyItemChanged(data.size()); // load-more row
    }

    public int getItemCount() {
        if (data.isEmpty()) return emptyView == null ? 0 : 1;
        return data.size() + (moreView != null && moreListener != null ? 1 : 0);
    }

    public int getItemViewType(int position) {
        return data.isEmpty() ? EMPTY : position == data.size() ? LOAD : getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) { return 0; }

    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        K h = viewType == EMPTY ? createBaseViewHolder(emptyView)
                : viewType == LOAD ? createBaseViewHolder(inflate(moreView.getLayoutId(), parent))
                : onCreateDefViewHolder(parent, viewType);
        h.adapter = this;
        h.itemView.setOnClickListener(v -> {
            int p = h.getAdapterPosition();
            if (viewType == LOAD) {
                if (status == FAIL) setStatus(READY); // rebinding retries
            } else if (click != null && viewType != EMPTY && p >= 0) click.onItemClick(this, v, p);
        });
        return h;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(inflate(layoutResId, parent));
    }

    static View inflate(int layout, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    protected K createBaseViewHolder(View view) { return (K) new BaseViewHolder(view); }

    public void onBindViewHolder(K h, int position) {
        int type = h.getItemViewType();
        if (type == LOAD) {
            if (status == READY) {
                status = LOADING;
                rv.post(moreListener::onLoadMoreRequested);
            }
            show(h, moreView.getLoadingViewId(), LOADING);
            show(h, moreView.getLoadFailViewId(), FAIL);
            show(h, moreView.getLoadEndViewId(), END);
        } else if (type != EMPTY) convert(h, data.get(position));
    }

    private void show(K h, int id, int s) { h.getView(id).setVisibility(status == s ? View.VISIBLE : View.GONE); }

    public interface OnItemClickListener { void onItemClick(BaseQuickAdapter adapter, View view, int position); }
    public interface OnItemChildClickListener { void onItemChildClick(BaseQuickAdapter adapter, View view, int position); }
    public interface RequestLoadMoreListener { void onLoadMoreRequested(); }
}
