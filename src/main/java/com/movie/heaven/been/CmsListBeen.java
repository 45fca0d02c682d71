/*
 * Holds the video list returned by a CMS source; VodBean keeps the server's snake_case names as
 * public fields.
 */
package com.movie.heaven.been;

import java.util.List;

public class CmsListBeen {
    private List<VodBean> list;

    public List<VodBean> getList() {
        return list;
    }

    /**
     * The plugin field is transient, so JSON conversion skips it, and it stays null until it is
     * set locally.
     */
    public static class VodBean {
        public String vod_id;
        public String vod_name;
        public String vod_pic;
        public String vod_year;
        public String vod_area;
        public String vod_class;
        public String vod_content;
        public String vod_play_from;
        public String vod_play_url;
        //搜索结果所属插件，本地填写
        public transient PluginCmsBeen plugin;
    }
}
