package com.movie.heaven.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 嗅探网页的应用侧设置：网页标题
 */
public class MyWebSetting implements Parcelable {
    private final String title;

    public MyWebSetting(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    public static final Creator<MyWebSetting> CREATOR = new Creator<MyWebSetting>() {
        @Override
        public MyWebSetting createFromParcel(Parcel in) {
            return new MyWebSetting(in.readString());
        }

        @Override
        public MyWebSetting[] newArray(int size) {
            return new MyWebSetting[size];
        }
    };
}
