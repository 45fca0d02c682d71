package com.movie.heaven.been.greendao;

/**
 * 豆瓣影片的播放记录，按豆瓣id
 */
public class SnifferHistoryDBBeen extends HistoryDBBeen {
    public SnifferHistoryDBBeen(String doubanId) {
        super(doubanId);
    }
}
