// GroMore ad SDK stand-in (an ad service, not rebuilt).
package com.bytedance.msdk.api.v2.ad;

public interface GMAdListener {
    void onAdShow();
    void onAdClick();
    void onAdClosed();
    void onVideoComplete();
    void onVideoError();
}
