/*
 * Lists sniffed videos in the platform's two-line list item.
 */
package com.movie.heaven.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sniffer.xwebview.been.SnifferVideoInfoBeen;

import java.util.List;

public class BrowserSnifferAdapter extends BaseQuickAdapter<SnifferVideoInfoBeen, BaseViewHolder> {
    public BrowserSnifferAdapter(List<SnifferVideoInfoBeen> data) {
        super(android.R.layout.simple_list_item_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SnifferVideoInfoBeen item) {
        // The top line is the name with the format in brackets, so a video named Ep1 in format
        // m3u8 shows Ep1 [m3u8]; the second line is the URL.
        helper.setText(android.R.id.text1, item.getVideoName() + " [" + item.getVideoFormat() + "]");
        helper.setText(android.R.id.text2, item.getVideoUrl());
    }
}
