/*
 * Wraps a native feed ad object as a list row whose item type is always
 * IndexCommentAdapter.TYPE_AD, so the adapter can mix ads with comment rows.
 */
package com.movie.heaven.been.AD;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.movie.heaven.ui.index_comment.IndexCommentAdapter;

/**
 * 列表中的信息流广告项
 */
public class MyTTFeedAd implements MultiItemEntity {
    private final GMNativeAd feedAd;

    public MyTTFeedAd(GMNativeAd feedAd) {
        this.feedAd = feedAd;
    }

    public GMNativeAd getFeedAd() {
        return feedAd;
    }

    @Override
    public int getItemType() {
        return IndexCommentAdapter.TYPE_AD;
    }
}
