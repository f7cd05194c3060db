/*
 * Rebuilds RollupLabel objects from a Parcel using the package-private constructor and allocates
 * typed arrays for Parcelable bundling.
 */
package com.newrelic.rpm.model.rollup;

import android.os.Parcel;
import android.os.Parcelable;

final class RollupLabelCreator implements Parcelable.Creator<RollupLabel> {
    @Override
    public final RollupLabel createFromParcel(Parcel source) {
        return new RollupLabel(source);
    }

    @Override
    public final RollupLabel[] newArray(int size) {
        return new RollupLabel[size];
    }
}
