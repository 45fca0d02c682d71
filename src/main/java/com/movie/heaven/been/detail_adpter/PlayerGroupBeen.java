/*
 * One source group row typed TYPE_GROUP; type tells the click handler how to treat its episodes,
 * and list holds the episodes shown in the row's horizontal list.
 */
package com.movie.heaven.been.detail_adpter;

import com.movie.heaven.been.base.BaseMultiSort;
import com.movie.heaven.ui.detail_player.DetailSnifferApiAdapter;

import java.util.List;

/**
 * 一组播放源。type：0 直链m3u8，1 直链mp4（可下载），2 网页源（需嗅探）
 */
public class PlayerGroupBeen extends BaseMultiSort {
    public static final int TYPE_M3U8 = 0;
    public static final int TYPE_MP4 = 1;
    public static final int TYPE_SNIFF = 2;
    private final String groupTitle;
    private final int type;
    /**
     * Replaceable through setList; the adapter builds a new child adapter from it each time the
     * row is bound, so a replacement shows on the next rebind.
     */
    private List<PlayerItemBean> list;
    //豆瓣来源的平台id，如 iqiyi
    private String doubanId;
    /**
     * Set only through its setter, so it is null until then.
     */
    private String iqyId;

    public PlayerGroupBeen(String groupTitle, int type, List<PlayerItemBean> list) {
        super(DetailSnifferApiAdapter.TYPE_GROUP);
        this.groupTitle = groupTitle;
        this.type = type;
        this.list = list;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public int getType() {
        return type;
    }

    public List<PlayerItemBean> getList() {
        return list;
    }

    public void setList(List<PlayerItemBean> list) {
        this.list = list;
    }

    public String getDoubanId() {
        return doubanId;
    }

    public void setDoubanId(String doubanId) {
        this.doubanId = doubanId;
    }

    public String getIqyId() {
        return iqyId;
    }

    public void setIqyId(String iqyId) {
        this.iqyId = iqyId;
    }
}
