/*
 * Shows a centered popup with a poster, title, subtitle and intro passed in at construction, and
 * binds them to the layout's views once the popup is built.
 */
package com.movie.heaven.ui.detail_player.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.movie.heaven.R;

import java.util.List;

import shared.movie.app.util.ImageUtil;

/**
 * 影片简介：海报、标题、副标题（年份/地区/类型）、简介
 */
public class DetailSummaryDialog extends CenterPopupView {
    private final String title, imgUrl, subtitle, intro;

    public DetailSummaryDialog(Activity activity, String title, String imgUrl, String subtitle, String intro) {
        super(activity);
        this.title = title;
        this.imgUrl = imgUrl;
        this.subtitle = subtitle;
        this.intro = intro;
    }

    /**
     * Joins the entries with " / ", so ["2019", "US", "Drama"] becomes "2019 / US / Drama"; a null
     * list gives an empty subtitle.
     */
    public DetailSummaryDialog(Activity activity, String title, String imgUrl, List<String> data, String intro) {
        this(activity, title, imgUrl, data == null ? "" : TextUtils.join(" / ", data), intro);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_detail_summary;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Image loading is handed to ImageUtil with the popup's own context.
        ImageUtil.load(getContext(), imgUrl, (ImageView) findViewById(R.id.iv_pic));
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_subtitle)).setText(subtitle);
        ((TextView) findViewById(R.id.tv_intro)).setText(intro);
    }
}
