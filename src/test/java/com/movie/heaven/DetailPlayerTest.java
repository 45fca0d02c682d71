/*
 * Drives the title detail screen against the stub server. It covers the search hit leading to the
 * detail, collect and intro, plugin and Douban loading, error cases, direct play, sniffing,
 * download, casting and resuming. open starts the activity with plugin key demo and waits until
 * the adapter holds the expected number of rows; in these cases the player groups start at row 3.
 * row, episode and click scroll, click and idle the main looper so that view holders exist and
 * clicks take effect.
 */
package com.movie.heaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.movie.heaven.been.greendao.LiveHistoryDBBeen;
import com.movie.heaven.net.config.AppConfigLoader;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.movie.heaven.ui.detail_player.mini_sniffer.MiniSnifferWebActivity;
import com.movie.heaven.ui.search.SearchCmsListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import shared.movie.app.util.db.CollectionDao;
import shared.movie.app.util.db.DbHelper;

/** The title detail screen: load, list, collect, intro, and the play paths. */
public class DetailPlayerTest extends AppTest {
    private DeatilSnifferApiPlayerActivity activity;

    @Before
    public void configLoaded() {
        waitFor(() -> !AppConfigLoader.getCmsPlugins().isEmpty());
        for (String url : new String[]{"https://v.example.com/1/index.m3u8", "https://v.example.com/2/1.mp4", "https://v.example.com/sniffed/1.m3u8"}) {
            // Registers the playable URLs with a 60,000 ms duration so the shadow media player can
            // prepare them.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
    }

    private void open(String doubanId, String videoId, int rows) {
        // A null Douban id or video id leaves that extra null.
        open(new Intent().putExtra("EXTRA_TITLE", "片名").putExtra("EXTRA_DOUBAN_TYPE", "movie")
                .putExtra("EXTRA_DOUBAN_ID", doubanId).putExtra("EXTRA_PLUGIN_KEY", "demo").putExtra("EXTRA_PLUGIN_VIDEO_ID", videoId), rows);
    }

    private void open(Intent intent, int rows) {
        activity = start(DeatilSnifferApiPlayerActivity.class, intent);
        // The row count shows that loading has finished; the error cases use 0.
        waitFor(() -> activity.fragment.adapter.getData().size() == rows);
    }

    private View row(int position) {
        RecyclerView recycler = activity.fragment.mRecycler;
        // Scrolling and idling first ensures a holder is bound, because
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int row, int id) {
        click(row(row).findViewById(id));
    }

    private View shown(String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    private void episode(int groupRow, int index) {
        RecyclerView episodes = row(groupRow).findViewById(R.id.recycler);
        click(episodes.findViewHolderForAdapterPosition(index).itemView);
    }

    private String playing() {
        return activity.detailPlayer.getUrl();
    }

    private String title() {
        return activity.detailPlayer.getTitleTextView().getText().toString();
    }

    @Test
    public void searchHitOpensPluginDetail() {
        SearchCmsListActivity search = start(SearchCmsListActivity.class, new Intent().putExtra("EXTRA_KEY", "肖申克"));
        RecyclerView hits = search.findViewById(R.id.recycler);
        // Waits until the adapter holds one hit and that hit is laid out as a child.
        waitFor(() -> hits.getAdapter().getItemCount() == 1 && hits.getChildCount() == 1);
        hits.getChildAt(0).performClick();
        open(shadowOf(search).getNextStartedActivity(), 5);
        assertEquals("肖申克的救赎", title());
        // As built by SnifferPresenter, row 3 is the m3u8 source and row 4 is a web source to
        // sniff.
        assertNotNull(findText(row(3), "m3u8"));
        assertNotNull(findText(row(4), "web"));
    }

    @Test
    public void collectIntroAllAndErrors() {
        open(null, "1", 5);
        click(0, R.id.btn_collect);
        // The collection is stored by title, as CollectionDao.isCollect confirms.
        assertNotNull(shown("已收藏"));
        assertTrue(CollectionDao.isCollect("肖申克的救赎"));
        click(0, R.id.btn_intro);
        // The intro joins year, area and class with " / ".
        assertNotNull(shown("1994 / 美国 / 剧情"));
        assertNotNull(shown("越狱"));
        // Reopening and collecting again switches the saved title off.
        open(null, "1", 5);
        click(0, R.id.btn_collect);
        assertNotNull(shown("已取消"));
        // With only a Douban id, the screen has four rows.
        open("1292052", null, 4);
        click(0, R.id.btn_intro);
        assertNotNull(shown("蒙冤入狱。"));
        // the iQiyi group lists the album's episodes
        click(3, R.id.tvAll);
        waitFor(() -> shown("3") != null);
        click(shown("1"));
        // Clicking an episode in the full list opens the sniffing window.
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("MiniSnifferWebActivity"));
        // Unknown video 99 and Douban id 404 both end with no rows.
        open(null, "99", 0);
        open("404", null, 0);
    }

    @Test
    public void playDirectDownloadAndSniff() {
        open(null, "1", 5);
        episode(3, 0);
        assertEquals("https://v.example.com/1/index.m3u8", playing());
        // The player title joins the video name, the source name and the episode.
        assertEquals("肖申克的救赎 m3u8 第1集", title());
        // mode 2: the source page is sniffed through the VIP parse page in the hidden window
        episode(4, 0);
        // The started sniffing activity is run by hand; it passes the sniffed m3u8 back to the
        // player and finishes.
        MiniSnifferWebActivity mini = start(MiniSnifferWebActivity.class, shadowOf(activity).getNextStartedActivity());
        waitFor(() -> "https://v.example.com/sniffed/1.m3u8".equals(playing()));
        assertTrue(mini.isFinishing());
        // mode 1: online play or Thunder download
        open(null, "2", 4);
        episode(3, 0);
        // checkActivities(true) makes intents that cannot be resolved throw, so PlayerHelper
        // reaches its not-installed toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(shown("迅雷下载"));
        assertEquals("请先安装迅雷", ShadowToast.getTextOfLatestToast());
        // The same mp4 episode also offers online play, which plays the mp4 directly.
        episode(3, 0);
        click(shown("在线播放"));
        assertEquals("https://v.example.com/2/1.mp4", playing());
    }

    @Test
    public void moreAndCastRefreshKeyLinksFirst() {
        open(null, "2", 4);
        click(0, R.id.btn_dlan);
        // Cast and more both require a chosen episode first.
        assertEquals("请选择剧集后再投屏", ShadowToast.getTextOfLatestToast());
        click(0, R.id.btn_more);
        assertEquals("请选择剧集后再操作", ShadowToast.getTextOfLatestToast());
        episode(3, 1);
        click(shown("在线播放"));
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // A mobile connection refuses casting, while Wi-Fi opens DlanDialogActivity.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
        click(0, R.id.btn_dlan);
        assertEquals("请先链接wifi", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        click(0, R.id.btn_dlan);
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("DlanDialogActivity"));
        click(0, R.id.btn_more);
        // With an episode chosen, more shows the built-in player option.
        assertNotNull(shown("内置播放器"));
    }

    @Test
    public void continueWatchingStartsAtSavedProgress() {
        LiveHistoryDBBeen history = new LiveHistoryDBBeen("demo", "1");
        history.setTitle("上次");
        history.setVideoUrl("https://v.example.com/1/index.m3u8");
        history.setProgress(5000);
        // A LiveHistoryDBBeen is saved to live_history under demo and video 1, so the detail
        // screen reads it as watched.
        DbHelper.saveHistory(history);
        open(null, "1", 5);
        click(2, R.id.tv_continue);
        // Continue starts playback at or after the saved 5000 ms and shows the saved title.
        assertTrue(activity.detailPlayer.getCurrentPositionWhenPlaying() >= 5000);
        assertEquals("上次", title());
    }
}
