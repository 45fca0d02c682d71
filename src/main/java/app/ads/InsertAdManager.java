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
 * 设置的监听只作用于其后的一次加载。
 */
public class InsertAdManager {
    private static final String TAG = "InsertAdManager";
    //上报的广告类型
    public static final int AD_TYPE_INSERT = 0;
    public static final int AD_TYPE_REWARD = 1;
    public static final int AD_TYPE_FEED = 2;
    public static final int AD_TYPE_FULL = 4;

    private static InsertAdManager instance;
    private final List<GMAd> ads = new ArrayList<>();
    private RewardVideoListener rewardVideoListener;
    private InsertAdListener insertAdListener;

    public static synchronized InsertAdManager getInstance() {
        if (instance == null) {
            instance = new InsertAdManager();
        }
        return instance;
    }

    public void setRewardVideoListener(RewardVideoListener rewardVideoListener) {
        this.rewardVideoListener = rewardVideoListener;
    }

    public void setInsertAdListener(InsertAdListener insertAdListener) {
        this.insertAdListener = insertAdListener;
    }

    /**
     * 插屏：full 为全屏样式，否则半屏样式
     */
    public void loadInsertAd(Activity activity, String adUnitId, boolean full) {
        InsertAdListener listener = insertAdListener;
        insertAdListener = null;
        loadAndShow(activity, new GMInterstitialFullAd(activity, adUnitId), new ReportListener(full ? AD_TYPE_FULL : AD_TYPE_INSERT) {
            @Override
            public void onAdClosed() {
                if (listener != null) listener.onInsertClose();
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) listener.onInsertComplete();
            }

            @Override
            public void onVideoError() {
                if (listener != null) listener.onInsertVideoError("video error");
            }
        }, null, error -> {
            if (listener != null) listener.onInsertVideoError(error.message);
        });
    }

    public void loadNormalInsertAd(Activity activity) {
        loadInsertAd(activity, AdUtil.getAdKeyGroMoreConfig().getInsert_id(), false);
    }

    /**
     * 激励视频；加载失败时按关闭回调并带上原因，showToast 为true时同时提示
     */
    public void loadRewardVideoAd(Activity activity, boolean showToast) {
        RewardVideoListener listener = rewardVideoListener;
        rewardVideoListener = null;
        loadAndShow(activity, new GMRewardAd(activity, AdUtil.getAdKeyGroMoreConfig().getVideo_id()), new ReportListener(AD_TYPE_REWARD) {
            @Override
            public void onAdClick() {
                super.onAdClick();
                if (listener != null) listener.onVideoClicked();
            }

            @Override
            public void onAdClosed() {
                if (listener != null) listener.onVideoClosed("closed");
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) listener.onVideoComplete();
            }

            @Override
            public void onVideoError() {
                if (listener != null) listener.onVideoClosed("video error");
            }
        }, () -> {
            if (listener != null) listener.onAdLoadSuccess();
        }, error -> {
            if (showToast) ToastUtil.show("广告加载失败：" + error.message);
            if (listener != null) listener.onVideoClosed(error.message);
        });
    }

    private void loadAndShow(Activity activity, GMAd ad, ReportListener listener, Runnable onLoaded, ErrorCallback onError) {
        ads.add(ad);
        ad.setAdListener(listener);
        ad.loadAd(new GMAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                if (onLoaded != null) onLoaded.run();
                ad.showAd(activity);
            }

            @Override
            public void onAdLoadFail(AdError error) {
                AppLogger.log(TAG, "onAdLoadFail: " + error.code + " " + error.message);
                ads.remove(ad);
                onError.onError(error);
            }
        });
    }

    /**
     * 信息流：每条广告回调一次
     */
    public void loadFeedList(Activity activity, int count, FeedCallback callback) {
        new GMUnifiedNativeAd(activity, AdUtil.getAdKeyGroMoreConfig().getFeed_id()).loadAd(count, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> list) {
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
                AppLogger.log(TAG, "onAdLoadedFail: " + error.code + " " + error.message);
            }
        });
    }

    /**
     * 释放插屏和激励视频；信息流广告由持有者释放
     */
    public void destroy() {
        for (GMAd ad : ads) {
            ad.destroy();
        }
        ads.clear();
        rewardVideoListener = null;
        insertAdListener = null;
    }

    private abstract static class ReportListener implements GMAdListener {
        private final int adType;

        ReportListener(int adType) {
            this.adType = adType;
        }

        @Override
        public void onAdShow() {
            AdUtil.clickAd(adType, false);
        }

        @Override
        public void onAdClick() {
            AdUtil.clickAd(adType, true);
        }
    }

    private interface ErrorCallback {
        void onError(AdError error);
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
