/*
 * Rebuilds PapiTransaction instances from a Parcel through the protected Parcel constructor and
 * allocates typed arrays for Parcelable bundling.
 */
package com.newrelic.rpm.model.papi;

import android.os.Parcel;
import android.os.Parcelable;

final class PapiTransactionCreator implements Parcelable.Creator<PapiTransaction> {
    @Override
    public final PapiTransaction createFromParcel(Parcel source) {
        return new PapiTransaction(source);
    }

    @Override
    public final PapiTransaction[] newArray(int size) {
        return new PapiTransaction[size];
    }
}
