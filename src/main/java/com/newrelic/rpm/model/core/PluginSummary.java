/*
 * Holds one summary entry keyed by componentId, with a title, a metric name and a double value. It
 * parcels them in the order componentId, title, metric_name, value, and the Parcel constructor
 * reads them back in that same order.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class PluginSummary implements Parcelable {
    private long componentId;
    private String title;
    private String metric_name;
    private double value;

    /**
     * componentId and value start at 0, and the strings start at null.
     */
    public PluginSummary() {
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    protected PluginSummary(Parcel in) {
        this.componentId = in.readLong();
        this.title = in.readString();
        this.metric_name = in.readString();
        // Each read has to line up with its write in type and position; reading value before the
        // strings would decode the wrong bytes.
        this.value = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.componentId);
        dest.writeString(this.title);
        dest.writeString(this.metric_name);
        // writeDouble keeps the full 64-bit value, so no precision is lost in the trip.
        dest.writeDouble(this.value);
    }

    public static final Creator<PluginSummary> CREATOR = new Creator<PluginSummary>() {
        @Override
        public PluginSummary createFromParcel(Parcel source) {
            return new PluginSummary(source);
        }

        @Override
        public PluginSummary[] newArray(int size) {
            return new PluginSummary[size];
        }
    };
}
