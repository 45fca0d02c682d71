// Stand-in for the sniffer web view.
package com.sniffer.xwebview.util.webutil;

public class XWebUtils {
    public static int dipToPx(android.content.Context c, float dip) {
        return (int) (dip * c.getResources().getDisplayMetrics().density + 0.5f);
    }
}
