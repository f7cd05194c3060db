/*
 * Holds a list of MeatballzTableItem and parcels it as a typed list, so each item goes through its
 * own writeToParcel on the way out and its CREATOR on the way back.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MeatballzNamesContent implements Parcelable {

    List<MeatballzTableItem> contents;

    public MeatballzNamesContent() {
    }

    protected MeatballzNamesContent(Parcel in) {
        // Rebuilds items with MeatballzTableItem.CREATOR in the order they were written; a list
        // written as null comes back null, and an empty list comes back empty.
        contents = in.createTypedArrayList(MeatballzTableItem.CREATOR);
    }

    public List<MeatballzTableItem> getContents() {
        return contents;
    }

    public void setContents(List<MeatballzTableItem> contents) {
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

    public static final Creator<MeatballzNamesContent> CREATOR = new Creator<MeatballzNamesContent>() {
        @Override
        public MeatballzNamesContent createFromParcel(Parcel in) {
            return new MeatballzNamesContent(in);
        }

        @Override
        public MeatballzNamesContent[] newArray(int size) {
            return new MeatballzNamesContent[size];
        }
    };
}
