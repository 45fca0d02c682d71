/*
 * Tests MiniSnifferWebActivity, which sniff() starts with the fixed page SOURCE, an API id and an
 * is-top flag. It also tests the PluginConfigVipHelper rules that choose which stored parse APIs
 * the activity tries. The activity reports to other screens through the shared EventMessage
 * singleton under numeric keys (103, 105, 106, 107), which the tests read and post to directly.
 * The @Before wait requires exactly two stored APIs before each test.
 * closesWithErrorWhenNoApiIsLeft then overwrites that stored list itself.
 */
package com.movie.heaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.movie.heaven.been.ConfigVipApiBean;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.greendao.plugin_api.PluginConfigVipDBBeen;
import com.movie.heaven.event.bus.util.EventBusHelper;
import com.movie.heaven.ui.detail_player.mini_sniffer.MiniSnifferWebActivity;
import com.movie.heaven.utils.database.PluginConfigVipHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** The hidden sniffer window and the rules that pick its parse APIs. */
public class MiniSnifferTest extends AppTest {
    private static final String SOURCE = "https://v.qq.com/x/cover/abc/1.html";

    /**
     * Only waits; the API list is written elsewhere. The selection assertions below count on
     * exactly two entries.
     */
    @Before
    public void apisStored() {
        waitFor(() -> PluginConfigVipHelper.getAll().size() == 2);
    }

    /**
     * Always sniffs SOURCE; callers vary only the API id and the top flag.
     */
    private MiniSnifferWebActivity sniff(String apiId, boolean isTop) {
        return start(MiniSnifferWebActivity.class, new Intent().putExtra("EXTRA_SOURCE_URL", SOURCE)
                .putExtra("EXTRA_API_ID", apiId).putExtra("EXTRA_IS_TOP", isTop));
    }

    @Test
    public void listsFoundVideoAndButtonsWork() {
        MiniSnifferWebActivity activity = sniff("", true);
        // A single found video is expected, and by then a value has been stored under key 105.
        waitFor(() -> activity.mAdapter.getData().size() == 1);
        assertTrue(EventMessage.getInstance().getMsgList().get(105) != null);
        // the window is 1dp high, so the row is tapped through its listener
        activity.onItemClick(activity.mAdapter, null, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://v.example.com/sniffed/1.m3u8", play.getStringExtra("EXTRA_URL"));
        assertEquals("第1集", play.getStringExtra("EXTRA_NAME"));
        assertEquals("m3u8", play.getStringExtra("EXTRA_FORMAT"));
        // tv_center clears the found list at once. tv_right is enabled again only later, and
        // pressing it sniffs again and finds the same single video.
        activity.findViewById(R.id.tv_center).performClick();
        assertEquals(0, activity.mAdapter.getData().size());
        waitFor(() -> activity.findViewById(R.id.tv_right).isEnabled());
        activity.findViewById(R.id.tv_right).performClick();
        waitFor(() -> activity.mAdapter.getData().size() == 1);
        // Back does not finish the hidden window; only posting key 106 does. Handling that message
        // also removes it from the message list.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // A touch far outside the window is stored as the MotionEvent under key 107.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5000, 5000, 0));
        assertTrue(EventMessage.getInstance().getMsgList().get(107) instanceof MotionEvent);
        EventMessage.getInstance().putMessage(106, true);
        EventBusHelper.post(EventMessage.getInstance());
        assertTrue(activity.isFinishing());
        assertEquals(null, EventMessage.getInstance().getMsgList().get(106));
    }

    @Test
    public void closesWithErrorWhenNoApiIsLeft() {
        // With only the first stored API kept, sniffing from API 1 must finish the activity during
        // start, store an empty string under 103 and show a toast that no source is left.
        PluginConfigVipHelper.saveAll(Collections.singletonList(PluginConfigVipHelper.getAll().get(0)));
        MiniSnifferWebActivity activity = sniff("1", false);
        assertTrue(activity.isFinishing());
        assertEquals("", EventMessage.getInstance().getMsgList().get(103));
        assertEquals("已经没有播放源了", ShadowToast.getTextOfLatestToast());
        // An empty store is a different failure: the message under 103 then asks for an app
        // restart instead of being empty.
        PluginConfigVipHelper.saveAll(Collections.emptyList());
        assertTrue(sniff("", true).isFinishing());
        assertEquals("APP配置获取失败，请重启应用", EventMessage.getInstance().getMsgList().get(103));
    }

    @Test
    public void apiSelectionRules() {
        // With apiId 2 and the top flag, API 2 comes first and both stored APIs are kept.
        List<PluginConfigVipDBBeen> top = PluginConfigVipHelper.getSelectApiList("2", null, true);
        assertEquals("2", top.get(0).getApiId());
        assertEquals(2, top.size());
        // Without an id, the parse URL alone selects API 1 as the first entry.
        assertEquals("1", PluginConfigVipHelper.getSelectApiList(null, "https://jx.example.com/jx2/?url=", false).get(0).getApiId());
        // Starting from the top, every API is marked to play and to continue to the next, with no
        // errors counted.
        for (ConfigVipApiBean api : sniff("", true).vipApiList) {
            assertTrue(api.isPlay() && api.isContinueApi() && api.getErrorCount() == 0);
        }
        // An id that no stored API has gives a list in which none is marked to play or continue.
        for (ConfigVipApiBean api : sniff("9", false).vipApiList) {
            assertFalse(api.isPlay() || api.isContinueApi());
        }
        // A named API without the top flag yields only that API. It plays once without continuing,
        // has one error already counted and carries the sniffed page URL.
        List<ConfigVipApiBean> single = sniff("1", false).vipApiList;
        assertEquals(1, single.size());
        assertTrue(single.get(0).isPlay() && !single.get(0).isContinueApi());
        assertEquals(1, single.get(0).getErrorCount());
        assertEquals(SOURCE, single.get(0).getSourceUrl());
    }
}
