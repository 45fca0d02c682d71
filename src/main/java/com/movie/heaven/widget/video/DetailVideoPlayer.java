/*
 * Extends the GSY standard player with a title setter and a hidden "re-parse" text button pinned
 * to the bottom right. setShowCheckSniffer shows or hides the button, and a tap calls
 * refreshSnifferVideo on the hosting activity.
 */
package com.movie.heaven.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 详情页播放器：标题为影片名，嗅探来的地址可点“重新解析”再取一次
 */
public class DetailVideoPlayer extends StandardGSYVideoPlayer {
    private final TextView checkSniffer;

    public DetailVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkSniffer = new TextView(context);
        checkSniffer.setText("重新解析");
        checkSniffer.setTextColor(0xFFFFFFFF);
        // The padding values are raw pixels, not dp.
        checkSniffer.setPadding(24, 24, 24, 24);
        checkSniffer.setVisibility(GONE);
        // The player's context must be a DeatilSnifferApiPlayerActivity, or this cast fails when
        // the button is tapped.
        checkSniffer.setOnClickListener(v -> ((DeatilSnifferApiPlayerActivity) getContext()).refreshSnifferVideo());
        addView(checkSniffer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setPlayerBeen(String title) {
        getTitleTextView().setText(title);
    }

    public void setShowCheckSniffer(boolean show) {
        checkSniffer.setVisibility(show ? VISIBLE : GONE);
    }
}
