/*
 * Mutable settings for one sniffing attempt against a parse API: the API's id, URL, user agent and
 * error count, the source page URL, and two flags that decide what happens on success or on
 * failure.
 */
package com.movie.heaven.been;

/**
 * 一次嗅探用的解析接口：play 为找到视频后直接播放，continueApi 为失败后换下一个接口
 */
public class ConfigVipApiBean {
    private String apiId;
    private String apiUrl;
    private int errorCount;
    private String userAgent;
    private boolean play;
    private boolean continueApi;
    private String sourceUrl;

    public String getApiId() {
        return apiId;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public boolean isContinueApi() {
        return continueApi;
    }

    public void setContinueApi(boolean continueApi) {
        this.continueApi = continueApi;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    @Override
    public String toString() {
        // apiUrl and sourceUrl are joined with no separator, which reads as one full request
        // address when apiUrl ends in a query parameter; null fields print as null.
        return apiUrl + sourceUrl + " play=" + play + " continue=" + continueApi;
    }
}
