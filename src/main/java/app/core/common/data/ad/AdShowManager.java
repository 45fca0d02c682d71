/*
 * Opens the app's own ads, handling only the web type, in the built-in browser.
 */
package app.core.common.data.ad;

import android.app.Activity;

import com.movie.heaven.been.base.BaseAdBeen;
import com.movie.heaven.ui.browser.BrowserActivity;

import app.core.common.net.ApiClient;

/**
 * 展示应用自有广告
 */
public class AdShowManager {
    public static final int TYPE_WEB = 4;
    private static final AdShowManager instance = new AdShowManager();

    public static AdShowManager getInstance() {
        return instance;
    }

    /**
     * 类型4为网页广告，用内置浏览器打开服务端的广告页
     */
    public void showAd(Activity activity, BaseAdBeen bean) {
        // Null arguments and every type other than TYPE_WEB are ignored without notice. For an ad
        // with id 12, the browser gets BASE_URL followed by ad/12.
        if (activity == null || bean == null || bean.getType() != TYPE_WEB) return;
        BrowserActivity.invoke(activity, ApiClient.BASE_URL + "ad/" + bean.getId());
    }
}
