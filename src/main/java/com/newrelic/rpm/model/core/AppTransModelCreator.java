/*
 * Rebuilds an AppTransModel from a Parcel through its protected constructor, and allocates typed
 * arrays of the requested size for Android's Parcelable machinery.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

final class AppTransModelCreator implements Parcelable.Creator<AppTransModel> {
    @Override
    public final AppTransModel createFromParcel(Parcel source) {
        return new AppTransModel(source);
    }

    @Override
    public final AppTransModel[] newArray(int size) {
        return new AppTransModel[size];
    }
}
