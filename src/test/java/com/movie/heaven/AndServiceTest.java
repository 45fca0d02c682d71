/*
 * Checks AndServiceDialog together with CoreService. The service serves an HTML page for the given
 * video on the Wi-Fi address at port 6677; the left button copies that address and the right
 * button stops the service. When the dialog gets placeholder text instead of a URL, the left
 * button shows a toast instead of copying. The Wi-Fi address is faked as loopback so the test can
 * fetch the page itself.
 */
package com.movie.heaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.movie.heaven.ui.and_service.AndServiceDialog;
import com.movie.heaven.ui.and_service.CoreService;
import com.movie.heaven.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** AndServiceDialog serves the video page on the Wi-Fi address. */
public class AndServiceTest extends AppTest {
    @Test
    public void servesPageCopiesAddressAndStops() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // A loopback address makes the page served on the Wi-Fi address reachable from the test
        // JVM.
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        MainActivity activity = start(MainActivity.class, null);
        shadowOf(activity.getApplicationContext().getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        new XPopup.Builder(activity).asCustom(new AndServiceDialog(activity, "https://v.example.com/1.m3u8", "肖申克的救赎")).show();
        // Showing the dialog requests CoreService, but Robolectric does not run it, so the test
        // builds the service from the captured intent and drives create and startCommand.
        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class, shadowOf(activity).getNextStartedService())
                .create().startCommand(0, 1);
        View decor = activity.getWindow().getDecorView();
        // The dialog shows the address once the server is running.
        waitFor(() -> findText(decor, "http://127.0.0.1:6677") != null);
        String page = new String(new URL("http://127.0.0.1:6677/").openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The page carries the title in its title tag and the video URL as a src attribute.
        assertTrue(page, page.contains("<title>肖申克的救赎</title>") && page.contains("src=\"https://v.example.com/1.m3u8\""));
        activity.findViewById(R.id.tv_left).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("http://127.0.0.1:6677", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.findViewById(R.id.tv_right).performClick();
        // The right button requests a stop; destroying the service by hand then shuts down the
        // server.
        assertNotNull(shadowOf(activity).getNextStoppedService());
        service.destroy();
        // The server is gone once a connection attempt throws.
        waitFor(() -> {
            try {
                new URL("http://127.0.0.1:6677/").openStream().close();
                return false;
            } catch (IOException refused) {
                return true;
            }
        });
    }

    @Test
    public void loadingAndErrorMessagesToastInsteadOfCopying() {
        MainActivity activity = start(MainActivity.class, null);
        // A loading text shows a fixed please-wait toast and an error text shows itself as the
        // toast; the right button closes each dialog before the next one opens.
        for (String message : new String[]{"加载中", "错误：无地址"}) {
            new XPopup.Builder(activity).asCustom(new AndServiceDialog(activity, message, "t")).show();
            activity.findViewById(R.id.tv_left).performClick();
            assertEquals(message.equals("加载中") ? "正在加载...请稍后" : message, ShadowToast.getTextOfLatestToast());
            activity.findViewById(R.id.tv_right).performClick();
        }
    }
}
