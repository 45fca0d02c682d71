// Stand-in for XPopup: popup with a centred white box.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
        var dm = getResources().getDisplayMetrics();
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(0xFFFFFFFF);
        int p = (int) (16 * dm.density);
        box.setPadding(p, p, p, p);
        box.setClickable(true); // taps inside do not dismiss
        addView(box, new LayoutParams(dm.widthPixels * 4 / 5, -2, Gravity.CENTER));
        content = box;
    }
}
