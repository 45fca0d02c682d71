// GroMore ad SDK stand-in (an ad service, not rebuilt).
package com.bytedance.msdk.api.v2.ad;

import com.bytedance.msdk.api.AdError;

public interface GMAdLoadCallback {
    void onAdLoaded();
    void onAdLoadFail(AdError error);
}
