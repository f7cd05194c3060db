/*
 * Holds one application id, filled from a JSON key named application and passed between components
 * as a single long in a Parcel.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Link implements Parcelable {

    /**
     * Gson reads and writes this field under the key application, not application_id.
     */
    @SerializedName("application")
    private long application_id;

    public Link() {}

    public long getApplication_id() {
        return application_id;
    }

    public void setApplication_id(long application_id) {
        this.application_id = application_id;
    }


    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(application_id);
    }

    /**
     * Reads back the one long that writeToParcel wrote.
     */
    Link(Parcel in) {
        application_id = in.readLong();
    }

    public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {
        public Link createFromParcel(Parcel in) {
            return new Link(in);
        }

        public Link[] newArray(int size) {
            return new Link[size];
        }
    };
}
