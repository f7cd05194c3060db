/*
 * Parcelable creator for RefreshLoginTokenQuery.RefreshBody; it also allocates typed arrays of the
 * requested size.
 */
package com.newrelic.login.query;

import android.os.Parcel;
import android.os.Parcelable;

public final class RefreshBodyCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Reads three strings in a fixed order straight into the constructor, so the parcel must
        // have been written in that same order.
        return new RefreshLoginTokenQuery.RefreshBody(parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new RefreshLoginTokenQuery.RefreshBody[i];
    }
}
