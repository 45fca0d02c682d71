// Stand-in for the sniffer web view: shows the page, fetches its HTML and finds .m3u8/.mp4 links.
package com.sniffer.xwebview.view;

import android.content.Context;
import android.os.*;
import android.webkit.WebView;
import com.sniffer.xwebview.been.SnifferVideoInfoBeen;
import java.net.*;
import java.util.*;
import java.util.regex.*;

public class SnifferWebView extends WebView {
    private static final Pattern LINK = Pattern.compile("https?://[^\\s\"'<>]*?\\.(m3u8|mp4)[^\\s\"'<>]*"),
            TITLE = Pattern.compile("(?is)<title[^>]*>(.*?)</title>");
    private SnifferListener listener;
    private String last;

    public SnifferWebView(Context context) { super(context); }

    public void setSnifferListener(SnifferListener l) { listener = l; }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        last = url;
        new Thread(() -> {
            List<SnifferVideoInfoBeen> found = new ArrayList<>();
            try {
                URLConnection c = new URL(url).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                String page = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                Matcher t = TITLE.matcher(page);
                String name = t.find() ? t.group(1).trim() : "";
                Set<String> seen = new HashSet<>();
                for (Matcher m = LINK.matcher(page); m.find(); ) {
                    String v = m.group().replace("&amp;", "&");
                    if (seen.add(v)) found.add(new SnifferVideoInfoBeen(v,
                            name.isEmpty() ? v.replaceAll("[?#].*", "").replaceAll(".*/", "") : name, m.group(1)));
                }
            } catch (Exception ignored) {
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                for (SnifferVideoInfoBeen v : found) listener.onVideoFound(v);
                listener.onFinish(url, found.size());
            });
        }).start();
    }

    /**
     * Reload calls loadUrl with the last URL, so the page is fetched and sniffed again; before any
     * loadUrl it does nothing, whereas WebView.reload reloads the current page.
     */
    @Override
    public void reload() { if (last != null) loadUrl(last); }

    public interface SnifferListener {
        void onVideoFound(SnifferVideoInfoBeen video);
        void onFinish(String url, int count);
    }
}
