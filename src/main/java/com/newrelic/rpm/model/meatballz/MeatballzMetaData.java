/*
 * Carries a time window, a bucket size, an event type and two nested Parcelables, the time series
 * keys and the content. Instances move between Android components through writeToParcel and the
 * Parcel constructor. Both handle the six fields in one fixed order: begin, end, event type, time
 * series, bucket size, contents.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

public class MeatballzMetaData implements Parcelable {

    private long beginTimeMillis;
    private long endTimeMillis;
    private String eventType;
    private MeatballzKeysHolder timeSeries;
    private long bucketSizeMillis;
    private MeatballzContent contents;

    public MeatballzMetaData() {

    }

    /**
     * Reads fields in exactly the write order; swapping any two reads, such as the bucket size and
     * a nested parcelable, would misalign every value after them. Each nested object is resolved
     * with its own class's loader.
     */
    protected MeatballzMetaData(Parcel in) {
        beginTimeMillis = in.readLong();
        endTimeMillis = in.readLong();
        eventType = in.readString();
        timeSeries = in.readParcelable(MeatballzKeysHolder.class.getClassLoader());
        bucketSizeMillis = in.readLong();
        contents = in.readParcelable(MeatballzContent.class.getClassLoader());
    }

    public long getBeginTimeMillis() {
        return beginTimeMillis;
    }

    public void setBeginTimeMillis(long beginTimeMillis) {
        this.beginTimeMillis = beginTimeMillis;
    }

    public long getEndTimeMillis() {
        return endTimeMillis;
    }

    public void setEndTimeMillis(long endTimeMillis) {
        this.endTimeMillis = endTimeMillis;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public MeatballzKeysHolder getTimeSeries() {
        return timeSeries;
    }

    public void setTimeSeries(MeatballzKeysHolder timeSeries) {
        this.timeSeries = timeSeries;
    }

    public long getBucketSizeMillis() {
        return bucketSizeMillis;
    }

    public void setBucketSizeMillis(long bucketSizeMillis) {
        this.bucketSizeMillis = bucketSizeMillis;
    }

    public MeatballzContent getContents() {
        return contents;
    }

    public void setContents(MeatballzContent contents) {
        this.contents = contents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(beginTimeMillis);
        dest.writeLong(endTimeMillis);
        dest.writeString(eventType);
        // Flags of 0 write the nested holder in full; a null time series or contents is written as
        // a null marker and read back as null.
        dest.writeParcelable(timeSeries, 0);
        dest.writeLong(bucketSizeMillis);
        dest.writeParcelable(contents, 0);
    }

    public static final Creator<MeatballzMetaData> CREATOR = new Creator<MeatballzMetaData>() {
        @Override
        public MeatballzMetaData createFromParcel(Parcel in) {
            return new MeatballzMetaData(in);
        }

        @Override
        public MeatballzMetaData[] newArray(int size) {
            return new MeatballzMetaData[size];
        }
    };
}
