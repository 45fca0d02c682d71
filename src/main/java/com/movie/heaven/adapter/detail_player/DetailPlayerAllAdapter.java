/*
 * Binds episode titles into item_episode rows, colours the clicked ones, and forwards long presses
 * through a separate listener.
 */
package com.movie.heaven.adapter.detail_player;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.detail_adpter.PlayerItemBean;

import java.util.List;

/**
 * 一组播放源的剧集；点过的剧集高亮，长按回调 longClickListener
 */
public class DetailPlayerAllAdapter extends BaseQuickAdapter<PlayerItemBean, BaseViewHolder> {
    /**
     * Reuses the click listener type for long presses. It is read at press time, so it may be set
     * after rows are bound.
     */
    private OnItemClickListener longClickListener;

    public DetailPlayerAllAdapter(List<PlayerItemBean> data) {
        super(R.layout.item_episode, data);
    }

    public void setOnItemLongClickListener(OnItemClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerItemBean item) {
        helper.setText(R.id.tv_episode, item.getTitle());
        // Opaque ARGB colours, the first for episodes marked clicked and the second otherwise.
        // Both branches set a colour because rows are recycled.
        helper.setTextColor(R.id.tv_episode, item.isClick() ? 0xFFFF7043 : 0xFF333333);
        helper.itemView.setOnLongClickListener(v -> {
            // The position is read at press time, so a recycled row reports its current item.
            // Returning true consumes the press, so no normal click follows.
            if (longClickListener != null) longClickListener.onItemClick(this, v, helper.getAdapterPosition());
            return true;
        });
    }
}
