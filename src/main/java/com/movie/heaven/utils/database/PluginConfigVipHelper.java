/*
 * Reads and writes the vip_api table through DbHelper. getAll returns rows ordered by fewest
 * failures, then by id. getSelectApiList builds the candidate list from getAll, saveAll replaces
 * the whole table, and saveErrorCount updates one row's count.
 */
package com.movie.heaven.utils.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.movie.heaven.been.greendao.plugin_api.PluginConfigVipDBBeen;

import java.util.ArrayList;
import java.util.List;

import app.core.common.util.StrUtil;
import shared.movie.app.util.db.DbHelper;

/**
 * VIP解析接口表，按失败次数从少到多排列
 */
public class PluginConfigVipHelper {

    public static List<PluginConfigVipDBBeen> getAll() {
        List<PluginConfigVipDBBeen> list = new ArrayList<>();
        try (Cursor c = DbHelper.db().query("vip_api", null, null, null, null, null, "error_count ASC, api_id ASC")) {
            while (c.moveToNext()) {
                // Columns are read by index 0 to 3, so this relies on the table's column order and
                // on the constructor taking fields in that order.
                list.add(new PluginConfigVipDBBeen(c.getString(0), c.getString(1), c.getString(2), c.getInt(3)));
            }
        }
        return list;
    }

    //isTop：全部接口，与 apiId/apiUrl 相同的排第一；否则去掉该接口（刚用过的）
    public static List<PluginConfigVipDBBeen> getSelectApiList(String apiId, String apiUrl, boolean isTop) {
        List<PluginConfigVipDBBeen> list = new ArrayList<>();
        PluginConfigVipDBBeen top = null;
        for (PluginConfigVipDBBeen been : getAll()) {
            // A row matches on id or on URL, and an empty argument never matches. Example: apiId
            // "2" with isTop false drops row 2, while isTop true moves it to index 0.
            boolean same = (!StrUtil.isEmpty(apiId) && apiId.equals(been.getApiId()))
                    || (!StrUtil.isEmpty(apiUrl) && apiUrl.equals(been.getApiUrl()));
            if (!same) {
                list.add(been);
            } else if (isTop) {
                // If several rows match, only the last is kept, and the earlier matches are
                // dropped.
                top = been;
            }
        }
        if (top != null) list.add(0, top);
        return list;
    }

    //用配置中的接口替换原有接口
    public static void saveAll(List<PluginConfigVipDBBeen> apis) {
        SQLiteDatabase db = DbHelper.db();
        db.beginTransaction();
        // The delete and all inserts share one transaction, so the table holds either the old set
        // or the new one.
        db.delete("vip_api", null, null);
        for (PluginConfigVipDBBeen api : apis) {
            ContentValues values = new ContentValues();
            values.put("api_id", api.getApiId());
            values.put("api_url", api.getApiUrl());
            values.put("user_agent", api.getUserAgent());
            values.put("error_count", api.getErrorCount());
            db.insert("vip_api", null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public static void saveErrorCount(String apiId, int errorCount) {
        ContentValues values = new ContentValues();
        values.put("error_count", errorCount);
        // If no row has that id, nothing is changed.
        DbHelper.db().update("vip_api", values, "api_id = ?", new String[]{apiId});
    }
}
