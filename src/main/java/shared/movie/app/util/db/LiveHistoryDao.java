/*
 * Looks up the live_history row for a plugin key and video id, returning a filled bean, or null
 * when there is no row.
 */
package shared.movie.app.util.db;

import com.movie.heaven.been.greendao.LiveHistoryDBBeen;

public class LiveHistoryDao {
    public static LiveHistoryDBBeen find(String pluginKey, String videoId) {
        return DbHelper.findHistory(new LiveHistoryDBBeen(pluginKey, videoId));
    }
}
