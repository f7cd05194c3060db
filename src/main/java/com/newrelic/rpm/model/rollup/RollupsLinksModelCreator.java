/*
 * Rebuilds RollupsLinksModel objects from a Parcel through the package-private constructor and
 * supplies typed arrays of the model for bundling.
 */
package com.newrelic.rpm.model.rollup;

import android.os.Parcel;
import android.os.Parcelable;

final class RollupsLinksModelCreator implements Parcelable.Creator<RollupsLinksModel> {
    @Override
    public final RollupsLinksModel createFromParcel(Parcel source) {
        return new RollupsLinksModel(source);
    }

    @Override
    public final RollupsLinksModel[] newArray(int size) {
        return new RollupsLinksModel[size];
    }
}
