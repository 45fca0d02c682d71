/*
 * Binds a mixed list of reviews and feed ads into the platform's two-line and one-line rows. The
 * item type picks the row layout, and the item's class picks how it is bound.
 */
package com.movie.heaven.ui.index_comment;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.movie.heaven.been.AD.MyTTFeedAd;
import com.movie.heaven.been.index_comment.IndexCommentBeen.DataBean.ArrayBean;

import java.util.List;

public class IndexCommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_AD = 1;

    /**
     * Each entity's item type must be TYPE_COMMENT or TYPE_AD so the matching layout is chosen.
     */
    public IndexCommentAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_COMMENT, android.R.layout.simple_list_item_2);
        addItemType(TYPE_AD, android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The class check, not the item type, decides the binding, so the two must agree for each
        // entity.
        if (item instanceof MyTTFeedAd) {
            MyTTFeedAd ad = (MyTTFeedAd) item;
            helper.setText(android.R.id.text1, "广告 · " + ad.getFeedAd().getTitle());
            // 广告行的点击交给广告自己上报
            ad.getFeedAd().registerView(helper.itemView);
            return;
        }
        ArrayBean bean = (ArrayBean) item;
        // A missing media info or review object gives empty text instead of an exception.
        String name = bean.getMedia_info() == null ? "" : bean.getMedia_info().getName();
        helper.setText(android.R.id.text1, bean.getCinecism() == null ? "" : bean.getCinecism().getTitle());
        helper.setText(android.R.id.text2, name);
    }
}
