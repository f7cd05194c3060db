/*
 * Rebuilds HealthmapStatusDetail objects from a Parcel through their protected Parcel constructor,
 * and makes empty HealthmapStatusDetail arrays of the requested size for the framework.
 */
package com.newrelic.rpm.model.healthmap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates parcelable implementation for 
 * {@link com.newrelic.rpm.model.healthmap.HealthmapStatusDetail}
 */
final class HealthmapStatusDetailCreator implements Parcelable.Creator<HealthmapStatusDetail> {
    public HealthmapStatusDetail createFromParcel(Parcel source) {
        return new HealthmapStatusDetail(source);
    }

    public HealthmapStatusDetail[] newArray(int size) {
        return new HealthmapStatusDetail[size];
    }
}
