/*
 * Detail screen that plays a video at the top and hosts DetailSnifferApiPlayerFragment below. The
 * extras pick the source: a non-empty doubanId means a Douban film, otherwise pluginKey and
 * pluginVideoId identify a plugin video, and the same choice selects the history record type and
 * lookup. playVideo starts a chosen address, onPause saves the position, and setStartButtonClick
 * resumes from that saved record.
 */
package com.movie.heaven.ui.detail_player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.movie.heaven.R;
import com.movie.heaven.been.greendao.HistoryDBBeen;
import com.movie.heaven.been.greendao.LiveHistoryDBBeen;
import com.movie.heaven.been.greendao.SnifferHistoryDBBeen;
import com.movie.heaven.widget.video.DetailVideoPlayer;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import app.core.common.util.AppLogger;
import app.core.common.util.StrUtil;
import app.core.common.util.ToastUtil;
import shared.movie.app.util.db.DbHelper;
import shared.movie.app.util.db.LiveHistoryDao;
import shared.movie.app.util.db.SnifferHistoryDao;

/**
 * 影片详情播放页：上方播放器，下方 DetailSnifferApiPlayerFragment。
 * 豆瓣影片传 doubanType+doubanId，插件影片传 pluginKey+pluginVideoId。
 */
public class DeatilSnifferApiPlayerActivity extends AppCompatActivity {
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_DOUBAN_TYPE = "EXTRA_DOUBAN_TYPE";
    private static final String EXTRA_DOUBAN_ID = "EXTRA_DOUBAN_ID";
    private static final String EXTRA_PLUGIN_KEY = "EXTRA_PLUGIN_KEY";
    private static final String EXTRA_PLUGIN_VIDEO_ID = "EXTRA_PLUGIN_VIDEO_ID";
    /**
     * Set only in onCreate from the extras; any extra that was not passed stays null.
     */
    public String title;
    public String doubanType;
    public String doubanId;
    public String pluginKey;
    public String pluginVideoId;
    public GSYVideoOptionBuilder optionVideo = new GSYVideoOptionBuilder();
    public DetailVideoPlayer detailPlayer;
    public DetailSnifferApiPlayerFragment fragment;
    /**
     * Format of the last address passed to playVideo, kept here because history needs it alongside
     * the URL taken from the player.
     */
    private String videoFormat;

    public static void invoke(Context context, String title, String doubanType, String doubanId, String pluginKey, String pluginVideoId) {
        context.startActivity(new Intent(context, DeatilSnifferApiPlayerActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_DOUBAN_TYPE, doubanType)
                .putExtra(EXTRA_DOUBAN_ID, doubanId)
                .putExtra(EXTRA_PLUGIN_KEY, pluginKey)
                .putExtra(EXTRA_PLUGIN_VIDEO_ID, pluginVideoId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_player);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        doubanType = getIntent().getStringExtra(EXTRA_DOUBAN_TYPE);
        doubanId = getIntent().getStringExtra(EXTRA_DOUBAN_ID);
        pluginKey = getIntent().getStringExtra(EXTRA_PLUGIN_KEY);
        pluginVideoId = getIntent().getStringExtra(EXTRA_PLUGIN_VIDEO_ID);
        detailPlayer = findViewById(R.id.detail_player);
        detailPlayer.setPlayerBeen(title);
        fragment = DetailSnifferApiPlayerFragment.newInstance();
        // A new fragment is created on every onCreate and replaces whatever is in
        // fragment_container, so the fragment field points at the one shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    public boolean isDouban() {
        // An empty or null doubanId selects the plugin path, even when doubanType is set.
        return !StrUtil.isEmpty(doubanId);
    }

    public DetailVideoPlayer getGSYVideoPlayer() {
        return detailPlayer;
    }

    public void playVideo(String title, String url, String format) {
        videoFormat = format;
        detailPlayer.setUp(url, true, title);
        detailPlayer.startPlayLogic();
    }

    //记录当前播放的地址和进度；isEnd 为看完，进度归零
    public void addHistory(String player, boolean isEnd) {
        String url = detailPlayer.getUrl();
        // Nothing is saved when no address has been set up yet, e.g. pausing before any episode is
        // chosen.
        if (StrUtil.isEmpty(url)) return;
        HistoryDBBeen history = isDouban() ? new SnifferHistoryDBBeen(doubanId) : new LiveHistoryDBBeen(pluginKey, pluginVideoId);
        history.setTitle(detailPlayer.getTitleTextView().getText().toString());
        history.setVideoUrl(url);
        history.setVideoFormat(videoFormat);
        // A finished video stores 0 so the next resume starts from the beginning; otherwise the
        // current play position is stored.
        history.setProgress(isEnd ? 0 : detailPlayer.getCurrentPositionWhenPlaying());
        AppLogger.log("addHistory", player + " " + history.getTitle() + " " + history.getProgress());
        DbHelper.saveHistory(history);
    }

    //继续观看：从记录的进度播放上次的地址
    public void setStartButtonClick() {
        HistoryDBBeen history = isDouban() ? SnifferHistoryDao.find(doubanId) : LiveHistoryDao.find(pluginKey, pluginVideoId);
        // A missing record, or one without an address, shows a toast and plays nothing.
        if (history == null || StrUtil.isEmpty(history.getVideoUrl())) {
            ToastUtil.show("没有播放记录");
            return;
        }
        // The seek target must be set before playVideo starts playback so the player begins at the
        // saved position.
        detailPlayer.setSeekOnStart(history.getProgress());
        playVideo(history.getTitle(), history.getVideoUrl(), history.getVideoFormat());
    }

    //重新获取当前剧集的地址，结果放在 EventMessage 的10号位
    public void refreshSnifferVideo() {
        // Relies on the fragment created in onCreate.
        fragment.playerController.reloadSniff();
    }

    @Override
    protected void onPause() {
        // History is saved before the player pauses so the recorded position is the one being
        // watched; the player label is empty here.
        addHistory("", false);
        detailPlayer.onVideoPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        detailPlayer.release();
        super.onDestroy();
    }
}
