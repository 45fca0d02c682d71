// Stand-in for the sniffer web view: a found video.
package com.sniffer.xwebview.been;

public class SnifferVideoInfoBeen {
    private final String url, name, format;

    public SnifferVideoInfoBeen(String videoUrl, String videoName, String videoFormat) {
        url = videoUrl;
        name = videoName;
        format = videoFormat;
    }

    public String getVideoUrl() { return url; }

    public String getVideoName() { return name; }

    public String getVideoFormat() { return format; }
}
