/*
 * Stores collected titles in the collection table, where the title is the primary key. insert adds
 * or overwrites a row, delete removes a row by title, and isCollect reports whether a row exists.
 */
package shared.movie.app.util.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.movie.heaven.been.greendao.CollectionDBBeen;

import app.core.common.util.JsonUtil;

/**
 * 收藏，按标题存取
 */
public class CollectionDao {
    public static void insert(CollectionDBBeen been) {
        ContentValues values = new ContentValues();
        values.put("title", been.getTitle());
        values.put("img_url", been.getImgUrl());
        values.put("data", JsonUtil.toJson(been.getData()));
        // CONFLICT_REPLACE means collecting the same title twice replaces the stored image and
        // data instead of failing.
        DbHelper.db().insertWithOnConflict("collection", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void delete(String title) {
        DbHelper.db().delete("collection", "title = ?", new String[]{title});
    }

    public static boolean isCollect(String title) {
        // String.valueOf turns a null title into the text "null", so the query never binds a null
        // argument; try-with-resources closes the cursor.
        try (Cursor c = DbHelper.db().query("collection", null, "title = ?", new String[]{String.valueOf(title)}, null, null, null)) {
            return c.moveToFirst();
        }
    }
}
