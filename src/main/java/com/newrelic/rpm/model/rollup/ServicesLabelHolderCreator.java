/*
 * Rebuilds ServicesLabelHolder objects from a Parcel with its package-private constructor and
 * supplies typed arrays of the holder for Parcelable bundling.
 */
package com.newrelic.rpm.model.rollup;

import android.os.Parcel;
import android.os.Parcelable;

final class ServicesLabelHolderCreator implements Parcelable.Creator<ServicesLabelHolder> {
    @Override
    public final ServicesLabelHolder createFromParcel(Parcel source) {
        return new ServicesLabelHolder(source);
    }

    @Override
    public final ServicesLabelHolder[] newArray(int size) {
        return new ServicesLabelHolder[size];
    }
}
