package shared.movie.app.util.db;

import com.movie.heaven.been.greendao.SnifferHistoryDBBeen;

public class SnifferHistoryDao {
    public static SnifferHistoryDBBeen find(String doubanId) {
        return DbHelper.findHistory("sniffer_history", new SnifferHistoryDBBeen(doubanId));
    }

    public static void save(SnifferHistoryDBBeen been) {
        DbHelper.saveHistory("sniffer_history", been);
    }
}
