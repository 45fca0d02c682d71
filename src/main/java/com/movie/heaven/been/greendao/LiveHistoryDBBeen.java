package com.movie.heaven.been.greendao;

/**
 * 插件影片的播放记录，按插件key和影片id
 */
public class LiveHistoryDBBeen extends HistoryDBBeen {
    public LiveHistoryDBBeen(String pluginKey, String videoId) {
        super(pluginKey + "|" + videoId);
    }
}
