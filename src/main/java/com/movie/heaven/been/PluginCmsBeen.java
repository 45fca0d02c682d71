/*
 * CMS plugin entry (key, name, API address) filled only by JSON parsing, since it has no setters.
 */
package com.movie.heaven.been;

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
