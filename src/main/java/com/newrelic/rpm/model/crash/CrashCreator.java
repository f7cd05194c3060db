/*
 * Turns Parcel data back into Crash objects through Crash's Parcel constructor and allocates Crash
 * arrays whose slots start null.
 */
package com.newrelic.rpm.model.crash;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of Crash objects
 */
final class CrashCreator implements Parcelable.Creator<Crash> {
    @Override
    public final Crash createFromParcel(Parcel parcel) {
        return new Crash(parcel);
    }

    @Override
    public final Crash[] newArray(int i) {
        return new Crash[i];
    }
}
