/*
 * RecyclerView that reports the scroll direction to one listener, for hiding and showing other
 * views while the list scrolls.
 */
package com.movie.heaven.base.page.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 按滑动方向回调隐藏/显示
 */
public class GlideRecyclerView extends RecyclerView {
    /**
     * Pixels per scroll callback; smaller movements are ignored.
     */
    private static final int THRESHOLD = 20;
    private ScrollListener scrollListener;

    /**
     * This is the only constructor, so the view needs an AttributeSet, as when inflated from a
     * layout.
     */
    public GlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollListener == null) return;
        // Positive dy means the content moves up. dy 35 calls onHide, dy -35 calls onShow, and dy
        // 5 or -20 calls neither, so a slow scroll that stays within 20 per callback never
        // triggers.
        if (dy > THRESHOLD) {
            scrollListener.onHide();
        } else if (dy < -THRESHOLD) {
            scrollListener.onShow();
        }
    }

    public interface ScrollListener {
        void onHide();

        void onShow();
    }
}
