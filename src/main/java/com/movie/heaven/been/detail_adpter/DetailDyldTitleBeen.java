/*
 * Title row of the detail list, typed TYPE_TITLE; the adapter draws its own title field rather
 * than this one.
 */
package com.movie.heaven.been.detail_adpter;

import com.movie.heaven.been.base.BaseMultiSort;
import com.movie.heaven.ui.detail_player.DetailSnifferApiAdapter;

public class DetailDyldTitleBeen extends BaseMultiSort {
    private final String title;

    public DetailDyldTitleBeen(String title) {
        super(DetailSnifferApiAdapter.TYPE_TITLE);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
