/*
 * Holds one availability summary (a success ratio, a success count, a timeframe string and a total
 * count) that Android can pass between components as a Parcel. writeToParcel and the Parcel
 * constructor, reached through CREATOR, must handle the four fields in one shared order.
 */
package com.newrelic.rpm.model.synthetics;

import android.os.Parcel;
import android.os.Parcelable;

public class SyntheticsAvailability implements Parcelable {

    public double getSuccess_ratio() {
        return success_ratio;
    }

    public void setSuccess_ratio(double success_ratio) {
        this.success_ratio = success_ratio;
    }

    public long getSuccesses() {
        return successes;
    }

    public void setSuccesses(long successes) {
        this.successes = successes;
    }

    public String getTimeframe() {
        return timeframe;
    }

    public void setTimeframe(String timeframe) {
        this.timeframe = timeframe;
    }

    public long getTotal_count() {
        return total_count;
    }

    public void setTotal_count(long total_count) {
        this.total_count = total_count;
    }

    private double success_ratio;
    private long successes;
    private String timeframe;
    private long total_count;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is double, long, String, long; the Parcel keeps no field names, so changing this
        // order without changing the reader shifts every later value.
        dest.writeDouble(this.success_ratio);
        dest.writeLong(this.successes);
        dest.writeString(this.timeframe);
        dest.writeLong(this.total_count);
    }

    /**
     * Leaves the numbers at 0 and timeframe null until setters run; nothing here ties
     * success_ratio to successes divided by total_count.
     */
    public SyntheticsAvailability() {
    }

    protected SyntheticsAvailability(Parcel in) {
        this.success_ratio = in.readDouble();
        this.successes = in.readLong();
        this.timeframe = in.readString();
        this.total_count = in.readLong();
    }

    public static final Creator<SyntheticsAvailability> CREATOR = new Creator<SyntheticsAvailability>() {
        @Override
        public SyntheticsAvailability createFromParcel(Parcel source) {
            return new SyntheticsAvailability(source);
        }

        @Override
        public SyntheticsAvailability[] newArray(int size) {
            return new SyntheticsAvailability[size];
        }
    };
}
