package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a BrowserSummary from a Parcel via its package-private constructor, and allocates typed
 * arrays of the requested size for Android.
 */
final class BrowserSummaryCreator implements Parcelable.Creator<BrowserSummary> {
    @Override
    public final BrowserSummary createFromParcel(Parcel source) {
        return new BrowserSummary(source);
    }

    @Override
    public final BrowserSummary[] newArray(int size) {
        return new BrowserSummary[size];
    }
}
