/*
 * Loads an interstitial or rewarded ad and shows it as soon as it loads, and loads native feed ads
 * that are handed to the caller one at a time. Every show and click is reported through
 * AdUtil.clickAd with a type code. loadInsertAd and loadRewardVideoAd wrap the stored listener in
 * an Events object and then clear the field, so a listener must be set right before each load and
 * never carries over to the next one. Interstitial and rewarded ads stay in ads until their load
 * fails or destroy releases them; feed ads are not tracked here. Everything goes through one
 * shared instance.
 */
package app.ads;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMAd;
import com.bytedance.msdk.api.v2.ad.GMAdListener;
import com.bytedance.msdk.api.v2.ad.GMAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

import java.util.ArrayList;
import java.util.List;

import app.core.common.util.AppLogger;
import app.core.common.util.ToastUtil;

/**
 * 功能：加载并展示插屏、激励视频、信息流广告，展示和点击通过 AdUtil.clickAd 上报。
 * 设置的监听只用于其后的一次加载。
 */
public class InsertAdManager {
    private static final String TAG = "InsertAdManager";
    //上报的广告类型
    public static final int AD_TYPE_INSERT = 0;
    /**
     * Type codes passed to AdUtil.clickAd; a full-screen interstitial reports AD_TYPE_FULL instead
     * of AD_TYPE_INSERT.
     */
    public static final int AD_TYPE_REWARD = 1;
    public static final int AD_TYPE_FEED = 2;
    public static final int AD_TYPE_FULL = 4;

    private static final InsertAdManager instance = new InsertAdManager();
    /**
     * Interstitial and rewarded ads added by load. An entry leaves only on load failure or in
     * destroy, so ads that already showed and closed stay here until destroy.
     */
    private final List<GMAd> ads = new ArrayList<>();
    /**
     * Pending listeners, consumed and cleared by the next matching load call.
     */
    private RewardVideoListener rewardVideoListener;
    private InsertAdListener insertAdListener;

    public static InsertAdManager getInstance() {
        return instance;
    }

    public void setRewardVideoListener(RewardVideoListener rewardVideoListener) {
        this.rewardVideoListener = rewardVideoListener;
    }

    public void setInsertAdListener(InsertAdListener insertAdListener) {
        this.insertAdListener = insertAdListener;
    }

    //插屏：full 为全屏样式，否则半屏样式
    public void loadInsertAd(Activity activity, String adUnitId, boolean full) {
        // The insert listener is captured now, at load time. The reward slot is null, so rewarded
        // callbacks never fire for an interstitial.
        load(activity, new GMInterstitialFullAd(activity, adUnitId), new Events(full ? AD_TYPE_FULL : AD_TYPE_INSERT, insertAdListener, null), false);
        // Cleared so that a later interstitial loaded without its own listener does not notify
        // this one.
        insertAdListener = null;
    }

    public void loadNormalInsertAd(Activity activity) {
        loadInsertAd(activity, AdUtil.getAdKeyGroMoreConfig().getInsert_id(), false);
    }

    //激励视频；加载失败按关闭回调并带上原因，showToast 为true时同时提示
    public void loadRewardVideoAd(Activity activity, boolean showToast) {
        // Example: setRewardVideoListener(l) then loadRewardVideoAd(a, true) binds l to this ad
        // only. A second loadRewardVideoAd without setting a listener again runs with no listener.
        load(activity, new GMRewardAd(activity, AdUtil.getAdKeyGroMoreConfig().getVideo_id()), new Events(AD_TYPE_REWARD, null, rewardVideoListener), showToast);
        rewardVideoListener = null;
    }

