/*
 * Wraps a list of MeatballzTimeSeriesKey so the whole list can travel through an Android Parcel as
 * one Parcelable, as MeatballzMetaData does with its time series. The list is written with
 * writeTypedList and rebuilt with the element type's CREATOR.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MeatballzKeysHolder implements Parcelable {

    List<MeatballzTimeSeriesKey> contents;

    public MeatballzKeysHolder() {

    }

    protected MeatballzKeysHolder(Parcel in) {
        // Rebuilds the list by calling each element's CREATOR in written order; a list written as
        // null comes back null rather than empty.
        contents = in.createTypedArrayList(MeatballzTimeSeriesKey.CREATOR);
    }

    public List<MeatballzTimeSeriesKey> getContents() {
        return contents;
    }

    public void setContents(List<MeatballzTimeSeriesKey> contents) {
        this.contents = contents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(contents);
    }

    public static final Creator<MeatballzKeysHolder> CREATOR = new Creator<MeatballzKeysHolder>() {
        @Override
        public MeatballzKeysHolder createFromParcel(Parcel in) {
            return new MeatballzKeysHolder(in);
        }

        @Override
        public MeatballzKeysHolder[] newArray(int size) {
            return new MeatballzKeysHolder[size];
        }
    };
}
