/*
 * Holds two strings for an app, a name and a version, and lets Android flatten it into a Parcel
 * and rebuild it, so it can travel in an Intent or Bundle. Both start null until a setter or the
 * Parcel constructor fills them.
 */
package com.newrelic.rpm.model.crash;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class CrashAppData implements Parcelable {
    private String appName;
    private String appVersion;

    public CrashAppData() {
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * The two reads must stay in the same order as the writes in writeToParcel, or name and
     * version would come back swapped without any error, since both are strings.
     */
    protected CrashAppData(Parcel in) {
        this.appName = in.readString();
        this.appVersion = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appName);
        dest.writeString(this.appVersion);
    }

    public static final Creator<CrashAppData> CREATOR = new Creator<CrashAppData>() {
        @Override
        public CrashAppData createFromParcel(Parcel source) {
            return new CrashAppData(source);
        }

        @Override
        public CrashAppData[] newArray(int size) {
            return new CrashAppData[size];
        }
    };
}
