/*
 * Button row of the detail list, typed TYPE_NAV, carrying whether the current title is collected
 * so the collect button text can reflect it.
 */
package com.movie.heaven.been.detail_adpter;

import com.movie.heaven.been.base.BaseMultiSort;
import com.movie.heaven.ui.detail_player.DetailSnifferApiAdapter;

public class DetailDyldNavBeen extends BaseMultiSort {
    private boolean collect;

    public DetailDyldNavBeen(boolean collect) {
        super(DetailSnifferApiAdapter.TYPE_NAV);
        this.collect = collect;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
