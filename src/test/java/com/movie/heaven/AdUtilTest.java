/*
 * Exercises AdUtil against the stub server and the preferences. The tests cover the stored ad-show
 * switch, click reporting, clean-mode clicks that open an in-app page, the fallback order of
 * dialog ads, and the channel rule for interstitials. Preferences live in the pref_setting_user
 * file. Ads appear as AlertDialogs whose text names the ad id, so shownAd reads and closes them.
 * Reports arrive on other threads, so the tests wait with waitFor.
 */
package com.movie.heaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.movie.heaven.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ads.AdUtil;
import app.core.common.util.SpUtil;
import stubs.server.StubServer;

public class AdUtilTest extends AppTest {
    /**
     * Writes a boolean flag into the same preference file that AdUtil reads.
     */
    private static void put(String key, boolean value) {
        SpUtil.putBoolean("pref_setting_user", key, value);
    }

    @Test
    public void adShowSign() {
        // Ads show by default, and setAdShow toggles the stored switch.
        assertTrue(AdUtil.isAdShow());
        AdUtil.setAdShow(false);
        assertFalse(AdUtil.isAdShow());
        AdUtil.setAdShow(true);
        assertTrue(AdUtil.isAdShow());
        AdUtil.setAdShow(false);
        // A value written under this key by something other than AdUtil makes isAdShow return true
        // again, even after setAdShow(false).
        SpUtil.putString("pref_setting_user", "nicaiwocaibucai", "forged");
        assertTrue(AdUtil.isAdShow());
        assertFalse(AdUtil.isMxPlayer());
        // Once pro_state is set and isAdShow has run, the player and speed features report as
        // enabled.
        put("pro_state", true);
        AdUtil.isAdShow();
        assertTrue(AdUtil.isMxPlayer() && AdUtil.isSpeed());
    }

    @Test
    public void clickIsReportedOnlyForLoggedInNonMembersAndVips() throws Exception {
        // This first click happens before any token is stored.
        AdUtil.clickAd(2, true);
        SpUtil.putString("pref_setting_user", "token", "t2");
        put("account_member", true);
        // Two clicks follow with token t2: one as a member only, and one as both member and vip.
        AdUtil.clickAd(2, true);
        put("account_vip", true);
        AdUtil.clickAd(2, true);
        waitFor(() -> StubServer.REPORTS.stream().anyMatch(r -> "t2".equals(r.get("token"))));
        // The pause lets any further t2 report arrive, so the count below is meaningful.
        Thread.sleep(300);
        List<Map<String, String>> reports = new ArrayList<>(StubServer.REPORTS);
        reports.removeIf(r -> !"t2".equals(r.get("token")));
        // Exactly one of the two t2 clicks is reported, as ad type 2, marked as a click, with a
        // 32-character device code.
        assertEquals(1, reports.size());
        assertEquals("2", reports.get(0).get("ad_type"));
        assertEquals("true", reports.get(0).get("is_click"));
        assertEquals(32, reports.get(0).get("device_code").length());
    }

    @Test
    public void cleanModeClickShowsOwnAd() {
        SpUtil.putString("pref_setting_user", "token", "t1");
        put("account_clean_mode", true);
        MainActivity activity = start(MainActivity.class, null);
        // Each pair holds an ad type and the id that the opened page's EXTRA_URL must end with;
        // for example, type 2 opens a URL ending in "/ad/57".
        int[][] cases = {{0, 56}, {2, 57}, {1, 58}, {4, 60}};
        for (int[] typeAndId : cases) {
            AdUtil.clickAd(typeAndId[0], true);
            String url = shadowOf(activity).getNextStartedActivity().getStringExtra("EXTRA_URL");
            assertTrue(url, url.endsWith("/ad/" + typeAndId[1]));
        }
        // A non-click and ad type 3 both start no activity.
        AdUtil.clickAd(0, false);
        AdUtil.clickAd(3, true);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static String shownAd(Activity activity, String adShowJson) {
        // Stores the JSON that chooses which kind of ad shows and shows it. It then presses the
        // dialog's positive button, clears the shadow so the next wait sees only a new dialog, and
        // returns the dialog text.
        AdUtil.saveAdShowJson(adShowJson);
        AdUtil.showAd(activity);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String text = ((TextView) shadowOf(dialog).getView()).getText().toString();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
        return text;
    }

    @Test
    public void showAdTriesRewardThenFullThenInsert() {
        // Waits until the ad key config has loaded from the stub server before showing anything.
        waitFor(() -> "9005".equals(AdUtil.getAdKeyGroMoreConfig().getVideo_id()));
        MainActivity activity = start(MainActivity.class, null);
        SpUtil.putString("pref_setting_user", "token", "t1");
        StubServer.REPORTS.clear();
        ShadowAlertDialog.reset();
        // reward video, reported as shown; closing it loads the interstitial with the full-screen id
        assertEquals("广告 9005", shownAd(activity, "{\"tt_reward_video\":true}"));
        // The reward video is reported with ad type 1 as a view, not a click.
        waitFor(() -> StubServer.REPORTS.stream().anyMatch(r -> "1".equals(r.get("ad_type")) && "false".equals(r.get("is_click"))));
        // The follow-up dialog is waited for and then cleared, so it is not counted as the next
        // ad.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.reset();
        // The full-screen flag gives 9004, an empty config gives 9003, and tt_insert_new false
        // gives 9002.
        assertEquals("广告 9004", shownAd(activity, "{\"tt_insert_full\":true}"));
        assertEquals("广告 9003", shownAd(activity, "{}"));
        assertEquals("广告 9002", shownAd(activity, "{\"tt_insert_new\":false}"));
        // With ads switched off, showAd shows nothing, even after the main looper has run all
        // posted work.
        AdUtil.setAdShow(false);
        AdUtil.showAd(activity);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void huaweiMarketBuildSkipsInterstitialForTwelveHours() {
        // Waits for the config's half-screen insert id to arrive.
        waitFor(() -> "9003".equals(AdUtil.getAdKeyGroMoreConfig().getNew_insert_id_half()));
        MainActivity activity = start(MainActivity.class, null);
        android.content.pm.PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        // Marks the install as channel huawei and as installed one hour (3,600,000 ms) ago.
        info.applicationInfo.metaData.putString("CHANNEL", "huawei");
        info.firstInstallTime = System.currentTimeMillis() - 3600_000;
        ShadowAlertDialog.reset();
        // For this fresh install, the call with true shows no dialog, while the call with false
        // does.
        AdUtil.showInsertAd(activity, true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        AdUtil.showInsertAd(activity, false);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }
}
