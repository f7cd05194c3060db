/*
 * Pairs a string name with an int count and makes the pair parcelable; a new instance has name
 * null and count 0 until the setters run.
 */
package com.newrelic.rpm.model.crash;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class CrashItem implements Parcelable {
    private String name;
    private int count;

    public CrashItem() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Reads a string then an int, matching writeToParcel; a null name survives the round trip as
     * null.
     */
    protected CrashItem(Parcel in) {
        this.name = in.readString();
        this.count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.count);
    }

    /**
     * Android finds this static field by the exact name CREATOR when unmarshalling; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<CrashItem> CREATOR = new Creator<CrashItem>() {
        @Override
        public CrashItem createFromParcel(Parcel source) {
            return new CrashItem(source);
        }

        @Override
        public CrashItem[] newArray(int size) {
            return new CrashItem[size];
        }
    };
}
