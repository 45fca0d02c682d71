/*
 * Gives thin access to named SharedPreferences files. Each call looks the file up by name through
 * the application context, so MyApp.onCreate must have run first.
 */
package app.core.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.movie.heaven.app.MyApp;

public class SpUtil {
    private static SharedPreferences sp(String name) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return MyApp.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String name, String key, String def) {
        return sp(name).getString(key, def);
    }

    public static void putString(String name, String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new value.
        sp(name).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String name, String key, boolean def) {
        return sp(name).getBoolean(key, def);
    }

    public static void putBoolean(String name, String key, boolean value) {
        sp(name).edit().putBoolean(key, value).apply();
    }
}
