/*
 * Holds a start time in seconds and a list of rows mapping names to numbers, and parcels them.
 * writeToParcel writes the long first, then the list, and the parcel constructor reads them back
 * in that same order.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import java.util.Map;

// Written from its callers in the older activities (the tree holds no source for it).
public class MeatballzTimeSeries implements Parcelable {
    /**
     * Seconds, not milliseconds; the default constructor leaves it 0.
     */
    private long beginTimeSeconds;
    private List<Map<String, Number>> results;

    public MeatballzTimeSeries() {
    }

    public long getBeginTimeSeconds() {
        return beginTimeSeconds;
    }

    public void setBeginTimeSeconds(long beginTimeSeconds) {
        this.beginTimeSeconds = beginTimeSeconds;
    }

    public List<Map<String, Number>> getResults() {
        return results;
    }

    public void setResults(List<Map<String, Number>> results) {
        this.results = results;
    }

    protected MeatballzTimeSeries(Parcel in) {
        this.beginTimeSeconds = in.readLong();
        // readArrayList rebuilds each map from what writeList stored, and each number keeps its
        // boxed type, so a Long written comes back as a Long and a Double as a Double; the cast is
        // unchecked.
        this.results = (List<Map<String, Number>>) in.readArrayList(MeatballzTimeSeries.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.beginTimeSeconds);
        dest.writeList(this.results);
    }

    public static final Creator<MeatballzTimeSeries> CREATOR = new Creator<MeatballzTimeSeries>() {
        @Override
        public MeatballzTimeSeries createFromParcel(Parcel source) {
            return new MeatballzTimeSeries(source);
        }

        @Override
        public MeatballzTimeSeries[] newArray(int size) {
            return new MeatballzTimeSeries[size];
        }
    };
}
