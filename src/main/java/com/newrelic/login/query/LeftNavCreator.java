/*
 * Parcelable creator for LeftNavQuery.LeftNav: it rebuilds one from a single string read from the
 * parcel and allocates typed arrays of the requested size.
 */
package com.newrelic.login.query;

import android.os.Parcel;
import android.os.Parcelable;

public final class LeftNavCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new LeftNavQuery.LeftNav(parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LeftNavQuery.LeftNav[i];
    }
}
