/*
 * Converts between epoch milliseconds and yyyy-MM-dd HH:mm:ss text in the device time zone, and
 * gives the current time in seconds.
 */
package app.core.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 秒级时间戳
     */
    public static long getTimestamp() {
        // Integer division drops the milliseconds, so 12999 ms gives 12.
        return System.currentTimeMillis() / 1000;
    }

    public static String getCurrentTime() {
        return formatTime(System.currentTimeMillis());
    }

    public static String formatTime(long millis) {
        // A new formatter is built per call because SimpleDateFormat is not safe to share between
        // threads.
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(millis));
    }

    public static long toMillis(String time) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            // Returns 0 for text that does not match the pattern.
            return 0;
        }
    }
}
