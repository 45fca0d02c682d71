// GroMore ad SDK stand-in (an ad service, not rebuilt).
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMNativeAd {
    private final String title;
    private GMNativeAdListener l;
    private boolean shown;

    public GMNativeAd(String title) { this.title = title; }

    public String getTitle() { return title; }

    public void setNativeAdListener(GMNativeAdListener l) { this.l = l; }

    public void registerView(android.view.View view) {
        if (!shown && l != null) l.onAdShow();
        shown = true;
        view.setOnClickListener(v -> { if (l != null) l.onAdClick(); });
    }

    public void destroy() { l = null; } // a destroyed ad reports nothing
}
