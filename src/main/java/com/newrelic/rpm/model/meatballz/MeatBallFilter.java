/*
 * Wraps a single MBFilter in the field filters and parcels it as a nested Parcelable. The filter's
 * own contents are handled by MBFilter.writeToParcel and its CREATOR.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

public class MeatBallFilter implements Parcelable {

    public static final Parcelable.Creator<MeatBallFilter> CREATOR = new Parcelable.Creator<MeatBallFilter>() {
        @Override
        public MeatBallFilter createFromParcel(Parcel source) {
            return new MeatBallFilter(source);
        }

        @Override
        public MeatBallFilter[] newArray(int size) {
            return new MeatBallFilter[size];
        }
    };
    MBFilter filters;

    public MeatBallFilter() {

    }

    public MBFilter getFilters() {
        return filters;
    }

    public void setFilters(MBFilter filters) {
        this.filters = filters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.filters, flags);
    }

    /**
     * Passes MBFilter's class loader so readParcelable can find MBFilter.CREATOR. A filters field
     * that was written as null comes back as null.
     */
    protected MeatBallFilter(Parcel in) {
        this.filters = in.readParcelable(MBFilter.class.getClassLoader());
    }

}
