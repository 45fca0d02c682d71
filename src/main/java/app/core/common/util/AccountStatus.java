/*
 * Reads account flags from the same user preferences file as the login token; every flag is false
 * when its key was never written.
 */
package app.core.common.util;

/**
 * 本地保存的账户状态，登录接口写入，这里只读取
 */
public class AccountStatus {
    private static final String SP_NAME = "pref_setting_user";

    /**
     * All flags go through this one lookup, so a missing key and a stored false look the same.
     */
    private static boolean get(String key) {
        return SpUtil.getBoolean(SP_NAME, key, false);
    }

    //清理模式
    public static boolean isCleanMode() {
        return get("account_clean_mode");
    }

    public static boolean isMember() {
        return get("account_member");
    }

    public static boolean isVip() {
        return get("account_vip");
    }

    //打赏用户
    public static boolean isDonate() {
        return get("account_donate");
    }

    public static boolean isActive() {
        return get("account_active");
    }
}
