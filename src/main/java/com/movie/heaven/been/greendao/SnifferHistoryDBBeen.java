/*
 * History for a Douban video, keyed directly by its Douban id.
 */
package com.movie.heaven.been.greendao;

public class SnifferHistoryDBBeen extends HistoryDBBeen {
    public SnifferHistoryDBBeen(String doubanId) {
        super(doubanId);
    }
}
