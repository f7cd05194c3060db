/*
 * Recreates CrashDevice objects from a Parcel through CrashDevice's protected constructor and
 * allocates CrashDevice arrays whose slots start null.
 */
package com.newrelic.rpm.model.crash;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of Crash Device objects
 */
final class CrashDeviceCreator implements Parcelable.Creator<CrashDevice> {
    @Override
    public final CrashDevice createFromParcel(Parcel parcel) {
        return new CrashDevice(parcel);
    }

    @Override
    public final CrashDevice[] newArray(int i) {
        return new CrashDevice[i];
    }
}
