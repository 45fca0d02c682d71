/*
 * Full-screen activity that plays one URL in a StandardGSYVideoPlayer built in code. invoke packs
 * the URL, name and format. onCreate logs them, sets up the player and starts playback. onPause
 * pauses the video and onDestroy releases the player.
 */
package com.movie.heaven.widget.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.core.common.util.AppLogger;

/**
 * 全屏播放一个视频地址
 */
public class GSYPlayerActivity extends AppCompatActivity {
    private static final String EXTRA_URL = "EXTRA_URL";
    private static final String EXTRA_NAME = "EXTRA_NAME";
    private static final String EXTRA_FORMAT = "EXTRA_FORMAT";
    private StandardGSYVideoPlayer player;

    public static void invoke(Context context, String url, String name, String format) {
        context.startActivity(new Intent(context, GSYPlayerActivity.class)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_NAME, name).putExtra(EXTRA_FORMAT, format));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = new StandardGSYVideoPlayer(this);
        setContentView(player);
        Intent intent = getIntent();
        // The format is only logged and never passed to the player.
        AppLogger.log("GSYPlayerActivity", "play " + intent.getStringExtra(EXTRA_FORMAT) + ": " + intent.getStringExtra(EXTRA_URL));
        // The second argument turns on the player's caching while playing, and the name becomes
        // the displayed title.
        player.setUp(intent.getStringExtra(EXTRA_URL), true, intent.getStringExtra(EXTRA_NAME));
        player.startPlayLogic();
    }

    @Override
    protected void onPause() {
        player.onVideoPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releasing the player here stops its resources from outliving the screen.
        player.release();
        super.onDestroy();
    }
}
