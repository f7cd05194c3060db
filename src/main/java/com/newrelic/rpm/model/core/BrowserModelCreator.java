package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a BrowserModel from a Parcel via its package-private constructor, and allocates typed
 * arrays of the requested size for Android.
 */
final class BrowserModelCreator implements Parcelable.Creator<BrowserModel> {
    @Override
    public final BrowserModel createFromParcel(Parcel source) {
        return new BrowserModel(source);
    }

    @Override
    public final BrowserModel[] newArray(int size) {
        return new BrowserModel[size];
    }
}
