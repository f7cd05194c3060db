/*
 * Holds one error's timestamp as a raw string and parcels that single field, so an error can pass
 * between Android components.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class ErrorModel implements Parcelable {
    private String timestamp;

    public ErrorModel() {
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    protected ErrorModel(Parcel in) {
        // A null timestamp written by writeString reads back as null.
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

    /**
     * The framework finds this static field by name to rebuild instances, so it must stay public
     * and named CREATOR.
     */
    public static final Creator<ErrorModel> CREATOR = new Creator<ErrorModel>() {
        @Override
        public ErrorModel createFromParcel(Parcel source) {
            return new ErrorModel(source);
        }

        @Override
        public ErrorModel[] newArray(int size) {
            return new ErrorModel[size];
        }
    };
}
