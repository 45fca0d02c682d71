/*
 * Registers, through AndServer's Config annotation, a website that serves files from the directory
 * HtmlAssetHelper returns, so the local server answers requests with those files.
 */
package com.movie.heaven.ui.and_service;

import android.content.Context;

import com.yanzhenjie.andserver.annotation.Config;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.StorageWebsite;

import base.kit.app.web.html.HtmlAssetHelper;

/**
 * 本地服务器提供 HtmlAssetHelper 准备好的网页目录
 */
@Config
public class AndServiceConfig implements WebConfig {
    @Override
    public void onConfig(Context context, Delegate delegate) {
        delegate.addWebsite(new StorageWebsite(HtmlAssetHelper.getWebDir(context).getAbsolutePath()));
    }
}
