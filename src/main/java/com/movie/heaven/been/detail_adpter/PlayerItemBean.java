/*
 * One episode: the title and source page are fixed, while the playable address, its format, the
 * last working API and the clicked flag change as sniffing and playback go on.
 */
package com.movie.heaven.been.detail_adpter;

/**
 * 一集：sourceUrl 为来源地址，videoUrl/videoFormat 为可播放地址，apiUrl 为上次嗅探成功的解析接口
 */
public class PlayerItemBean {
    private final String title;
    private final String sourceUrl;
    private String videoUrl;
    private String videoFormat;
    /**
     * Not taken by the constructor, so it is null until set.
     */
    private String apiUrl;
    /**
     * Marks the episode as chosen; it is false until set, and nothing in this class clears the
     * flag on other episodes.
     */
    private boolean click;

    public PlayerItemBean(String title, String sourceUrl, String videoUrl, String videoFormat) {
        this.title = title;
        this.sourceUrl = sourceUrl;
        this.videoUrl = videoUrl;
        this.videoFormat = videoFormat;
    }

    public String getTitle() {
        return title;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
