/*
 * Rebuilds an ApplicationModel from a Parcel via its protected constructor, and supplies typed
 * arrays of the requested size to Android's Parcelable machinery.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

final class ApplicationModelCreator implements Parcelable.Creator<ApplicationModel> {
    @Override
    public final ApplicationModel createFromParcel(Parcel source) {
        return new ApplicationModel(source);
    }

    @Override
    public final ApplicationModel[] newArray(int size) {
        return new ApplicationModel[size];
    }
}
