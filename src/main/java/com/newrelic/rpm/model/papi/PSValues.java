/*
 * Wraps one formatted string and parcels it as a single string, so writeToParcel and the parcel
 * constructor mirror each other exactly.
 */
package com.newrelic.rpm.model.papi;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class PSValues implements Parcelable {
    /**
     * Null until set; a null string is parcelled and read back as null.
     */
    private String formatted;

    public PSValues() {
    }

    public String getFormatted() {
        return formatted;
    }

    public void setFormatted(String formatted) {
        this.formatted = formatted;
    }

    protected PSValues(Parcel in) {
        this.formatted = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.formatted);
    }

    /**
     * newArray only allocates the array; its slots start null.
     */
    public static final Creator<PSValues> CREATOR = new Creator<PSValues>() {
        @Override
        public PSValues createFromParcel(Parcel source) {
            return new PSValues(source);
        }

        @Override
        public PSValues[] newArray(int size) {
            return new PSValues[size];
        }
    };
}
