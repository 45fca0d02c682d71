/*
 * Returns a fixed height in dp for the sniffing window in debug builds.
 */
package com.movie.heaven.config;

public class AppConfig {
    /**
     * 调试版嗅探窗口的高度（dp），方便查看网页
     */
    public static float getDebugWindowHeight() {
        return 300;
    }
}
