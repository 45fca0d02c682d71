// Stand-in for the sniffer web view: settings, no fields.
package com.sniffer.xwebview.util.webutil;

import android.os.Parcel;
import android.os.Parcelable;

public class XWebSetting implements Parcelable {
    public static final Creator<XWebSetting> CREATOR = new Creator<XWebSetting>() {
        public XWebSetting createFromParcel(Parcel p) { return new XWebSetting(); }
        public XWebSetting[] newArray(int n) { return new XWebSetting[n]; }
    };

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel p, int flags) { }
}
