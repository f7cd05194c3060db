/*
 * Holds a severity as just its name string and parcels that one field for passing between Android
 * components.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class NRSeverity implements Parcelable {
    private String name;

    public NRSeverity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Rebuilds the name from the single string writeToParcel writes; a null name survives the
     * trip.
     */
    protected NRSeverity(Parcel in) {
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    /**
     * Must stay public, static and named CREATOR, since the framework looks it up by that name.
     */
    public static final Creator<NRSeverity> CREATOR = new Creator<NRSeverity>() {
        @Override
        public NRSeverity createFromParcel(Parcel source) {
            return new NRSeverity(source);
        }

        @Override
        public NRSeverity[] newArray(int size) {
            return new NRSeverity[size];
        }
    };
}
