// Stand-in for the sniffer web view.
package com.sniffer.xwebview.util;

public class SnifferLogUtil {
    public static void e(String tag, String msg) { android.util.Log.e(tag, msg); }
}
