/*
 * Holds a name and a list of MeatballzTimeSeries and makes them parcelable; each series is written
 * and rebuilt by its own writeToParcel and CREATOR.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

// Written from its callers in the older activities (the tree holds no source for it).
public class MeatballzFacet implements Parcelable {
    private String name;
    private List<MeatballzTimeSeries> timeSeries;

    public MeatballzFacet() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MeatballzTimeSeries> getTimeSeries() {
        return timeSeries;
    }

    public void setTimeSeries(List<MeatballzTimeSeries> timeSeries) {
        this.timeSeries = timeSeries;
    }

    protected MeatballzFacet(Parcel in) {
        this.name = in.readString();
        // Must use MeatballzTimeSeries.CREATOR to match the element type written; an ArrayList
        // comes back, or null when null was written.
        this.timeSeries = in.createTypedArrayList(MeatballzTimeSeries.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // Writes the list size and then each element behind a null marker; the name has to stay
        // first, because the constructor reads it first.
        dest.writeTypedList(this.timeSeries);
    }

    public static final Creator<MeatballzFacet> CREATOR = new Creator<MeatballzFacet>() {
        @Override
        public MeatballzFacet createFromParcel(Parcel source) {
            return new MeatballzFacet(source);
        }

        @Override
        public MeatballzFacet[] newArray(int size) {
            return new MeatballzFacet[size];
        }
    };
}
