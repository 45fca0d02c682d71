// GroMore ad SDK stand-in (an ad service, not rebuilt).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.*;
import com.bytedance.msdk.api.AdError;
import java.util.*;

public class GMUnifiedNativeAd {
    private final String id;

    public GMUnifiedNativeAd(Context context, String adUnitId) { id = adUnitId; }

    /**
     * Builds count placeholder ads locally; the GroMore SDK loads real ads from its service.
     */
    public void loadAd(int count, GMNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!id.matches("\\d+")) {
                callback.onAdLoadedFail(new AdError(40006, "invalid ad unit id: " + id));
                return;
            }
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) ads.add(new GMNativeAd("广告 " + (i + 1)));
            callback.onAdLoaded(ads);
        });
    }
}
