/*
 * Recreates CrashDetail objects from a Parcel through CrashDetail's package-private constructor
 * and allocates CrashDetail arrays whose elements start null.
 */
package com.newrelic.rpm.model.crash;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of CrashDetail objects
 */
final class CrashDetailCreator implements Parcelable.Creator<CrashDetail> {
    @Override
    public final CrashDetail createFromParcel(Parcel parcel) {
        return new CrashDetail(parcel);
    }

    @Override
    public final CrashDetail[] newArray(int i) {
        return new CrashDetail[i];
    }
}
