package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds an ApplicationV2Model from a Parcel through its package-private constructor, and
 * supplies typed arrays of the requested size to Android's Parcelable machinery.
 */
final class ApplicationV2ModelCreator implements Parcelable.Creator<ApplicationV2Model> {
    @Override
    public final ApplicationV2Model createFromParcel(Parcel source) {
        return new ApplicationV2Model(source);
    }

    @Override
    public final ApplicationV2Model[] newArray(int size) {
        return new ApplicationV2Model[size];
    }
}
