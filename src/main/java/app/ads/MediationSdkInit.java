/*
 * Sets up the ad mediation SDK once per process, using the app key from AdUtil's saved config.
 * buildConfig builds the SDK config from the user's id and segment data, the install channel, the
 * android_id and a privacy config that denies phone-state and location use. initSdk must run after
 * the config JSON has been saved, or init only logs and leaves the SDK uninitialised.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.movie.heaven.app.MyApp;

import app.core.common.data.UserInfo;
import app.core.common.util.AppLogger;
import app.core.common.util.ChannelUtil;
import app.core.common.util.DeviceUtil;
import app.core.common.util.StrUtil;

/**
 * 功能：SDK初始化
 */
public class MediationSdkInit {
    private static final String TAG = "TMediationSDK SdkAdUtils TTMediationSDK";

    /**
     * Becomes true only after initialize has been called, so later initSdk calls are no-ops.
     */
    private static boolean initialized;
    //可以用一个静态 GMPrivacyConfig 参数,提供接口获取到开发者的隐私配置信息
    public static GMPrivacyConfig privacyConfig = new GMPrivacyConfig() {
        @Override
        public boolean isCanUsePhoneState() {
            //是否可以使用获取设备信息的权限，true 为可以使用，false为禁止使用
            return false;
        }

        @Override
        public boolean isCanUseLocation() {
            //是否可以使用获取位置的权限，true 为可以使用，false为禁止使用
            return false;
        }


    };

    public static GMAdConfig buildConfig(Context context, String appid) {
        String IDSP = UserInfo.getIdsp();
        boolean paid;
        // The paid flag passed to the SDK is true only for idsp "1", "2" or "3"; any other value
        // counts as unpaid.
        if (IDSP.equals("1") || IDSP.equals("2") || IDSP.equals("3")) {
            paid = true;
        } else {
            paid = false;
        }

        GMConfigUserInfoForSegment segment = new GMConfigUserInfoForSegment();
        segment.setUserId(UserInfo.getUserId());   //用户id设置
        segment.setChannel(ChannelUtil.getChannel(context));

        // The lock-screen landing page is allowed only when the saved config's market flag is
        // false.
        return new GMAdConfig.Builder()
                .setAppId(appid)
                .setAppName(DeviceUtil.getAppName(context))
                .setDebug(MyApp.getIsDebug())
                .setPublisherDid(getAndroidId(context))
                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(segment)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(paid)
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true) //是否允许SDK展示通知栏提示
                        .setAllowShowPageWhenScreenLock(!AdUtil.getAdShowConfig().isIs_market()) //是否在锁屏场景支持展示广告落地页
                        .setDirectDownloadNetworkType(4, 3)
                        .setIsUseTextureView(true) //使用TextureView控件播放视频
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())
                .setPrivacyConfig(privacyConfig)
                .build();
    }

    /**
     * 初始化聚合广告 SDK
     */
    private static void init(Context context) {
        // An empty key returns without setting initialized, so a later initSdk call retries once
        // the key has been saved.
        if (!initialized) {
            String key = AdUtil.getAdKeyGroMoreConfig().getApp_key();
            if (StrUtil.isEmpty(key)) {
                AppLogger.log(TAG, "doInit：初始化失败 key null");
                return;
            }
            GMMediationAdSdk.initialize(context, buildConfig(context, key));
            initialized = true;
        }
    }

    /**
     * 获取设备id (android_id)，失败时返回 null
     */
    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            // Reads android_id through Settings.System with the Secure key name. Any exception is
            // printed and null is returned, and that null is then passed on as the publisher
            // device id.
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }


    public static void initSdk(Context context) {
        //开发者需要在初始化sdk的时候，传入开发者自己的个人隐私配置信息
        init(context);
    }


    public static void initBanner(Activity activity) {
        // Banner setup does not check initialized and runs each time it is called.
        GMMediationAdSdk.initUnityForBanner(activity);
    }

}
