/*
 * Base for list activities. Subclasses supply the layout, RecyclerView, adapter and an optional
 * swipe layout, and onCreate wires pull-to-refresh to onRefreshData and the adapter's load-more to
 * onLoadMoreData. Paging state and result handling are left to the subclass. Subclasses can also
 * opt into sticky EventMessage delivery.
 */
package com.movie.heaven.base.page.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.movie.heaven.been.base.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 分页列表Activity：下拉刷新回调 onRefreshData，滑到底部回调 onLoadMoreData
 */
public abstract class BasePageingActivity extends AppCompatActivity {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * Called several times, so it must return the same adapter each time.
     */
    public abstract BaseQuickAdapter getAdapter();

    public abstract RecyclerView getRecyclerView();

    /**
     * May return null when the layout has no swipe refresh.
     */
    public abstract SwipeRefreshLayout getSwipeRefreshLayout();

    public abstract void onRefreshData();

    public abstract void onLoadMoreData();

    public void doBeforeLayout() {
    }

    public void setStatusBar() {
    }

    //是否支持侧滑返回；本应用未接入侧滑返回库，只保留开关
    public boolean isSupportSwipeBack() {
        return true;
    }

    public boolean isRegisteredEventBus() {
        return false;
    }

    public void onReceiveStickyEvent(EventMessage msg) {
    }

    /**
     * Sticky: on registration, the latest posted EventMessage is delivered at once on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMessage(EventMessage msg) {
        onReceiveStickyEvent(msg);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so window setup that must come first can go here.
        doBeforeLayout();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding after setContentView lets getRecyclerView and getSwipeRefreshLayout return bound
        // views below.
        unbinder = ButterKnife.bind(this);
        setStatusBar();
        // The adapter is attached before initView, so initView can already fill or configure it. A
        // layout manager still has to be set, for example through setLayoutManager.
        getRecyclerView().setAdapter(getAdapter());
        getAdapter().setOnLoadMoreListener(this::onLoadMoreData, getRecyclerView());
        if (getSwipeRefreshLayout() != null) getSwipeRefreshLayout().setOnRefreshListener(this::onRefreshData);
        // Registering after initView means a sticky event arrives only once the views are set up.
        if (isRegisteredEventBus()) EventBus.getDefault().register(this);
        initView(savedInstanceState);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        getRecyclerView().setLayoutManager(layoutManager);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The views are unbound after unregistering, so no main-thread event reaches released
        // views.
        unbinder.unbind();
        super.onDestroy();
    }
}
