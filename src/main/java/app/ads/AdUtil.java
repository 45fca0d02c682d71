/*
 * Decides whether ads may be shown, picks which kind to load, and reports ad clicks, keeping all
 * its state in the "pref_setting_user" preferences. The show/hide flag is stored as a time string
 * plus a hash of a salt and that string. setAdShow writes the flag and isAdShow checks it, and
 * every show method begins with that check. Two JSON blobs, saved by saveAdKeyGroMoreJson and
 * saveAdShowJson, are parsed again on each getter call to supply ad unit ids and the switches that
 * decide which ad kind loads first. Loading itself is handed to InsertAdManager, and listeners
 * chain a reward video and a full-screen insert into each other.
 */
package app.ads;

import android.app.Activity;

import com.movie.heaven.app.MyApp;
import com.movie.heaven.been.base.BaseAdBeen;
import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.been.myconfig.AppAdKeyGroMoreConfig;
import com.movie.heaven.been.myconfig.AppChannelConfigBeen;
import com.movie.heaven.ui.main.MainActivity;

import app.core.common.base.activity.stack.ActivityStack;
import app.core.common.data.UserInfo;
import app.core.common.data.ad.AdShowManager;
import app.core.common.net.ApiClient;
import app.core.common.net.http.ParamsUtil;
import app.core.common.net.http.ResponseSubscriber;
import app.core.common.util.AccountStatus;
import app.core.common.util.AppLogger;
import app.core.common.util.ChannelUtil;
import app.core.common.util.CryptUtil;
import app.core.common.util.DeviceUtil;
import app.core.common.util.JsonUtil;
import app.core.common.util.ProState;
import app.core.common.util.SpUtil;
import app.core.common.util.StrUtil;
import app.core.common.util.TimeUtil;
import app.core.common.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能： 负责加载广告及顶层广告业务数据
 */
public class AdUtil {
    private static final String TAG = "AdUtil";
    /**
     * Preference keys for the stored time string and its hash; the value of KEY_TIME is also
     * appended to the timestamp text in setAdShow.
     */
    private static final String KEY_TIME = "wocainicaibudao";
    private static final String KEY_SIGN = "nicaiwocaibucai";

    /**
     * The two salts are what tell a show signature apart from a hide signature; changing either
     * one makes stored signatures match neither, which isAdShow treats as show.
     */
    private static final String SALT_SHOW = "kVUJJx#2l&Zp!%5Emt13k2EE2%L8T8RJ";
    private static final String SALT_HIDE = "GUWEhhxZv*9l3NBb7$9T2jy75C4laA!e";

    public static final String KEY_MXPLAYER = "SP_KEY_MXPLAYER";
    public static final String KEY_SPEED = "SP_KEY_SPEED";
    //存储GroMore/csj ID
    public static final String KEY_AD_KEY_GRO_MORE_JSON = "SP_AD_KEY_GRO_MORE_JSON";
    //广告控制 是否调用广告
    public static final String KEY_AD_SHOW_JSON = "SP_AD_SHOW_JSON";

    /**
     * Web-ad ids used only in clean mode: clickAd maps insert to 56, feed to 57, reward to 58 and
     * full to 60; 53, 54 and 59 are not used in this class.
     */
    public static final int AD_ID_TYPE0 = 56;
    public static final int AD_ID_TYPE2 = 57;
    public static final int AD_ID_TYPE1 = 58;
    public static final int AD_ID_TYPE4 = 60;
    public static final int AD_ID_53 = 53;
    public static final int AD_ID_54 = 54;
    public static final int AD_ID_59 = 59;

    public static void clickAd(int adType, boolean isClick) {
        AppLogger.log(TAG, "click_ad: " + adType + "---" + isClick);
        // Nothing is shown or reported for logged-out users, whatever the ad type.
        if (!MyApp.isLogin()) {
            return;
        }
        //如果当前是清理模式
        if (AccountStatus.isCleanMode()) {
            // In clean mode, impressions (isClick false) are dropped, and a click opens a web ad
            // in place of reporting to the server.
            if (!isClick) {
                return;
            }
            int ad_id_current = -1;
            if (adType == InsertAdManager.AD_TYPE_INSERT) {
                ad_id_current = AD_ID_TYPE0;
            } else if (InsertAdManager.AD_TYPE_FEED == adType) {
                ad_id_current = AD_ID_TYPE2;
            } else if (InsertAdManager.AD_TYPE_REWARD == adType) {
                ad_id_current = AD_ID_TYPE1;
            } else if (InsertAdManager.AD_TYPE_FULL == adType) {
                ad_id_current = AD_ID_TYPE4;
            }

            // -1 means the ad type has no web-ad mapping, so the click is ignored.
            if (ad_id_current == -1) {
                return;
            }
            // The web ad is shown on the MainActivity found in the activity stack, with its type
            // set to AdShowManager.TYPE_WEB.
            MainActivity activity = (MainActivity) ActivityStack.getInstance().getActivity(MainActivity.class);
            BaseAdBeen bean = new BaseAdBeen();
            bean.setType(AdShowManager.TYPE_WEB);
            bean.setId(ad_id_current);
            AdShowManager.getInstance().showAd(activity, bean);
            return;
        }
        //常规方式
        if (!AccountStatus.isMember() || AccountStatus.isVip()) {
            Map<String, Object> map = new HashMap<>();
            map.put("token", UserInfo.getToken());
            map.put("sdk_type", "0");
            map.put("ad_type", String.valueOf(adType));
            map.put("is_click", isClick);
            map.put("device_code", DeviceUtil.getDeviceCode(MyApp.getContext()));
            ApiClient.getApi().reportAd(ParamsUtil.buildParams(map)).subscribe(new ResponseSubscriber<BaseCodeBeen>(null) {
                @Override
                public void onNext(BaseCodeBeen dataBeen) {
                    super.onNext(dataBeen);
                    AppLogger.log(TAG, "onNext: " + dataBeen.toString());
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                }
            });
        }
    }


