/*
 * Binds the fragment's mRecycler field to the view with id recycler inside the given root, and
 * clears that field again in unbind.
 */
package com.movie.heaven.ui.detail_player;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.movie.heaven.base.page.widget.GlideRecyclerView;

public class DetailSnifferApiPlayerFragment_ViewBinding implements Unbinder {
  private DetailSnifferApiPlayerFragment target;

  @UiThread
  public DetailSnifferApiPlayerFragment_ViewBinding(DetailSnifferApiPlayerFragment target,
      View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", GlideRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailSnifferApiPlayerFragment target = this.target;
    // A second unbind throws IllegalStateException because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
