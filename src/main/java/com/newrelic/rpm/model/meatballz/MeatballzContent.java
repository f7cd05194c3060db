/*
 * Pairs a bucket size in milliseconds with a MeatballzKeysHolder stored in timeSeries, and parcels
 * both: the long first, then the nested Parcelable.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

public class MeatballzContent implements Parcelable {

    /**
     * Bucket width in milliseconds. It is 0 until set, because the no-argument constructor leaves
     * it at the Java default.
     */
    private long bucketSizeMillis;
    private MeatballzKeysHolder timeSeries;

    public long getBucketSizeMillis() {
        return bucketSizeMillis;
    }

    public void setBucketSizeMillis(long bucketSizeMillis) {
        this.bucketSizeMillis = bucketSizeMillis;
    }

    public MeatballzKeysHolder getTimeSeries() {
        return timeSeries;
    }

    public void setTimeSeries(MeatballzKeysHolder timeSeries) {
        this.timeSeries = timeSeries;
    }


    public MeatballzContent() {
    }

    /**
     * Must read in the order writeToParcel writes: the long, then the holder. The holder's class
     * loader lets readParcelable locate its CREATOR, and a holder written as null reads back as
     * null.
     */
    protected MeatballzContent(Parcel in) {
        this.bucketSizeMillis = in.readLong();
        this.timeSeries = in.readParcelable(MeatballzKeysHolder.class.getClassLoader());
    }

    public static final Parcelable.Creator<MeatballzContent> CREATOR = new Parcelable.Creator<MeatballzContent>() {
        @Override
        public MeatballzContent createFromParcel(Parcel source) {
            return new MeatballzContent(source);
        }

        @Override
        public MeatballzContent[] newArray(int size) {
            return new MeatballzContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.bucketSizeMillis);
        dest.writeParcelable(this.timeSeries, 0);
    }
}
