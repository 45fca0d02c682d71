/*
 * Base for paged list fragments; it owns the page number and the choice between replacing and
 * appending results. onRefresh resets page to getFirstPage and marks a refresh, while loadMore
 * increments page. Both call the subclass's loadData, which reads page and later reports back
 * through appendComments or showLoadError. The adapter is created once, either when initView calls
 * setLayoutManager or right after initView returns. Load-more is wired only when both the page
 * config and isLoadMoreEnabled allow it.
 */
package com.movie.heaven.base.page.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.view.loadmore.impl.DefaultLoadMoreView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import shared.movie.app.base.page.PageConfig;

/**
 * 分页列表Fragment：下拉刷新从第一页重新加载，滑到底部加载下一页，结果由 appendComments 追加
 */
public abstract class BasePageingFragment<T> extends Fragment {
    /**
     * The page loadData should request. It starts at getFirstPage and is never changed by
     * appendComments or showLoadError.
     */
    protected int page;
    /**
     * True between onRefresh and the next result, so that result replaces the list instead of
     * being appended.
     */
    private boolean refreshing;
    private Unbinder unbinder;
    /**
     * Created once per fragment instance; attachAdapter returns early once it is set.
     */
    private BaseQuickAdapter adapter;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract BaseQuickAdapter createAdapter();

    public abstract RecyclerView getRecyclerView();

    public abstract void loadData();

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    public PageConfig createPageConfig() {
        return new PageConfig();
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    public int getFirstPage() {
        return 1;
    }

    public boolean registerEventBus() {
        return false;
    }

    public void onReceiveStickyEvent(EventMessage eventMessage) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMessage(EventMessage eventMessage) {
        onReceiveStickyEvent(eventMessage);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initView, so a load started there asks for the first page.
        page = getFirstPage();
        if (getSwipeRefreshLayout() != null) getSwipeRefreshLayout().setOnRefreshListener(this::onRefresh);
        initView(savedInstanceState);
        // Covers subclasses whose initView never calls setLayoutManager; otherwise it does
        // nothing.
        attachAdapter();
        if (registerEventBus()) EventBus.getDefault().register(this);
    }

    //适配器在 initView 设置布局管理器时挂上：之前准备 createAdapter 用的数据，之后可用适配器
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        getRecyclerView().setLayoutManager(layoutManager);
        attachAdapter();
    }

    private void attachAdapter() {
        if (adapter != null) return;
        adapter = createAdapter();
        getRecyclerView().setAdapter(adapter);
        // createPageConfig is called on each check, building a new PageConfig.
        if (createPageConfig().isEnabled() && isLoadMoreEnabled()) {
            adapter.setLoadMoreView(new DefaultLoadMoreView());
            adapter.setOnLoadMoreListener(this::loadMore, getRecyclerView());
        }
    }

    public void onRefresh() {
        page = getFirstPage();
        refreshing = true;
        loadData();
    }

    public void loadMore() {
        // Incremented before loading: with first page 1, two load-more triggers request pages 2
        // and 3, and a refresh brings page back to 1.
        page++;
        loadData();
    }

    //刷新时替换数据，否则追加；空页表示没有更多
    @SuppressWarnings("unchecked")
    public void appendComments(List<T> list) {
        // Stops the spinner for either kind of result. The adapter must exist, so results may
        // arrive only after onViewCreated.
        setRefreshing(false);
        if (refreshing) {
            refreshing = false;
            // setNewData replaces all rows, so a refresh after three pages leaves only the new
            // first page.
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // Any empty page ends load-more; a short but non-empty page still allows another load.
        if (list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    //加载失败：列表为空时显示错误提示，加载更多处显示失败，点击重试
    public void showLoadError(boolean show) {
        setRefreshing(false);
        // Clearing the flag means a result that follows a failed refresh is appended, not used as
        // a replacement.
        refreshing = false;
        // With show false, only the spinner and the flag are reset and nothing is displayed; a
        // null context means the fragment is detached.
        if (!show || getContext() == null) return;
        TextView error = new TextView(getContext());
        error.setText("加载失败，下拉刷新重试");
        // The empty view appears only while the adapter has no rows.
        adapter.setEmptyView(error);
        adapter.loadMoreFail();
    }

    public void setRefreshing(boolean refreshing) {
        if (getSwipeRefreshLayout() != null) getSwipeRefreshLayout().setRefreshing(refreshing);
    }

    @Override
    public void onDestroyView() {
        // Tied to the view, since registration happens in onViewCreated.
        EventBus.getDefault().unregister(this);
        // unbinder is null if onCreateView never ran.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
