/*
 * Connects MiniSnifferWebActivity to its layout. The constructor stores the recycler view in
 * mRecycler and gives tv_left, tv_center and tv_right debounced listeners that all call
 * onViewClicked. It keeps those views so unbind can detach the listeners and clear the references.
 */
package com.movie.heaven.ui.detail_player.mini_sniffer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class MiniSnifferWebActivity_ViewBinding implements Unbinder {
    private MiniSnifferWebActivity target;

    private View leftViewClick;
    private View centerViewClick;
    private View rightViewClick;

    @UiThread
    public MiniSnifferWebActivity_ViewBinding(MiniSnifferWebActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MiniSnifferWebActivity_ViewBinding(final MiniSnifferWebActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is missing from the layout, so each bound view must
        // exist.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
        leftViewClick = view;
        // Debouncing drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_center, "method 'onViewClicked'");
        centerViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        rightViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MiniSnifferWebActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so even a partial unbind blocks any later call.
        this.target = null;

        target.mRecycler = null;

        leftViewClick.setOnClickListener(null);
        leftViewClick = null;

        centerViewClick.setOnClickListener(null);
        centerViewClick = null;

        rightViewClick.setOnClickListener(null);
        rightViewClick = null;
    }
}
