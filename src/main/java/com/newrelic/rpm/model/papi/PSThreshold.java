/*
 * Holds an optional caution and critical Float pair and carries it between Android components as a
 * Parcelable, with CREATOR rebuilding it through the protected Parcel constructor.
 */
package com.newrelic.rpm.model.papi;

import android.os.Parcel;
import android.os.Parcelable;

public class PSThreshold implements Parcelable {

    private Float caution;
    private Float critical;

    public PSThreshold() {
    }

    protected PSThreshold(Parcel in) {
        // readValue returns the boxed Float or null exactly as written, so either threshold may be
        // absent. Caution must be read before critical to match writeToParcel.
        caution = (Float) in.readValue(Float.class.getClassLoader());
        critical = (Float) in.readValue(Float.class.getClassLoader());
    }

    public Float getCaution() {
        return caution;
    }

    public void setCaution(Float caution) {
        this.caution = caution;
    }

    public Float getCritical() {
        return critical;
    }

    public void setCritical(Float critical) {
        this.critical = critical;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(caution);
        dest.writeValue(critical);
    }

    public static final Creator<PSThreshold> CREATOR = new Creator<PSThreshold>() {
        @Override
        public PSThreshold createFromParcel(Parcel in) {
            return new PSThreshold(in);
        }

        @Override
        public PSThreshold[] newArray(int size) {
            return new PSThreshold[size];
        }
    };
}
