/*
 * Mutable favorite record holding a title, a poster URL and a list of strings, all null until set.
 */
package com.movie.heaven.been.greendao;

import java.util.List;

public class CollectionDBBeen {
    private String title;
    private String imgUrl;
    private List<String> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<String> getData() {
        return data;
    }

    /**
     * The list is stored as given, not copied.
     */
    public void setData(List<String> data) {
        this.data = data;
    }
}
