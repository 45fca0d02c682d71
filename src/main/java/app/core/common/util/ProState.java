/*
 * Answers device and account questions through the application context: the stored pro flag,
 * whether the active network is Wi-Fi, and the current Wi-Fi IPv4 address.
 */
package app.core.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.movie.heaven.app.MyApp;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ProState {
    /**
     * 专业版状态由购买流程写入；本应用没有购买流程，未写入时为false
     */
    public static boolean isPro() {
        return SpUtil.getBoolean("pref_setting_user", "pro_state", false);
    }

    public static boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) MyApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // False with no active network, while it is still connecting, or on any non-Wi-Fi network.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 当前WiFi的IP地址，取不到时为null
     */
    public static InetAddress getLocalAddress() {
        WifiManager wm = (WifiManager) MyApp.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The address comes as an int with the first octet in the low byte.
        int ip = wm.getConnectionInfo().getIpAddress();
        // 0 means there is no Wi-Fi address, so null is returned.
        if (ip == 0) return null;
        // Bytes are taken from low to high, so 0x04030201 becomes 1.2.3.4.
        byte[] bytes = {(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)};
        try {
            // A four-byte array is a valid IPv4 length, so the catch only satisfies the checked
            // exception.
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