    /**
     * Shared by both ad kinds. The event listener is registered before loading. On success, a
     * reward listener hears onAdLoadSuccess and the ad is shown on the given activity at once.
     */
    private void load(Activity activity, GMAd ad, Events events, boolean showToast) {
        ads.add(ad);
        ad.setAdListener(events);
        ad.loadAd(new GMAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                if (events.reward != null) events.reward.onAdLoadSuccess();
                ad.showAd(activity);
            }

            @Override
            public void onAdLoadFail(AdError error) {
                AppLogger.log(TAG, "onAdLoadFail: " + error.code + " " + error.message);
                // A failed ad is dropped from ads so destroy won't touch it. The failure then
                // reaches the listener as onInsertVideoError or onVideoClosed, carrying the SDK
                // message.
                ads.remove(ad);
                if (showToast) ToastUtil.show("广告加载失败：" + error.message);
                events.onError(error.message);
            }
        });
    }

    //信息流：每条广告回调一次
    public void loadFeedList(Activity activity, int count, FeedCallback callback) {
        // Each call creates a new loader; count is passed straight to it.
        new GMUnifiedNativeAd(activity, AdUtil.getAdKeyGroMoreConfig().getFeed_id()).loadAd(count, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> list) {
                // Each ad gets its own listener, which reports shows and clicks as AD_TYPE_FEED.
                // The ad is then handed to the callback with its index in the returned list.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setNativeAdListener(new GMNativeAdListener() {
                        @Override
                        public void onAdClick() {
                            AdUtil.clickAd(AD_TYPE_FEED, true);
                        }

                        @Override
                        public void onAdShow() {
                            AdUtil.clickAd(AD_TYPE_FEED, false);
                        }
                    });
                    callback.onFeedList(list.get(i), i);
                }
            }

            @Override
            public void onAdLoadedFail(AdError error) {
                // A failed feed load is only logged and the callback gets no call, so callers must
                // not wait on it.
                AppLogger.log(TAG, "onAdLoadedFail: " + error.code + " " + error.message);
            }
        });
    }

    //释放插屏和激励视频；信息流广告由持有者释放
    public void destroy() {
        // Destroys every tracked interstitial and rewarded ad, including ones still loading, then
        // empties the list so a second destroy does nothing.
        for (GMAd ad : ads) {
            ad.destroy();
        }
        ads.clear();
    }

    //广告事件：展示和点击上报，其余交给加载时设置的监听
    private static class Events implements GMAdListener {
        /**
         * Routes SDK events for one ad. The loaders above set at most one of insert and reward, so
         * each callback reaches only the listener for that ad's kind.
         */
        private final int adType;
        private final InsertAdListener insert;
        private final RewardVideoListener reward;

        Events(int adType, InsertAdListener insert, RewardVideoListener reward) {
            this.adType = adType;
            this.insert = insert;
            this.reward = reward;
        }

        @Override
        public void onAdShow() {
            AdUtil.clickAd(adType, false);
        }

        /**
         * The click is reported before the reward listener hears about it.
         */
        @Override
        public void onAdClick() {
            AdUtil.clickAd(adType, true);
            if (reward != null) reward.onVideoClicked();
        }

        /**
         * Reward closes pass the fixed text closed, which lets a listener tell a normal close from
         * the error message passed by onError.
         */
        @Override
        public void onAdClosed() {
            if (insert != null) insert.onInsertClose();
            if (reward != null) reward.onVideoClosed("closed");
        }

        @Override
        public void onVideoComplete() {
            if (insert != null) insert.onInsertComplete();
            if (reward != null) reward.onVideoComplete();
        }

        @Override
        public void onVideoError() {
            onError("video error");
        }

        /**
         * Also called by load on load failure, so load errors and playback errors reach listeners
         * the same way.
         */
        void onError(String message) {
            if (insert != null) insert.onInsertVideoError(message);
            if (reward != null) reward.onVideoClosed(message);
        }
    }

    public interface RewardVideoListener {
        void onAdLoadSuccess();

        void onVideoClicked();

        void onVideoClosed(String message);

        void onVideoComplete();
    }

    public interface InsertAdListener {
        void onInsertVideoError(String erro);

        void onInsertClose();

        void onInsertSkippedVideo();

        void onInsertComplete();
    }

    public interface FeedCallback {
        void onFeedList(GMNativeAd ad, int index);

        void onClose();
    }
}
