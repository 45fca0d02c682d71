/*
 * Immutable result that carries a title, a playable address, its format and the parse API used, so
 * a chosen or re-fetched video can be handed on as one object.
 */
package com.movie.heaven.been;

/**
 * 选择播放器或重新获取地址后的结果，放在 EventMessage 的10号位
 */
public class ChoicePlayerEventBean {
    private final String what;
    private final String converTitle;
    private final String videoUrl;
    private final String videoFormat;
    private final String apiUrl;

    public ChoicePlayerEventBean(String what, String converTitle, String videoUrl, String videoFormat, String apiUrl) {
        this.what = what;
        this.converTitle = converTitle;
        this.videoUrl = videoUrl;
        this.videoFormat = videoFormat;
        this.apiUrl = apiUrl;
    }

    public String getWhat() {
        return what;
    }

    public String getConverTitle() {
        return converTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    @Override
    public String toString() {
        // Only what, the title and the video address are printed; format and API URL are left out,
        // and null fields print as the text null.
        return what + " " + converTitle + " " + videoUrl;
    }
}
