/*
 * Carries per-channel switches and settings: which ad formats are on, two integer timing values
 * for rewarded video, and options for tabs, search, the game center link and store type. Every
 * field has a default in its declaration, so a field that is never set keeps that default. The
 * class has only plain getters and setters plus toString. No setter checks its value or relates
 * one field to another.
 */
package com.movie.heaven.been.myconfig;

public class AppChannelConfigBeen{
    /**
     * Splash and its new half-screen variant default to on, while the full-screen variant defaults
     * to off. Nothing here stops both variants being true at once.
     */
    private boolean tt_splash = true;                       //开屏广告
    private boolean tt_splash_insert_new_half = true;                       //开屏广告-新半屏
    private boolean tt_splash_insert_new_full = false;                       //开屏广告-新全屏

    /**
     * Both insert flags default to true and are stored separately. This class does not choose
     * between them.
     */
    private boolean tt_insert = true;       //插屏广告
    private boolean tt_insert_new = true;           //新插屏广告
    private boolean tt_feed_video = true;                   //信息流视频广告
    /**
     * Rewarded video defaults to off, even though its two timing values below have non-zero
     * defaults.
     */
    private boolean tt_reward_video = false;                 //激励视频广告
    /**
     * The default of 216000 is exactly sixty times the interval default of 3600. Both are plain
     * ints with no unit or range check, so zero or negative values are kept as given.
     */
    private int tt_reward_video_first_ignore = 216000;                 //激励视频广告忽略时间
    private int tt_reward_video_jg = 3600;                 //激励视频广告间隔时间
    private boolean tt_insert_full = false;                  //全屏视频-插屏广告

    private boolean tab_zyxt = false;
    //推荐标签
    private String tab_rec_tag = "老电影";
    //筛选字符串
    private String tab_filter_text = "老电影";
    /**
     * The two tag strings above default to the same text, so the recommend tag and the filter text
     * match unless one is set on its own.
     */
    private boolean tab_filter_select = false;//默认选中标签
    //搜索框是否存在
    private boolean search_view = true;
    //游戏中心链接
    private String main_game_center = "";
    //是否是正版商店
    private boolean is_market = true;

    /**
     * Returns the empty string by default, not null, unless a setter has stored null.
     */
    public String getMain_game_center() {
        return main_game_center;
    }

    public String getTab_filter_text() {
        return tab_filter_text;
    }

    public String getTab_rec_tag() {
        return tab_rec_tag;
    }

    /**
     * Returns the stored int unchanged. No scaling or bounds are applied.
     */
    public int getTt_reward_video_first_ignore() {
        return tt_reward_video_first_ignore;
    }

    public int getTt_reward_video_jg() {
        return tt_reward_video_jg;
    }

    public boolean isIs_market() {
        return is_market;
    }

    public boolean isSearch_view() {
        return search_view;
    }

    public boolean isTab_filter_select() {
        return tab_filter_select;
    }

    public boolean isTab_zyxt() {
        return tab_zyxt;
    }

    public boolean isTt_feed_video() {
        return tt_feed_video;
    }

    public boolean isTt_insert() {
        return tt_insert;
    }

    public boolean isTt_insert_full() {
        return tt_insert_full;
    }

    public boolean isTt_insert_new() {
        return tt_insert_new;
    }

    public boolean isTt_reward_video() {
        return tt_reward_video;
    }

    public boolean isTt_splash() {
        return tt_splash;
    }

    public boolean isTt_splash_insert_new_full() {
        return tt_splash_insert_new_full;
    }

    public boolean isTt_splash_insert_new_half() {
        return tt_splash_insert_new_half;
    }

    public void setIs_market(boolean is_market) {
        this.is_market = is_market;
    }

    /**
     * Stores the value as given. Passing null replaces the empty-string default, so later reads
     * get null.
     */
    public void setMain_game_center(String main_game_center) {
        this.main_game_center = main_game_center;
    }

    public void setSearch_view(boolean search_view) {
        this.search_view = search_view;
    }

    public void setTab_filter_select(boolean tab_filter_select) {
        this.tab_filter_select = tab_filter_select;
    }

    public void setTab_filter_text(String tab_filter_text) {
        this.tab_filter_text = tab_filter_text;
    }

    public void setTab_rec_tag(String tab_rec_tag) {
        this.tab_rec_tag = tab_rec_tag;
    }

    public void setTab_zyxt(boolean tab_zyxt) {
        this.tab_zyxt = tab_zyxt;
    }

    public void setTt_feed_video(boolean tt_feed_video) {
        this.tt_feed_video = tt_feed_video;
    }

    public void setTt_insert(boolean tt_insert) {
        this.tt_insert = tt_insert;
    }

    public void setTt_insert_full(boolean tt_insert_full) {
        this.tt_insert_full = tt_insert_full;
    }

    public void setTt_insert_new(boolean tt_insert_new) {
        this.tt_insert_new = tt_insert_new;
    }

    public void setTt_reward_video(boolean tt_reward_video) {
        this.tt_reward_video = tt_reward_video;
    }

    /**
     * Accepts any int, including zero and negatives, with no check against the interval value.
     */
    public void setTt_reward_video_first_ignore(int tt_reward_video_first_ignore) {
        this.tt_reward_video_first_ignore = tt_reward_video_first_ignore;
    }

    public void setTt_reward_video_jg(int tt_reward_video_jg) {
        this.tt_reward_video_jg = tt_reward_video_jg;
    }

    public void setTt_splash(boolean tt_splash) {
        this.tt_splash = tt_splash;
    }

    public void setTt_splash_insert_new_full(boolean tt_splash_insert_new_full) {
        this.tt_splash_insert_new_full = tt_splash_insert_new_full;
    }

    public void setTt_splash_insert_new_half(boolean tt_splash_insert_new_half) {
        this.tt_splash_insert_new_half = tt_splash_insert_new_half;
    }

    @Override
    public String toString() {
        // Lists all seventeen fields in declaration order, using their raw values.
        return "AppChannelConfigBeen{" +
                "tt_splash=" + tt_splash +
                ", tt_splash_insert_new_half=" + tt_splash_insert_new_half +
                ", tt_splash_insert_new_full=" + tt_splash_insert_new_full +
                ", tt_insert=" + tt_insert +
                ", tt_insert_new=" + tt_insert_new +
                ", tt_feed_video=" + tt_feed_video +
                ", tt_reward_video=" + tt_reward_video +
                ", tt_reward_video_first_ignore=" + tt_reward_video_first_ignore +
                ", tt_reward_video_jg=" + tt_reward_video_jg +
                ", tt_insert_full=" + tt_insert_full +
                ", tab_zyxt=" + tab_zyxt +
                ", tab_rec_tag='" + tab_rec_tag + '\'' +
                ", tab_filter_text='" + tab_filter_text + '\'' +
                ", tab_filter_select=" + tab_filter_select +
                ", search_view=" + search_view +
                ", main_game_center='" + main_game_center + '\'' +
                ", is_market=" + is_market +
                '}';
    }

}
