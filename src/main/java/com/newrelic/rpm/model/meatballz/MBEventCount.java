/*
 * Wraps one int count and makes it parcelable, so lists of counts can be nested inside other
 * parcelables such as MBEventTimeSeries.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class MBEventCount implements Parcelable {
    private int count;

    public MBEventCount() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Reads the single int written by writeToParcel; a count of 0 and a fresh instance look the
     * same.
     */
    protected MBEventCount(Parcel in) {
        this.count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
    }

    /**
     * createTypedArrayList in MBEventTimeSeries calls this to rebuild each element.
     */
    public static final Creator<MBEventCount> CREATOR = new Creator<MBEventCount>() {
        @Override
        public MBEventCount createFromParcel(Parcel source) {
            return new MBEventCount(source);
        }

        @Override
        public MBEventCount[] newArray(int size) {
            return new MBEventCount[size];
        }
    };
}
