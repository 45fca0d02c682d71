/*
 * Lets greenDAO keep a list of PluginMxBean.FlagsBean in a single text column: on write the list
 * is turned into JSON, and on read that JSON is parsed back into beans.
 */
package com.movie.heaven.been.greendao.plugin_cms.mx;

import base.kit.app.util.JsonUtil;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PluginMx_Flags_Converter implements PropertyConverter<List<PluginMxBean.FlagsBean>,String> {

    @Override
    public String convertToDatabaseValue(List<PluginMxBean.FlagsBean> flagsBeans) {
        return JsonUtil.toJson(flagsBeans);
    }

    @Override
    public List<PluginMxBean.FlagsBean> convertToEntityProperty(String s) {
        return JsonUtil.toList(s,PluginMxBean.FlagsBean.class);
    }

}
