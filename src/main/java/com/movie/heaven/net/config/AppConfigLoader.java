/*
 * Fetches the app config on each load call and stores each part where the rest of the app reads
 * it: VIP parse APIs in the database, CMS plugins as JSON in shared preferences, ad keys and
 * switches through AdUtil. getCmsPlugins reads the plugin list back from preferences, so it
 * returns the last saved list.
 */
package com.movie.heaven.net.config;

import com.google.gson.JsonObject;
import com.movie.heaven.been.PluginCmsBeen;
import com.movie.heaven.been.greendao.plugin_api.PluginConfigVipDBBeen;
import com.movie.heaven.utils.database.PluginConfigVipHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.ads.AdUtil;
import app.core.common.net.ApiClient;
import app.core.common.net.http.ParamsUtil;
import app.core.common.net.http.ResponseSubscriber;
import app.core.common.util.AppLogger;
import app.core.common.util.JsonUtil;
import app.core.common.util.SpUtil;

/**
 * 从APP服务器获取配置：VIP解析接口、CMS插件、广告id和广告开关
 */
public class AppConfigLoader {
    private static final String KEY_CMS_PLUGINS = "SP_CMS_PLUGINS";

    public void load() {
        ApiClient.getApi().getAppConfig(ParamsUtil.buildParams(new HashMap<>())).subscribe(new ResponseSubscriber<ConfigBeen>(null) {
            @Override
            public void onNext(ConfigBeen been) {
                super.onNext(been);
                // A response with no data block is logged and nothing is saved, leaving earlier
                // stored config untouched.
                if (been.data == null) {
                    AppLogger.log("AppConfigLoader", "APP配置为空");
                    return;
                }
                // Each part is saved only when present, so a missing part keeps its previously
                // stored value.
                if (been.data.vip_apis != null) PluginConfigVipHelper.saveAll(been.data.vip_apis);
                if (been.data.plugins != null) {
                    SpUtil.putString("pref_setting_user", KEY_CMS_PLUGINS, JsonUtil.toJson(been.data.plugins));
                }
                if (been.data.ad_key != null) AdUtil.saveAdKeyGroMoreJson(been.data.ad_key.toString());
                if (been.data.ad_show != null) AdUtil.saveAdShowJson(been.data.ad_show.toString());
            }
        });
    }

    public static List<PluginCmsBeen> getCmsPlugins() {
        // When parsing gives null an empty ArrayList is returned; otherwise Arrays.asList gives a
        // fixed-size list backed by the array, which rejects add and remove.
        PluginCmsBeen[] plugins = JsonUtil.fromJson(SpUtil.getString("pref_setting_user", KEY_CMS_PLUGINS, ""), PluginCmsBeen[].class);
        return plugins == null ? new ArrayList<>() : Arrays.asList(plugins);
    }

    public static class ConfigBeen {
        DataBean data;
    }

    static class DataBean {
        List<PluginConfigVipDBBeen> vip_apis;
        List<PluginCmsBeen> plugins;
        JsonObject ad_key;
        JsonObject ad_show;
    }
}
