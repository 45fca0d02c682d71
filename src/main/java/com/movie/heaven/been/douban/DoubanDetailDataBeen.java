/*
 * Douban detail response read through getters; nested types mirror the JSON, and VendorBean and
 * EpisodeBean use public fields so callers read platform ids and episode URLs directly.
 */
package com.movie.heaven.been.douban;

import java.util.List;

/**
 * 豆瓣详情；vendors 为可播放平台及其剧集地址
 */
public class DoubanDetailDataBeen {
    private String title;
    private PicBean pic;
    private String card_subtitle;
    private String intro;
    private List<String> genres;
    private List<VendorBean> vendors;

    public String getTitle() {
        return title;
    }

    public PicBean getPic() {
        return pic;
    }

    public String getCard_subtitle() {
        return card_subtitle;
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getGenres() {
        return genres;
    }

    public List<VendorBean> getVendors() {
        return vendors;
    }

    public static class PicBean {
        private String normal;

        public String getNormal() {
            return normal;
        }
    }

    public static class VendorBean {
        public String id;
        public String title;
        public String aid;
        /**
         * Any list or field absent from the JSON stays null, so callers must check vendors and
         * episodes before iterating them.
         */
        public List<EpisodeBean> episodes;
    }

    public static class EpisodeBean {
        public String title;
        public String url;
    }
}
