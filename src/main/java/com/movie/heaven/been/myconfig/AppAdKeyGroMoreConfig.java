/*
 * Holds the app key and the ad slot ids for one ad setup. Each getter returns the stored field.
 * When StrUtil.isEmpty reports that field empty, the getter returns a fixed placeholder instead,
 * so every getter hands back some string. Nothing here checks whether a stored id is valid.
 */
package com.movie.heaven.been.myconfig;

import app.core.common.util.StrUtil;

public class AppAdKeyGroMoreConfig {
    private static final String TAG = "AppAdKeyGroMoreConfig";

    /**
     * Kept apart from the slot ids below. It still follows the same fallback rule through
     * getApp_key.
     */
    private String app_key;

    private String splash_id;
    private String splash_bottom_id;
    private String video_id;
    private String feed_id;
    private String insert_id;
    /**
     * Two slot ids are declared on one line. Each has its own getter and its own placeholder.
     */
    private String new_insert_id_half,new_insert_id_full;

    private String feed_detail_id;

    public String getApp_key() {
        // An unset or empty key gives the placeholder, so a config that lacks this entry still
        // yields a non-empty value. Every getter below repeats this check, each with its own
        // placeholder.
        if(StrUtil.isEmpty(app_key)){
            return "YOUR_GROMORE_APP_KEY";
        }
        return app_key;
    }

    public String getFeed_detail_id() {
        if(StrUtil.isEmpty(feed_detail_id)){
            return "YOUR_FEED_DETAIL_ID";
        }
        return feed_detail_id;
    }

    public String getFeed_id() {
        if(StrUtil.isEmpty(feed_id)){
            return "YOUR_FEED_ID";
        }
        return feed_id;
    }

    public String getInsert_id() {
        if(StrUtil.isEmpty(insert_id)){
            return "YOUR_INSERT_ID";
        }
        return insert_id;
    }

    public String getNew_insert_id_full() {
        if(StrUtil.isEmpty(new_insert_id_full)){
            return "YOUR_NEW_INSERT_ID_FULL";
        }
        return new_insert_id_full;
    }

    public String getNew_insert_id_half() {
        if(StrUtil.isEmpty(new_insert_id_half)){
            return "YOUR_NEW_INSERT_ID_HALF";
        }
        return new_insert_id_half;
    }

    public String getSplash_bottom_id() {
        if(StrUtil.isEmpty(splash_bottom_id)){
            return "YOUR_SPLASH_BOTTOM_ID";
        }
        return splash_bottom_id;
    }

    public String getSplash_id() {
        if(StrUtil.isEmpty(splash_id)){
            return "YOUR_SPLASH_ID";
        }
        return splash_id;
    }

    public String getVideo_id() {
        if(StrUtil.isEmpty(video_id)){
            return "YOUR_VIDEO_ID";
        }
        return video_id;
    }

    @Override
    public String toString() {
        return "AppAdKeyGroMoreConfig{" +
                "app_key='" + app_key + '\'' +
                ", splash_id='" + splash_id + '\'' +
                ", splash_bottom_id='" + splash_bottom_id + '\'' +
                ", video_id='" + video_id + '\'' +
                ", feed_id='" + feed_id + '\'' +
                ", insert_id='" + insert_id + '\'' +
                ", new_insert_id_half='" + new_insert_id_half + '\'' +
                ", new_insert_id_full='" + new_insert_id_full + '\'' +
                '}';
    }

}
