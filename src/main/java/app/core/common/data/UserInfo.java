/*
 * Reads the saved login token; MyApp.isLogin treats an empty value as logged out.
 */
package app.core.common.data;

import app.core.common.util.SpUtil;

public class UserInfo {
    //登录后保存的token，未登录为空
    public static String getToken() {
        return SpUtil.getString("pref_setting_user", "token", "");
    }
}
