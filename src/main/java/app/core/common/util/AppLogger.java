/*
 * Writes debug-level log lines, under a default tag when none is given.
 */
package app.core.common.util;

import android.util.Log;

/**
 * 日志输出
 */
public class AppLogger {
    private static final String TAG = "AppLogger";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text null.
        Log.d(tag, String.valueOf(msg));
    }
}
