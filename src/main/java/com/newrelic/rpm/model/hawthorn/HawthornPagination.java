/*
 * Wraps a single int result size and makes it parcelable; a fresh instance reports 0.
 */
package com.newrelic.rpm.model.hawthorn;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class HawthornPagination implements Parcelable {
    private int resultSize;

    public HawthornPagination() {
    }

    public int getResultSize() {
        return resultSize;
    }

    public void setResultSize(int resultSize) {
        this.resultSize = resultSize;
    }

    /**
     * Reads back the single int; the value is stored as is, so a negative size passes through
     * unchanged.
     */
    protected HawthornPagination(Parcel in) {
        this.resultSize = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes one int, four bytes, for the result size; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultSize);
    }

    /**
     * Android looks up this field by the name CREATOR.
     */
    public static final Creator<HawthornPagination> CREATOR = new Creator<HawthornPagination>() {
        @Override
        public HawthornPagination createFromParcel(Parcel source) {
            return new HawthornPagination(source);
        }

        @Override
        public HawthornPagination[] newArray(int size) {
            return new HawthornPagination[size];
        }
    };
}
