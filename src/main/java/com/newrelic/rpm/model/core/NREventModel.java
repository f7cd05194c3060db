/*
 * Holds one event's timestamp as a string and parcels it, so the event can pass through a Bundle
 * or Intent.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class NREventModel implements Parcelable {
    private String timestamp;

    /**
     * The timestamp stays null until set.
     */
    public NREventModel() {
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Mirrors writeToParcel, with one string in and one string out. Any field added later must be
     * written and read at the same position in both.
     */
    protected NREventModel(Parcel in) {
        this.timestamp = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.timestamp);
    }

    public static final Creator<NREventModel> CREATOR = new Creator<NREventModel>() {
        @Override
        public NREventModel createFromParcel(Parcel source) {
            return new NREventModel(source);
        }

        @Override
        public NREventModel[] newArray(int size) {
            return new NREventModel[size];
        }
    };
}
