/*
 * Builds the detail list in a fixed order: one button row, one title row, one tip row, then one
 * row per source group. setDetail rebuilds all rows at once, and convert binds each row by view
 * type, giving every group row its own horizontal child list whose clicks and long clicks go to
 * the PlayerItemListener with positions and the group type.
 */
package com.movie.heaven.ui.detail_player;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.adapter.detail_player.DetailPlayerAllAdapter;
import com.movie.heaven.been.base.BaseMultiSort;
import com.movie.heaven.been.detail_adpter.DetailDyldNavBeen;
import com.movie.heaven.been.detail_adpter.DetailDyldTitleBeen;
import com.movie.heaven.been.detail_adpter.DetailTipBeen;
import com.movie.heaven.been.detail_adpter.PlayerGroupBeen;

import java.util.ArrayList;
import java.util.List;

import shared.movie.app.util.db.CollectionDao;

/**
 * 详情页列表：按钮行、标题行、提示行、各播放源组（组内为横向剧集列表）
 */
public class DetailSnifferApiAdapter extends BaseMultiItemQuickAdapter<BaseMultiSort, BaseViewHolder> {
    public static final int TYPE_NAV = 1;
    public static final int TYPE_TITLE = 2;
    public static final int TYPE_TIP = 3;
    public static final int TYPE_GROUP = 4;
    private String title;
    /**
     * Must be set before any episode is tapped, since the click lambdas call it without a null
     * check.
     */
    private PlayerItemListener itemListener;

    public DetailSnifferApiAdapter(List<BaseMultiSort> data, String title) {
        super(data);
        this.title = title;
        addItemType(TYPE_NAV, R.layout.item_detail_nav);
        addItemType(TYPE_TITLE, R.layout.item_detail_title);
        addItemType(TYPE_TIP, R.layout.item_detail_tip);
        addItemType(TYPE_GROUP, R.layout.item_detail_group);
    }

    public void setItemListener(PlayerItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 影片加载完成后填充所有行
     */
    public void setDetail(String title, boolean hasHistory, List<PlayerGroupBeen> groups) {
        this.title = title;
        List<BaseMultiSort> rows = new ArrayList<>();
        // Collected state is looked up once by title when the rows are filled; the button changes
        // only if setDetail runs again or the row's flag is set.
        rows.add(new DetailDyldNavBeen(CollectionDao.isCollect(title)));
        rows.add(new DetailDyldTitleBeen(title));
        rows.add(new DetailTipBeen(hasHistory));
        // Group rows always start at data index 3, after the three fixed rows.
        rows.addAll(groups);
        // setNewData swaps the whole list, so earlier rows and their state are dropped.
        setNewData(rows);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiSort item) {
        switch (helper.getItemViewType()) {
            case TYPE_NAV:
                helper.setText(R.id.btn_collect, ((DetailDyldNavBeen) item).isCollect() ? "已收藏" : "收藏");
                // Taps on these child views go to the adapter's item-child click listener set by
                // the host.
                helper.addOnClickListener(R.id.btn_dlan, R.id.btn_more, R.id.btn_intro, R.id.btn_collect);
                break;
            case TYPE_TITLE:
                // Uses the adapter's title rather than the row's own, both coming from the last
                // setDetail call.
                helper.setText(R.id.tv_title, title);
                helper.addOnClickListener(R.id.tv_search);
                break;
            case TYPE_TIP:
                boolean isContinue = ((DetailTipBeen) item).isContinue();
                helper.setText(R.id.tv_tip, isContinue ? "上次看到这里" : "播放不了？");
                helper.setText(R.id.tv_continue, isContinue ? "继续观看" : "搜索其他源");
                helper.addOnClickListener(R.id.tv_continue);
                break;
            case TYPE_GROUP:
                PlayerGroupBeen group = (PlayerGroupBeen) item;
                helper.setText(R.id.tv_group, group.getGroupTitle());
                helper.addOnClickListener(R.id.tvAll);
                RecyclerView recycler = helper.getView(R.id.recycler);
                // A new layout manager and child adapter are made on every bind, so scroll
                // position inside a group resets when the row is rebound.
                recycler.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.HORIZONTAL, false));
                DetailPlayerAllAdapter child = new DetailPlayerAllAdapter(group.getList());
                // parentPosition subtracts header rows so it indexes the data list, e.g. with no
                // headers the first group at adapter position 3 gives 3; it is read at click time,
                // so it follows row moves.
                child.setOnItemClickListener((a, v, position) -> itemListener.onPlayerItemClick(child,
                        helper.getAdapterPosition() - getHeaderLayoutCount(), position, group.getType(), group));
                // Long clicks go to onPlayerItemRefresh with the same positions and group type.
                child.setOnItemLongClickListener((a, v, position) -> itemListener.onPlayerItemRefresh(child,
                        helper.getAdapterPosition() - getHeaderLayoutCount(), position, group.getType(), group));
                recycler.setAdapter(child);
                break;
        }
    }

    public interface PlayerItemListener {
        void onPlayerItemClick(DetailPlayerAllAdapter detailPlayerAdapter, int parentPosition, int childPosition, int mode, PlayerGroupBeen playerGroup);

        void onPlayerItemRefresh(DetailPlayerAllAdapter detailPlayerAdapter, int parentPosition, int childPosition, int mode, PlayerGroupBeen playerGroup);
    }
}
