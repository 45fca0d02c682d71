/*
 * Wraps the standard linear layout manager so an IndexOutOfBoundsException thrown while laying out
 * children is logged instead of crashing the app.
 */
package com.movie.heaven.base.page.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.util.AppLogger;

/**
 * 数据刷新与布局交错时RecyclerView会抛出越界异常，这里吞掉它避免崩溃
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught, so any other exception still propagates, and a
        // caught one leaves that layout pass unfinished.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            AppLogger.log("MyLinearLayoutManager", "onLayoutChildren: " + e);
        }
    }
}
