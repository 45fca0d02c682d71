// GroMore ad SDK stand-in (an ad service, not rebuilt).
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeAdListener {
    void onAdClick();
    void onAdShow();
}
