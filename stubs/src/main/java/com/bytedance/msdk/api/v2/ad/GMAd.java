// GroMore ad SDK stand-in (an ad service, not rebuilt). Full-screen ad base.
package com.bytedance.msdk.api.v2.ad;

import android.app.*;
import android.os.*;
import android.widget.TextView;
import com.bytedance.msdk.api.AdError;

public class GMAd {
    private final String id;
    private GMAdListener l;
    private boolean ready;
    private Dialog dialog;

    public GMAd(Activity activity, String adUnitId) { id = adUnitId; }

    /**
     * Succeeds only for all-digit unit ids, without any network request, unlike the GroMore SDK,
     * which fetches the ad from its service.
     */
    public void loadAd(GMAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ready = id.matches("\\d+")) callback.onAdLoaded();
            else callback.onAdLoadFail(new AdError(40006, "invalid ad unit id: " + id));
        });
    }

    public void setAdListener(GMAdListener l) { this.l = l; }

    public void showAd(Activity activity) {
        if (!ready) {
            if (l != null) l.onVideoError();
            return;
        }
        TextView t = new TextView(activity);
        t.setText("广告 " + id);
        t.setOnClickListener(v -> { if (l != null) l.onAdClick(); });
        dialog = new AlertDialog.Builder(activity).setView(t).setPositiveButton("关闭", (d, w) -> {
            if (l != null) { l.onVideoComplete(); l.onAdClosed(); }
        }).show();
        if (l != null) l.onAdShow();
    }

    public void destroy() { if (dialog != null) dialog.dismiss(); }
}
