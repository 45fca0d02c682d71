/*
 * Base play-history record whose key is fixed by the subclass constructor; title, address, format
 * and progress are updated each time a play position is saved.
 */
package com.movie.heaven.been.greendao;

/**
 * 播放记录：key 标识影片，记录最后播放的地址和进度（毫秒）
 */
public abstract class HistoryDBBeen {
    private final String key;
    private String title;
    private String videoUrl;
    private String videoFormat;
    /**
     * A value of 0 means play from the beginning; the detail activity stores 0 once a video has
     * ended.
     */
    private long progress;

    protected HistoryDBBeen(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