    public static AppAdKeyGroMoreConfig getAdKeyGroMoreConfig() {
        // Parses the stored JSON on every call; when JsonUtil yields null, a default-constructed
        // config is returned, so callers never get null.
        AppAdKeyGroMoreConfig configBeen = JsonUtil.fromJson(SpUtil.getString("pref_setting_user", KEY_AD_KEY_GRO_MORE_JSON, ""), AppAdKeyGroMoreConfig.class);
        if (configBeen == null) {
            configBeen = new AppAdKeyGroMoreConfig();
        }
        return configBeen;
    }

    public static AppChannelConfigBeen getAdShowConfig() {
        AppChannelConfigBeen configBeen = JsonUtil.fromJson(SpUtil.getString("pref_setting_user", KEY_AD_SHOW_JSON, ""), AppChannelConfigBeen.class);
        if (configBeen == null) {
            configBeen = new AppChannelConfigBeen();
        }
        return configBeen;
    }

    /**
     * Besides answering, each call where the user is pro but not a donor also turns the MX player
     * and speed flags on in preferences.
     */
    public static boolean isAdShow() {
        boolean isDonate = AccountStatus.isDonate();
        boolean isPro = ProState.isPro();
        if (!isDonate && isPro) {
            //设置可以使用mx和倍速
            setMxPlayer(true);
            setSpeed(true);
            AppLogger.log(TAG, "没有打赏系统可以使用MX和倍速播放");
        }
        // "-1" is the fallback when nothing has been stored yet; the hash is then compared against
        // salted hashes of that fallback.
        String timeSpan = SpUtil.getString("pref_setting_user", KEY_TIME, "-1");
        String sign = SpUtil.getString("pref_setting_user", KEY_SIGN, "-1");
        // Only a hash made by setAdShow(false) for the stored time string yields false; every
        // other stored value yields true.
        if (sign.equals(CryptUtil.encode(SALT_SHOW + timeSpan))) {//广告显示
            AppLogger.log(TAG, "广告显示");
            return true;
        } else if (sign.equals(CryptUtil.encode(SALT_HIDE + timeSpan))) {//广告不显示
            AppLogger.log(TAG, "广告不显示");
            return false;
        } else {
            //签名不匹配时按广告显示处理
            AppLogger.log(TAG, "广告显示");
            return true;
        }
    }

    public static boolean isMxPlayer() {
        return SpUtil.getBoolean("pref_setting_user", KEY_MXPLAYER, false);
    }

    public static boolean isSpeed() {
        return SpUtil.getBoolean("pref_setting_user", KEY_SPEED, false);
    }

    private static AdUtil instance;

    /**
     * Lazily creates one shared instance under a class lock; every other member is static and does
     * not need it.
     */
    public static AdUtil getInstance() {
        if (instance == null) {
            synchronized (AdUtil.class) {
                if (instance == null) {
                    instance = new AdUtil();
                    AppLogger.log(TAG, "newInstance: ");
                }
            }
        }
        return instance;
    }

    //保存广告id JSON
    public static void saveAdKeyGroMoreJson(String json) {
        // Empty input is ignored, so the previously saved ids stay in effect.
        if (!StrUtil.isEmpty(json)) {
            SpUtil.putString("pref_setting_user", KEY_AD_KEY_GRO_MORE_JSON, json);
        }
    }

    //保存广告控制JSON
    public static void saveAdShowJson(String json) {
        // Empty input is ignored, so the previously saved show switches stay in effect.
        if (!StrUtil.isEmpty(json)) {
            SpUtil.putString("pref_setting_user", KEY_AD_SHOW_JSON, json);
        }
    }

    public static void setAdShow(boolean value) {
        // The stored time string is the timestamp followed by the text of KEY_TIME. It is read
        // back so the hash is built from exactly the string that isAdShow will later read.
        SpUtil.putString("pref_setting_user", KEY_TIME, String.valueOf(TimeUtil.getTimestamp() + KEY_TIME));
        String timeSpan = SpUtil.getString("pref_setting_user", KEY_TIME, "-1");
        if (value) {//广告显示
            SpUtil.putString("pref_setting_user", KEY_SIGN, CryptUtil.encode(SALT_SHOW + timeSpan));
            AppLogger.log(TAG, "设置是否显示广告: 显示" + CryptUtil.encode(SALT_SHOW + timeSpan));
        } else {//广告不显示
            SpUtil.putString("pref_setting_user", KEY_SIGN, CryptUtil.encode(SALT_HIDE + timeSpan));
            AppLogger.log(TAG, "设置是否显示广告: 不显示" + CryptUtil.encode(SALT_HIDE + timeSpan));
        }
    }

