/*
 * Drives MainActivity's reviews list under Robolectric against the test server that
 * ApiClient.KEY_REMOTE points at. start() launches the activity and waits for rows. rows() turns
 * the adapter data of the fragment in R.id.container into display strings: feed ads become "广告 · "
 * plus the ad title, and reviews become their cinecism title. click() taps a row by that string.
 * The activity and recycler fields are set by start() and read by rows() and click(), so those
 * helpers only work after start() has run.
 */
package com.movie.heaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.movie.heaven.been.AD.MyTTFeedAd;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.index_comment.IndexCommentBeen;
import com.movie.heaven.event.bus.util.EventBusHelper;
import com.movie.heaven.ui.index_comment.IndexCommentFragment;
import com.movie.heaven.ui.main.MainActivity;
import com.movie.heaven.widget.search.SearchFragmentDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdUtil;
import app.core.common.net.ApiClient;

/** The reviews tab of MainActivity, as the README's start command shows it. */
public class MainActivityTest extends AppTest {
    /**
     * JUnit creates a new test instance for each test method, so these fields never carry over
     * from one test to the next.
     */
    private MainActivity activity;
    private RecyclerView recycler;

    /**
     * Launches with no intent extras and waits until at least five rows exist, so the tests never
     * check an empty or half-loaded list.
     */
    private List<String> start() {
        activity = start(MainActivity.class, null);
        recycler = activity.findViewById(R.id.recycler);
        waitFor(() -> rows().size() >= 5);
        return rows();
    }

    /**
     * Rebuilt from the fragment's live adapter data on every call, so it shows rows added by later
     * loads. Any item that is not a MyTTFeedAd is cast to a review bean, so another item type
     * would throw ClassCastException.
     */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        IndexCommentFragment fragment = (IndexCommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (MultiItemEntity item : fragment.adapter.getData()) {
            rows.add(item instanceof MyTTFeedAd ? "广告 · " + ((MyTTFeedAd) item).getFeedAd().getTitle()
                    : ((IndexCommentBeen.DataBean.ArrayBean) item).getCinecism().getTitle());
        }
        return rows;
    }

    /**
     * The row text must be present, because indexOf gives -1 otherwise. Scrolling and then idling
     * the main looper lays the row out; without that, findViewHolderForAdapterPosition returns
     * null for an off-screen position.
     */
    private void click(String row) {
        int position = rows().indexOf(row);
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void startShowsReviewsAndFeedAds() {
        List<String> rows = start();
        rows.forEach(row -> System.out.println("main screen row: " + row));
        assertTrue(rows.contains("希望") && rows.contains("重温"));
        assertTrue(rows.contains("广告 · 广告 1"));
        // Scrolling to the index just past the last data row brings the load-more row into view.
        // Binding that row requests the next page, and the wait passes once the row count grows.
        int before = rows().size();
        recycler.scrollToPosition(before);
        waitFor(() -> rows().size() > before);
    }

    @Test
    public void tapOpensReviewWithMediaNameOrTag() {
        start();
        click("希望");
        // getNextStartedActivity consumes the recorded intent, so the second click's intent is
        // read fresh below.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://comment.example.com/c/1.html", intent.getStringExtra("EXTRA_URL"));
        assertEquals("希望", intent.getStringExtra("EXTRA_TITLE"));
        assertEquals("肖申克的救赎", intent.getStringExtra("EXTRA_MEDIA_TITLE"));
        // For this review the test expects the tag 悬疑 as the media title instead of a media name.
        click("无名");
        assertEquals("悬疑", shadowOf(activity).getNextStartedActivity().getStringExtra("EXTRA_MEDIA_TITLE"));
    }

    @Test
    public void switchChangesOrderAndRefreshes() {
        // Ads are turned off first so that the final assertion can require that no row contains
        // 广告.
        AdUtil.setAdShow(false);
        start();
        activity.findViewById(R.id.iv_switch).performClick();
        assertEquals("已切换至热门影评", ShadowToast.getTextOfLatestToast());
        waitFor(() -> rows().contains("热门活着"));
        // Switching to hot reviews replaces the list instead of appending to it, so the
        // latest-review title 希望 is gone.
        assertFalse(rows().contains("希望"));
        activity.findViewById(R.id.iv_switch).performClick();
        assertEquals("已切换至最新影评", ShadowToast.getTextOfLatestToast());
        waitFor(() -> rows().contains("希望"));
        assertFalse(rows().toString(), rows().toString().contains("广告"));
    }

    @Test
    public void transportErrorShowsErrorState() {
        waitFor(() -> AdUtil.getAdKeyGroMoreConfig().getFeed_id() != null); // feed ads stay on
        // Every request now fails at the transport level. The finally block restores the test
        // server's port so that later tests still reach it.
        System.setProperty(ApiClient.KEY_REMOTE, "http://127.0.0.1:9");
        try {
            recycler = start(MainActivity.class, null).findViewById(R.id.recycler);
            // The wait needs exactly one child whose text is the load-failed message; a list still
            // showing rows or a loading view would not match.
            waitFor(() -> recycler.getChildCount() == 1
                    && "加载失败，下拉刷新重试".equals(((TextView) recycler.getChildAt(0)).getText().toString()));
            destroyActivities(); // no feed ad insertion stays queued
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // getNextScheduledTaskTime is Duration.ZERO only when the main looper's queue is empty
            // after the one-second idle.
            assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        } finally {
            System.setProperty(ApiClient.KEY_REMOTE, "http://127.0.0.1:" + server.getPort());
        }
    }

    @Test
    public void searchOpensResultsAndStickyMessageHidesIcon() {
        start();
        activity.findViewById(R.id.iv_search).performClick();
        // The dialog is added asynchronously under the tag SearchFragmentDialog1, hence the wait
        // before the lookup.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SearchFragmentDialog1") != null);
        SearchFragmentDialog dialog = (SearchFragmentDialog) activity.getSupportFragmentManager().findFragmentByTag("SearchFragmentDialog1");
        View view = dialog.getView();
        view.findViewById(R.id.tv_search).performClick();
        // An empty query only shows a toast. A non-empty query starts the results activity with
        // the text as EXTRA_KEY.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) view.findViewById(R.id.et_search)).setText("千与");
        view.findViewById(R.id.tv_search).performClick();
        assertEquals("千与", shadowOf(activity).getNextStartedActivity().getStringExtra("EXTRA_KEY"));
        // The visibility check runs straight after post without idling the looper, so the
        // subscriber must already have hidden the icon by then.
        EventMessage.getInstance().putMessage(8, true);
        EventBusHelper.post(EventMessage.getInstance());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_search).getVisibility());
    }
}
