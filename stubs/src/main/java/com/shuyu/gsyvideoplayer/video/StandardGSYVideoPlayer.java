// Stand-in for GSYVideoPlayer: the player (UI built in GSYVideoView).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class StandardGSYVideoPlayer extends GSYVideoView {
    public StandardGSYVideoPlayer(Context c) { super(c); }

    public StandardGSYVideoPlayer(Context c, AttributeSet a) { super(c, a); }

    /**
     * Always this; the library returns the full-screen player while one exists.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() { return this; }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumb.addView(view);
    }

    public TextView getTitleTextView() { return title; }
}
