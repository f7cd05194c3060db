/*
 * Holds one unit string and parcels it, so the object can be passed between Android components
 * through an Intent or Bundle.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class TransMetadata implements Parcelable {
    private String unit;

    public TransMetadata() {
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Reads back the one string writeToParcel writes; a null unit stays null.
     */
    protected TransMetadata(Parcel in) {
        this.unit = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only a string is written, so no file descriptor is involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unit);
    }

    public static final Creator<TransMetadata> CREATOR = new Creator<TransMetadata>() {
        @Override
        public TransMetadata createFromParcel(Parcel source) {
            return new TransMetadata(source);
        }

        @Override
        public TransMetadata[] newArray(int size) {
            return new TransMetadata[size];
        }
    };
}
