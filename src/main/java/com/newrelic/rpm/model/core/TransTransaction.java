/*
 * Carries one transaction metric entry, a guid, name, value, maximum value and numeric id, with
 * getters and setters and a Parcelable form for passing it between components.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

public class TransTransaction implements Parcelable {
    private String metric_guid;
    private String metric_name;
    /**
     * value and maxValue are independent primitives; nothing here keeps value at or below
     * maxValue, and both default to 0 when unset.
     */
    private double value;
    private double maxValue;
    private long metric_id;

    public TransTransaction() {
    }

    public String getMetric_guid() {
        return metric_guid;
    }

    public void setMetric_guid(String metric_guid) {
        this.metric_guid = metric_guid;
    }

    public String getMetric_name() {
        return metric_name;
    }

    public void setMetric_name(String metric_name) {
        this.metric_name = metric_name;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public long getMetric_id() {
        return metric_id;
    }

    public void setMetric_id(long metric_id) {
        this.metric_id = metric_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings, doubles and the long are written in the same order the Parcel constructor reads
        // them; a change on one side needs the same change on the other.
        dest.writeString(this.metric_guid);
        dest.writeString(this.metric_name);
        dest.writeDouble(this.value);
        dest.writeDouble(this.maxValue);
        dest.writeLong(this.metric_id);
    }

    /**
     * Package-private; code outside this package rebuilds instances through CREATOR.
     */
    TransTransaction(Parcel in) {
        this.metric_guid = in.readString();
        this.metric_name = in.readString();
        this.value = in.readDouble();
        this.maxValue = in.readDouble();
        this.metric_id = in.readLong();
    }

    /**
     * Creator used when a Parcel holds one of these or an array of them.
     */
    public static final Parcelable.Creator<TransTransaction> CREATOR = new Parcelable.Creator<TransTransaction>() {
        @Override
        public TransTransaction createFromParcel(Parcel source) {
            return new TransTransaction(source);
        }

        @Override
        public TransTransaction[] newArray(int size) {
            return new TransTransaction[size];
        }
    };
}
