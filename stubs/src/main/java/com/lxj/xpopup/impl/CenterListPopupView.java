// Stand-in for XPopup: centred title and list of choices.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.*;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    private final LinearLayout list;

    public CenterListPopupView(Context context, CharSequence title, String[] data, OnSelectListener listener) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // Title row is added even when empty, which the library hides.
        row(title);
        for (int i = 0; i < data.length; i++) {
            int pos = i;
            row(data[i]).setOnClickListener(v -> {
                listener.onSelect(pos, data[pos]);
                // Always dismisses, unlike the library's auto-dismiss check.
                dismiss();
            });
        }
    }

    protected void onCreate() { ((ViewGroup) getChildAt(0)).addView(list); }

    private TextView row(CharSequence text) {
        TextView t = new TextView(getContext());
        t.setText(text);
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        t.setPadding(p, p, p, p);
        list.addView(t);
        return t;
    }
}
