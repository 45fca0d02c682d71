package shared.movie.app.util.db;

import com.movie.heaven.been.greendao.LiveHistoryDBBeen;

public class LiveHistoryDao {
    public static LiveHistoryDBBeen find(String pluginKey, String videoId) {
        return DbHelper.findHistory("live_history", new LiveHistoryDBBeen(pluginKey, videoId));
    }

    public static void save(LiveHistoryDBBeen been) {
        DbHelper.saveHistory("live_history", been);
    }
}
