/*
 * Rebuilds Summary objects from a Parcel through its protected constructor, and allocates typed
 * Summary arrays.
 */
package com.newrelic.rpm.model.graphing;

import android.os.Parcel;
import android.os.Parcelable;

final class SummaryCreator implements Parcelable.Creator<Summary> {
    public final Summary createFromParcel(Parcel source) {
        return new Summary(source);
    }

    /**
     * The array holds nulls until it is filled.
     */
    public final Summary[] newArray(int size) {
        return new Summary[size];
    }
}
