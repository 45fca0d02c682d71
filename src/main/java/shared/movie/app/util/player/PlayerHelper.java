/*
 * Hands a video URL to the download app named by THUNDER_PACKAGE through a VIEW intent, and shows
 * a toast when that app is missing. After release, play does nothing.
 */
package shared.movie.app.util.player;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.core.common.util.ToastUtil;

/**
 * 把视频地址交给迅雷下载
 */
public class PlayerHelper {
    private static final String THUNDER_PACKAGE = "com.xunlei.downloadprovider";
    private Activity activity;

    public static PlayerHelper create(Activity activity) {
        PlayerHelper helper = new PlayerHelper();
        helper.activity = activity;
        return helper;
    }

    public void play(String url) {
        if (activity == null) return;
        // Because the intent is limited to one package, no chooser appears, and a missing app
        // raises ActivityNotFoundException, which is caught below.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(THUNDER_PACKAGE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("请先安装迅雷");
        }
    }

    public void release() {
        activity = null;
    }
}
