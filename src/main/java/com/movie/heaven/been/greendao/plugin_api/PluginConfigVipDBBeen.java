/*
 * Read-only VIP parse API entry taken from the app config, carrying id, URL, user agent and
 * failure count, and stored in bulk by PluginConfigVipHelper.saveAll.
 */
package com.movie.heaven.been.greendao.plugin_api;

/**
 * VIP解析接口，来自APP配置；errorCount 为嗅探失败次数
 */
public class PluginConfigVipDBBeen {
    private String apiId;
    private String apiUrl;
    private String userAgent;
    private int errorCount;

    /**
     * Values can only be set here or by JSON parsing, since there are no setters.
     */
    public PluginConfigVipDBBeen(String apiId, String apiUrl, String userAgent, int errorCount) {
        this.apiId = apiId;
        this.apiUrl = apiUrl;
        this.userAgent = userAgent;
        this.errorCount = errorCount;
    }

    public String getApiId() {
        return apiId;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public int getErrorCount() {
        return errorCount;
    }
}
