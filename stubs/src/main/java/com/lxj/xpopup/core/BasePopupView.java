// Stand-in for XPopup: popup laid over the Activity window.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.*;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public boolean destroyOnDismiss;
    ViewGroup content = this;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> dismiss());
    }

    public BasePopupView show() {
        if (isShow()) return this;
        ((ViewGroup) ((Activity) getContext()).getWindow().getDecorView()).addView(this, new LayoutParams(-1, -1));
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), content, true);
            onCreate();
        }
        onShow();
        return this;
    }

    /**
     * Removes the view at once with no dismiss animation, unlike XPopup, which animates out before
     * calling onDismiss.
     */
    public void dismiss() {
        if (!isShow()) return;
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (destroyOnDismiss) {
            content.removeAllViews();
            created = false;
        }
    }

    public boolean isShow() { return getParent() != null; }
    protected int getImplLayoutId() { return 0; }
    protected void onCreate() {}
    protected void onShow() {}
    protected void onDismiss() {}
}
