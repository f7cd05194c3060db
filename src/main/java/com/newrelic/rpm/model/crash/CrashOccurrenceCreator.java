/*
 * Recreates CrashOccurrence objects from a Parcel through CrashOccurrence's protected constructor
 * and allocates CrashOccurrence arrays whose entries all start null.
 */
package com.newrelic.rpm.model.crash;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of CrashOccurrence objects
 */
final class CrashOccurrenceCreator implements Parcelable.Creator<CrashOccurrence> {
    @Override
    public final CrashOccurrence createFromParcel(Parcel parcel) {
        return new CrashOccurrence(parcel);
    }

    @Override
    public final CrashOccurrence[] newArray(int i) {
        return new CrashOccurrence[i];
    }
}
