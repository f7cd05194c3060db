/*
 * Holds a name and a list of MBEventTimeSeries and makes them parcelable, giving three levels of
 * nesting down to MBEventCount.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

// Written from its callers in the older activities (the tree holds no source for it).
public class MeatballzEventFacet implements Parcelable {
    private String name;
    private List<MBEventTimeSeries> timeSeries;

    public MeatballzEventFacet() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MBEventTimeSeries> getTimeSeries() {
        return timeSeries;
    }

    public void setTimeSeries(List<MBEventTimeSeries> timeSeries) {
        this.timeSeries = timeSeries;
    }

    protected MeatballzEventFacet(Parcel in) {
        this.name = in.readString();
        // For example, a facet with two series of three counts each is read as the name, the size
        // 2, then for each series a non-null marker, its long, the size 3 and three marked ints.
        this.timeSeries = in.createTypedArrayList(MBEventTimeSeries.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // A null timeSeries is written as size -1 and read back as null.
        dest.writeTypedList(this.timeSeries);
    }

    public static final Creator<MeatballzEventFacet> CREATOR = new Creator<MeatballzEventFacet>() {
        @Override
        public MeatballzEventFacet createFromParcel(Parcel source) {
            return new MeatballzEventFacet(source);
        }

        @Override
        public MeatballzEventFacet[] newArray(int size) {
            return new MeatballzEventFacet[size];
        }
    };
}
