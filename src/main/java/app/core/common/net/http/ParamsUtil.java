/*
 * Adds the channel and a timestamp in seconds to a copy of the request parameters, leaving the
 * caller's map unchanged. These common keys override any key of the same name the caller passed.
 */
package app.core.common.net.http;

import com.movie.heaven.app.MyApp;

import java.util.HashMap;
import java.util.Map;

import app.core.common.util.ChannelUtil;
import app.core.common.util.TimeUtil;

public class ParamsUtil {
    /**
     * 在业务参数上加公共参数：渠道和时间戳
     */
    public static Map<String, Object> buildParams(Map<String, Object> map) {
        Map<String, Object> params = new HashMap<>(map);
        params.put("channel", ChannelUtil.getChannel(MyApp.getContext()));
        params.put("timestamp", String.valueOf(TimeUtil.getTimestamp()));
        return params;
    }
}
