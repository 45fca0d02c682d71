// GroMore ad SDK stand-in (an ad service, not rebuilt).
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import com.bytedance.msdk.api.v2.ad.GMAd;

public class GMRewardAd extends GMAd {
    public GMRewardAd(Activity activity, String adUnitId) { super(activity, adUnitId); }
}