    public static void setMxPlayer(boolean value) {
        SpUtil.putBoolean("pref_setting_user", KEY_MXPLAYER, value);
    }

    public static void setSpeed(boolean value) {
        SpUtil.putBoolean("pref_setting_user", KEY_SPEED, value);
    }

    /**
     * 显示插屏
     */
    public static void showInsertAd(Activity mainActivity, boolean isEnd) {
        // Shows nothing when the show flag says hide.
        if (!isAdShow()) {
            return;
        }
        //插屏广告策略 检测是否应该加载插屏
        if (isEnd) {
            // This delay applies only at the end of playback, only when the config's market flag
            // is set, and only for the channel named here; the 12-hour window starts at first
            // install.
            if (getAdShowConfig().isIs_market() && ChannelUtil.getChannel(mainActivity).equals("huawei")) {
                AppLogger.log("TMediationSDK SdkAdUtils插屏", "是应用市场，并且是华为渠道，不弹出插屏");
                long firsttime = DeviceUtil.getFirstInstallTime(mainActivity);
                long nowtime = TimeUtil.toMillis(TimeUtil.getCurrentTime());
                //算出首次被忽略多长时间，如果小与12小时，那么就不加载广告
                long cha = 12 * 60 * 60 - ((nowtime - firsttime) / 1000);
                AppLogger.log("AdUtil插屏：", "首次安装时间" + TimeUtil.formatTime(firsttime) + "----当前时间" + TimeUtil.getCurrentTime());
                AppLogger.log("AdUtil插屏：", "首次忽略" + 12 * 60 * 60 + "秒 还剩" + cha + "秒");
                if (cha > 0) {
                    AppLogger.log("AdUtil插屏：", "忽略了首次忽略" + (12 * 60 * 60) + "秒 还剩" + cha + "秒");
                    ToastUtil.show("忽略了：" + "插屏：首次忽略" + (12 * 60 * 60) + "秒 还剩" + cha + "秒");
                    return;
                }
            }

        }

        // The half-screen new insert wins when it is enabled and has an id. Otherwise the normal
        // insert loads if it is enabled and an insert id exists. With neither, nothing loads.
        if (getAdShowConfig().isTt_insert_new() && !StrUtil.isEmpty(getAdKeyGroMoreConfig().getNew_insert_id_half())) {
            AppLogger.log("AdUtil开始加载新插屏-半屏样式");
            InsertAdManager.getInstance().loadInsertAd(mainActivity, getAdKeyGroMoreConfig().getNew_insert_id_half(), false);
        } else if (getAdShowConfig().isTt_insert() && !StrUtil.isEmpty(getAdKeyGroMoreConfig().getInsert_id())) {
            AppLogger.log("AdUtil开始加载普通插屏");
            InsertAdManager.getInstance().loadNormalInsertAd(mainActivity);
        } else {
            AppLogger.log("AdUtil不加载插屏");
        }
    }

    /**
     * 显示播放广告
     */
    public static void showAd(Activity mainActivity) {
        // Tries the reward video first, then the full-screen insert, and falls back to
        // showInsertAd only when both switches are off.
        if (!isAdShow()) {
            return;
        }
        InsertAdManager insertAdManager = InsertAdManager.getInstance();
        if (getAdShowConfig().isTt_reward_video()) {
            // Once the reward video closes, the full-screen insert id is loaded at once, so the
            // two play back to back.
            insertAdManager.setRewardVideoListener(new InsertAdManager.RewardVideoListener() {
                @Override
                public void onAdLoadSuccess() {
                }

                @Override
                public void onVideoClicked() {
                }

                @Override
                public void onVideoClosed(String message) {
                    //广告关闭的时候重新加载
                    insertAdManager.loadInsertAd(mainActivity, getAdKeyGroMoreConfig().getNew_insert_id_full(), false);
                }

                @Override
                public void onVideoComplete() {
                }
            });
            insertAdManager.loadRewardVideoAd(mainActivity, false);
        } else if (getAdShowConfig().isTt_insert_full()) {
            // If the full-screen insert fails, a reward video is loaded in its place.
            insertAdManager.setInsertAdListener(new InsertAdManager.InsertAdListener() {
                @Override
                public void onInsertVideoError(String erro) {
                    insertAdManager.loadRewardVideoAd(mainActivity, false);
                }

                @Override
                public void onInsertClose() {

                }

                @Override
                public void onInsertSkippedVideo() {

                }

                @Override
                public void onInsertComplete() {

                }
            });
            insertAdManager.loadInsertAd(mainActivity, getAdKeyGroMoreConfig().getNew_insert_id_full(), true);
        } else {
            // Passing false skips the install-age delay in showInsertAd.
            showInsertAd(mainActivity, false);
        }
    }

}
