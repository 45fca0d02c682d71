/*
 * Looks up the sniffer_history row for a Douban id, returning a filled bean or null.
 */
package shared.movie.app.util.db;

import com.movie.heaven.been.greendao.SnifferHistoryDBBeen;

public class SnifferHistoryDao {
    public static SnifferHistoryDBBeen find(String doubanId) {
        return DbHelper.findHistory(new SnifferHistoryDBBeen(doubanId));
    }
}
