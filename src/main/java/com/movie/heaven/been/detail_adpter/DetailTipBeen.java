/*
 * Tip row typed TYPE_TIP; the adapter reads isContinue to choose both the label and the text of
 * the single clickable tv_continue view.
 */
package com.movie.heaven.been.detail_adpter;

import com.movie.heaven.been.base.BaseMultiSort;
import com.movie.heaven.ui.detail_player.DetailSnifferApiAdapter;

/**
 * 提示行：有播放记录时继续观看，否则搜索其他源
 */
public class DetailTipBeen extends BaseMultiSort {
    private final boolean isContinue;

    public DetailTipBeen(boolean isContinue) {
        super(DetailSnifferApiAdapter.TYPE_TIP);
        this.isContinue = isContinue;
    }

    public boolean isContinue() {
        return isContinue;
    }
}
