/*
 * Rebuilds HealthmapStatus objects from a Parcel through its protected Parcel constructor, and
 * makes empty HealthmapStatus arrays of the requested size.
 */
package com.newrelic.rpm.model.healthmap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates parcelable implementation for {@link com.newrelic.rpm.model.healthmap.HealthmapStatus}
 */
final class HealthmapStatusCreator implements Parcelable.Creator<HealthmapStatus> {
    public HealthmapStatus createFromParcel(Parcel source) {
        return new HealthmapStatus(source);
    }

    public HealthmapStatus[] newArray(int size) {
        return new HealthmapStatus[size];
    }
}
