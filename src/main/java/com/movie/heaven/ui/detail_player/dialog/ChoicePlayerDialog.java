/*
 * Shows a centered popup titled with the video title, offering a built-in player and, only when
 * AdUtil.isMxPlayer() is true, an external player. Either choice ends in choose. choose stores a
 * ChoicePlayerEventBean in slot 10 of the shared EventMessage singleton, posts it on the event bus
 * and dismisses the popup. The bean holds the player label and the title, URL, format and API URL
 * given to the constructor. The external option first hands the URL to the app in MX_PACKAGE and
 * reports the choice only if that launch succeeds.
 */
package com.movie.heaven.ui.detail_player.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.movie.heaven.R;
import com.movie.heaven.been.ChoicePlayerEventBean;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.event.bus.util.EventBusHelper;

import app.ads.AdUtil;
import app.core.common.util.ToastUtil;

/**
 * 选择播放器：内置播放器，开启后可用MX播放器。选择结果放在 EventMessage 的10号位
 */
public class ChoicePlayerDialog extends CenterPopupView {
    private static final String MX_PACKAGE = "com.mxtech.videoplayer.ad";
    private final Activity activity;
    /**
     * These values are copied unchanged into the event bean; the dialog itself only displays
     * converTitle.
     */
    private final String converTitle, videoUrl, videoFormat, apiUrl;

    public ChoicePlayerDialog(Activity activity, String converTitle, String videoUrl, String videoFormat, String apiUrl) {
        super(activity);
        this.activity = activity;
        this.converTitle = converTitle;
        this.videoUrl = videoUrl;
        this.videoFormat = videoFormat;
        this.apiUrl = apiUrl;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_choice_player;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(converTitle);
        findViewById(R.id.tv_inner).setOnClickListener(v -> choose("内置播放器"));
        View mx = findViewById(R.id.tv_mx);
        // The view is hidden, not removed, so its click listener below stays attached but cannot
        // be reached while the flag is false.
        mx.setVisibility(AdUtil.isMxPlayer() ? VISIBLE : GONE);
        mx.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(videoUrl), "video/*")
                    .setPackage(MX_PACKAGE);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // When the app is missing, the popup stays open and nothing is posted, so the user
                // can still choose the built-in player.
                ToastUtil.show("请先安装MX播放器");
                return;
            }
            choose("MX播放器");
        });
    }

    private void choose(String player) {
        // Slot 10 is overwritten on each choice, so listeners see only the latest one.
        EventMessage.getInstance().putMessage(10, new ChoicePlayerEventBean(player, converTitle, videoUrl, videoFormat, apiUrl));
        EventBusHelper.post(EventMessage.getInstance());
        dismiss();
    }
}
