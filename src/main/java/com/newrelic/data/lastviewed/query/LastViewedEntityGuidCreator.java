/*
 * Rebuilds LastViewedAddEntityQuery.EntityGuid values from a Parcel by reading one string each,
 * and makes typed arrays of them for Android's Parcelable machinery.
 */
package com.newrelic.data.lastviewed.query;

import android.os.Parcel;
import android.os.Parcelable;

public final class LastViewedEntityGuidCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new LastViewedAddEntityQuery.EntityGuid[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LastViewedAddEntityQuery.EntityGuid(parcel.readString());
    }
}
