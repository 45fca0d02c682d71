/*
 * Parcelable marker passed to the sniffing window; it has no fields, so nothing is written and
 * every unparcelled copy is a fresh empty instance.
 */
package com.movie.heaven.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 嗅探网页的应用侧设置，随启动参数传给嗅探窗口；目前没有可配置项
 */
public class MyWebSetting implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * createFromParcel reads nothing because writeToParcel writes nothing; adding a field means
     * changing both, in the same order.
     */
    public static final Creator<MyWebSetting> CREATOR = new Creator<MyWebSetting>() {
        @Override
        public MyWebSetting createFromParcel(Parcel in) {
            return new MyWebSetting();
        }

        @Override
        public MyWebSetting[] newArray(int size) {
            return new MyWebSetting[size];
        }
    };
}
