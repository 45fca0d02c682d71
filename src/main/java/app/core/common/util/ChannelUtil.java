/*
 * Reads the distribution channel from the app's manifest meta-data, and copies text to the
 * clipboard.
 */
package app.core.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChannelUtil {
    /**
     * 清单中 meta-data CHANNEL 声明的渠道
     */
    public static String getChannel(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Bundle.getString returns null when the stored value is not a string, so a numeric
            // CHANNEL value also yields an empty channel.
            String channel = meta == null ? null : meta.getString("CHANNEL");
            // Returns an empty string rather than null, so ParamsUtil always sends a channel
            // parameter.
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current clipboard content with a plain-text clip labelled text.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
