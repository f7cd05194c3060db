/*
 * Recreates RollupCategory objects from a Parcel with the package-private constructor and makes
 * typed arrays for Parcelable containers.
 */
package com.newrelic.rpm.model.rollup;

import android.os.Parcel;
import android.os.Parcelable;

final class RollupCategoryCreator implements Parcelable.Creator<RollupCategory> {
    @Override
    public final RollupCategory createFromParcel(Parcel source) {
        return new RollupCategory(source);
    }

    @Override
    public final RollupCategory[] newArray(int size) {
        return new RollupCategory[size];
    }
}
