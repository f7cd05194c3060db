/*
 * Turns a Parcel back into a HealthStatusModel through its package-private Parcel constructor and
 * supplies typed arrays of the model.
 */
package com.newrelic.rpm.model.rollup;

import android.os.Parcel;
import android.os.Parcelable;

final class HealthStatusModelCreator implements Parcelable.Creator<HealthStatusModel> {
    @Override
    public final HealthStatusModel createFromParcel(Parcel source) {
        return new HealthStatusModel(source);
    }

    @Override
    public final HealthStatusModel[] newArray(int size) {
        return new HealthStatusModel[size];
    }
}
