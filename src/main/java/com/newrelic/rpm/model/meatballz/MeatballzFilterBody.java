/*
 * Describes a query by start and end times, a count, a maximum age in seconds and a filter string,
 * and parcels all five. The constructors cover different subsets: some take start and end times,
 * others take a count with an optional age and filter. Every field that a constructor skips ends
 * up as 0 or null. The Parcel layout is count, maxAgeSeconds, filter, startTime, endTime, and the
 * Parcel constructor reads them in that same order.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

public class MeatballzFilterBody implements Parcelable {

    private long startTime;
    private long endTime;
    private int count;
    private long maxAgeSeconds;
    private String filter;

    public MeatballzFilterBody() {
        this.startTime = 0L;
        this.endTime = 0L;
        this.count = 0;
        this.maxAgeSeconds = 0L;
        this.filter = null;
    }

    /**
     * Takes endTime before startTime. count and maxAgeSeconds are not assigned here, so they keep
     * Java's default of 0.
     */
    public MeatballzFilterBody(long endTime, long startTime, String filter) {
        this.endTime = endTime;
        this.startTime = startTime;
        this.filter = filter;
    }

    /**
     * Uses the same argument order as the constructor above, end time first, for a time window
     * with no count, age or filter.
     */
    public MeatballzFilterBody(long endTime, long startTime) {
        this.endTime = endTime;
        this.startTime = startTime;
        this.count = 0;
        this.maxAgeSeconds = 0L;
        this.filter = null;
    }

    /**
     * Both times are set to 0 here, so the query is described only by count, maxAgeSeconds and
     * filter.
     */
    public MeatballzFilterBody(int count, long maxAgeSeconds, String filter) {
        this.count = count;
        this.maxAgeSeconds = maxAgeSeconds;
        this.filter = filter;
        this.startTime = 0L;
        this.endTime = 0L;
    }

    public MeatballzFilterBody(int count) {
        this.count = count;
        this.startTime = 0L;
        this.endTime = 0L;
        this.maxAgeSeconds = 0L;
        this.filter = null;
    }

    /**
     * This is the only constructor that sets all five fields. Its argument order is count, age,
     * filter, then startTime before endTime, which is the reverse of the two time-first
     * constructors.
     */
    public MeatballzFilterBody(int count, long maxAgeSeconds, String filter, long startTime,long endTime) {
        this.count = count;
        this.maxAgeSeconds = maxAgeSeconds;
        this.filter = filter;
        this.startTime = startTime;
        this.endTime = endTime;
    }


    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getMaxAgeSeconds() {
        return maxAgeSeconds;
    }

    public void setMaxAgeSeconds(long maxAgeSeconds) {
        this.maxAgeSeconds = maxAgeSeconds;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeLong(this.maxAgeSeconds);
        dest.writeString(this.filter);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    protected MeatballzFilterBody(Parcel in) {
        this.count = in.readInt();
        this.maxAgeSeconds = in.readLong();
        this.filter = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    public static final Parcelable.Creator<MeatballzFilterBody> CREATOR = new Parcelable.Creator<MeatballzFilterBody>() {
        @Override
        public MeatballzFilterBody createFromParcel(Parcel source) {
            return new MeatballzFilterBody(source);
        }

        @Override
        public MeatballzFilterBody[] newArray(int size) {
            return new MeatballzFilterBody[size];
        }
    };
}
