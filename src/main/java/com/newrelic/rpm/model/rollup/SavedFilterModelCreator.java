/*
 * Recreates SavedFilterModel objects from a Parcel with the protected constructor and allocates
 * typed arrays of the model for Parcelable bundling.
 */
package com.newrelic.rpm.model.rollup;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedFilterModelCreator implements Parcelable.Creator<SavedFilterModel> {
    @Override
    public final SavedFilterModel createFromParcel(Parcel source) {
        return new SavedFilterModel(source);
    }

    @Override
    public final SavedFilterModel[] newArray(int size) {
        return new SavedFilterModel[size];
    }
}
