// Stand-in for XPopup: popup builder.
package com.lxj.xpopup;

import android.content.Context;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    public static class Builder {
        private final Context context;
        private boolean destroy;

        public Builder(Context context) { this.context = context; }

        public Builder isDestroyOnDismiss(boolean b) {
            destroy = b;
            return this;
        }

        /**
         * Copies only destroy-on-dismiss; the library passes its whole option set to the popup.
         */
        public BasePopupView asCustom(BasePopupView p) {
            p.destroyOnDismiss = destroy;
            return p;
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] data, OnSelectListener listener) {
            return (CenterListPopupView) asCustom(new CenterListPopupView(context, title, data, listener));
        }
    }
}
