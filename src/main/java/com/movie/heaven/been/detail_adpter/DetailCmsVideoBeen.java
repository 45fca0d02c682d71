/*
 * Immutable detail of a CMS video for the detail screen: title, poster URL, a list of strings and
 * an info text.
 */
package com.movie.heaven.been.detail_adpter;

import java.util.List;

public class DetailCmsVideoBeen {
    private final String videoTitle;
    private final String imgUrl;
    private final List<String> data;
    private final String info;

    public DetailCmsVideoBeen(String videoTitle, String imgUrl, List<String> data, String info) {
        this.videoTitle = videoTitle;
        this.imgUrl = imgUrl;
        // The list is stored as passed, so later changes made by the caller show through getData.
        this.data = data;
        this.info = info;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
