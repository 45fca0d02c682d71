/*
 * Connects IndexCommentFragment's fields to views found under a layout root and routes search-icon
 * clicks to onViewClicked. The constructor looks up four required views by id and attaches a
 * debouncing click listener. unbind reverses this and may run only once per binding.
 */
package com.movie.heaven.ui.index_comment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.movie.heaven.base.page.widget.GlideRecyclerView;

public class IndexCommentFragment_ViewBinding implements Unbinder {
  private IndexCommentFragment target;

  private View viewSearch;

  @UiThread
  public IndexCommentFragment_ViewBinding(final IndexCommentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the quoted description to name the field.
    target.ivSearch = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", GlideRecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewSearch = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexCommentFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.mRecycler = null;
    target.mSwipe = null;
    target.ivSwitch = null;

    // Detaching the listener keeps the view from holding a reference to the fragment through the
    // click callback.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
