/*
 * Wraps one shared Gson instance for parsing and serializing.
 */
package app.core.common.util;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * 解析失败或内容为空时返回null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // Any exception during parsing is logged and turned into null, so callers must check the
        // result instead of catching.
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            AppLogger.log("JsonUtil", "fromJson: " + e);
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
