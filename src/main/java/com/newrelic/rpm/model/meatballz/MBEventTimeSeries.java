/*
 * Holds a start time in seconds and a list of MBEventCount results, and parcels both, nesting each
 * count through its own writeToParcel. Reading back yields an ArrayList or null, whatever List
 * type was set.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

// Written from its callers in the older activities (the tree holds no source for it).
public class MBEventTimeSeries implements Parcelable {
    private long beginTimeSeconds;
    private List<MBEventCount> results;

    public MBEventTimeSeries() {
    }

    public long getBeginTimeSeconds() {
        return beginTimeSeconds;
    }

    public void setBeginTimeSeconds(long beginTimeSeconds) {
        this.beginTimeSeconds = beginTimeSeconds;
    }

    public List<MBEventCount> getResults() {
        return results;
    }

    public void setResults(List<MBEventCount> results) {
        this.results = results;
    }

    protected MBEventTimeSeries(Parcel in) {
        this.beginTimeSeconds = in.readLong();
        // createTypedArrayList returns null when a null list was written, so results stays null
        // across a round trip; a series with three counts reads size 3 and then three counts.
        this.results = in.createTypedArrayList(MBEventCount.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.beginTimeSeconds);
        dest.writeTypedList(this.results);
    }

    public static final Creator<MBEventTimeSeries> CREATOR = new Creator<MBEventTimeSeries>() {
        @Override
        public MBEventTimeSeries createFromParcel(Parcel source) {
            return new MBEventTimeSeries(source);
        }

        @Override
        public MBEventTimeSeries[] newArray(int size) {
            return new MBEventTimeSeries[size];
        }
    };
}
