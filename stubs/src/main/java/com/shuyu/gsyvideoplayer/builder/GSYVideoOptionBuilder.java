// Stand-in for GSYVideoPlayer: option builder (thumb only).
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private View thumb;

    public GSYVideoOptionBuilder setThumbImageView(View view) { thumb = view; return this; }

    /**
     * Only the thumb reaches the player here.
     */
    public void build(StandardGSYVideoPlayer player) { if (thumb != null) player.setThumbImageView(thumb); }
}
