// Stand-in for GSYVideoPlayer: player view on android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;

public class GSYVideoView extends FrameLayout {
    protected final FrameLayout thumb;
    protected final TextView title, start;
    private SurfaceHolder holder; // set while the surface exists
    private MediaPlayer mp;
    private String url;
    private long seekOnStart;
    private int state; // 0 normal, 1 preparing, 2 playing, 3 paused, 4 error

    public GSYVideoView(Context c) { this(c, null); }

    public GSYVideoView(Context c, AttributeSet a) {
        super(c, a);
        setBackgroundColor(0xFF000000); // not on the SurfaceView: it would hide the video
        SurfaceView sv = new SurfaceView(c);
        addView(sv);
        sv.getHolder().addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder h) { if (mp != null) mp.setDisplay(h); holder = h; }
            public void surfaceChanged(SurfaceHolder h, int f, int w, int ht) { }
            public void surfaceDestroyed(SurfaceHolder h) { if (mp != null) mp.setDisplay(null); holder = null; }
        });
        addView(thumb = new FrameLayout(c));
        addView(title = new TextView(c), new LayoutParams(-1, -2, 48)); // top
        addView(start = new TextView(c), new LayoutParams(-2, -2, 17)); // centre
        title.setTextColor(-1);
        start.setTextColor(-1);
        start.setOnClickListener(v -> {
            if (state == 2) onVideoPause();
            else if (state == 3) { mp.start(); setState(2); }
            else if (state != 1) startPlayLogic();
        });
        setState(0);
    }

    private void setState(int s) {
        state = s;
        start.setText(s == 2 ? "暂停" : s == 4 ? "重试" : "播放");
        if (s == 2) thumb.setVisibility(GONE);
    }

    /**
     * cacheWithPlay is ignored here; in GSYVideoPlayer it makes the stream cache while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title.setText(title);
        return true;
    }

    public void startPlayLogic() {
        release();
        mp = new MediaPlayer();
        setState(1);
        try {
            mp.setDataSource(url);
            if (holder != null) mp.setDisplay(holder);
            mp.setOnPreparedListener(p -> {
                if (seekOnStart > 0) p.seekTo((int) seekOnStart);
                p.start();
                setState(2);
            });
            mp.setOnErrorListener((p, w, e) -> { setState(4); return true; });
            mp.prepareAsync();
        } catch (Exception e) {
            setState(4);
        }
    }

    public int getCurrentPositionWhenPlaying() { return state == 2 || state == 3 ? mp.getCurrentPosition() : 0; }

    public void setSeekOnStart(long seekOnStart) { this.seekOnStart = seekOnStart; }

    public String getUrl() { return url; }

    public void onVideoPause() {
        if (state == 2) { mp.pause(); setState(3); }
    }

    public void release() {
        if (mp != null) { mp.release(); mp = null; setState(0); }
    }
}
