/*
 * Provides a device code stored in preferences, plus the first install time and the package name
 * from the package manager.
 */
package app.core.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.UUID;

public class DeviceUtil {
    /**
     * 设备码：首次使用时生成并保存
     */
    public static String getDeviceCode(Context context) {
        String code = SpUtil.getString("pref_setting_device", "device_code", "");
        // A code is generated only when none is stored. A random UUID with its dashes removed
        // gives 32 hex characters, and saving it keeps the same code on later calls until app data
        // is cleared.
        if (StrUtil.isEmpty(code)) {
            code = UUID.randomUUID().toString().replace("-", "");
            SpUtil.putString("pref_setting_device", "device_code", code);
        }
        return code;
    }

    public static long getFirstInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 stands for unknown when the package lookup fails; otherwise the value is
            // milliseconds since the epoch.
            return 0;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
