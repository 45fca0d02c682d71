// GroMore ad SDK stand-in (an ad service, not rebuilt).
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import com.bytedance.msdk.api.v2.ad.GMAd;

public class GMInterstitialFullAd extends GMAd {
    public GMInterstitialFullAd(Activity activity, String adUnitId) { super(activity, adUnitId); }
}
