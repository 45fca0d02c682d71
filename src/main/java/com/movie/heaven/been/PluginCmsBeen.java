package com.movie.heaven.been;

/**
 * CMS资源插件：key 标识，api 为其接口地址
 */
public class PluginCmsBeen {
    private String key;
    private String name;
    private String api;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getApi() {
        return api;
    }
}
