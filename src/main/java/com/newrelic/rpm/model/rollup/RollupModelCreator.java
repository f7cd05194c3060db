/*
 * Rebuilds RollupModel objects from a Parcel using the package-private constructor and allocates
 * typed arrays for Parcelable bundling.
 */
package com.newrelic.rpm.model.rollup;

import android.os.Parcel;
import android.os.Parcelable;

final class RollupModelCreator implements Parcelable.Creator<RollupModel> {
    @Override
    public final RollupModel createFromParcel(Parcel source) {
        return new RollupModel(source);
    }

    @Override
    public final RollupModel[] newArray(int size) {
        return new RollupModel[size];
    }
}
