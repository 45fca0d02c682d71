/*
 * Owns the app's SQLite database. There is one helper per Application context and a version-1
 * schema with a collection table, two history tables of the same shape and a vip_api table. It
 * also provides generic reads and writes of play history, choosing the history table from the
 * bean's class so sniffer and live history share one code path. Every access goes through db(),
 * which opens the database lazily.
 */
package shared.movie.app.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.movie.heaven.app.MyApp;
import com.movie.heaven.been.greendao.HistoryDBBeen;
import com.movie.heaven.been.greendao.SnifferHistoryDBBeen;

/**
 * 本地数据库：收藏、两类播放记录、VIP解析接口
 */
public class DbHelper extends SQLiteOpenHelper {
    private static DbHelper instance;
    /**
     * The context this helper was built for; db() compares it by identity.
     */
    private Context owner;

    private DbHelper(Context context) {
        super(context, "movie_heaven.db", null, 1);
    }

    //每个Application一个连接
    public static synchronized SQLiteDatabase db() {
        Context context = MyApp.getContext();
        // A different Application context closes the old helper and opens a fresh one, so no
        // connection is reused across applications.
        if (instance == null || instance.owner != context) {
            if (instance != null) instance.close();
            instance = new DbHelper(context);
            instance.owner = context;
        }
        // The first open of a new database file runs onCreate, which builds the tables.
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE collection (title TEXT PRIMARY KEY, img_url TEXT, data TEXT)");
        for (String table : new String[]{"sniffer_history", "live_history"}) {
            db.execSQL("CREATE TABLE " + table + " (history_key TEXT PRIMARY KEY, title TEXT, video_url TEXT, video_format TEXT, progress INTEGER)");
        }
        db.execSQL("CREATE TABLE vip_api (api_id TEXT PRIMARY KEY, api_url TEXT, user_agent TEXT, error_count INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static String table(HistoryDBBeen been) {
        // Any bean that is not a SnifferHistoryDBBeen goes to live_history.
        return been instanceof SnifferHistoryDBBeen ? "sniffer_history" : "live_history";
    }

    static <T extends HistoryDBBeen> T findHistory(T been) {
        // With no column list, the cursor returns the table's columns in CREATE order, so indices
        // 1 to 4 are title, video_url, video_format and progress.
        try (Cursor c = db().query(table(been), null, "history_key = ?", new String[]{been.getKey()}, null, null, null)) {
            // With no row the method returns null. Otherwise it fills in the passed bean and
            // returns it, which lets the Dao find methods return a typed bean.
            if (!c.moveToFirst()) return null;
            been.setTitle(c.getString(1));
            been.setVideoUrl(c.getString(2));
            been.setVideoFormat(c.getString(3));
            been.setProgress(c.getLong(4));
            return been;
        }
    }

    //豆瓣影片存 sniffer_history，插件影片存 live_history
    public static void saveHistory(HistoryDBBeen been) {
        ContentValues values = new ContentValues();
        values.put("history_key", been.getKey());
        values.put("title", been.getTitle());
        values.put("video_url", been.getVideoUrl());
        values.put("video_format", been.getVideoFormat());
        values.put("progress", been.getProgress());
        // Replacing on the history_key primary key keeps one row per key, so saving again
        // overwrites the earlier progress.
        db().insertWithOnConflict(table(been), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
