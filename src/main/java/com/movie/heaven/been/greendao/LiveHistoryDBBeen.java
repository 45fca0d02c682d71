/*
 * History for a plugin video; the key joins the plugin key and video id with a bar, e.g. a and 42
 * give a|42.
 */
package com.movie.heaven.been.greendao;

public class LiveHistoryDBBeen extends HistoryDBBeen {
    public LiveHistoryDBBeen(String pluginKey, String videoId) {
        super(pluginKey + "|" + videoId);
    }
}
