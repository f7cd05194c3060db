/*
 * Rebuilds NRAuthType objects from a Parcel through NRAuthType's protected Parcel constructor, and
 * makes NRAuthType arrays of the requested size.
 */
package com.newrelic.rpm.model.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates parcelable implementation for {@link com.newrelic.rpm.model.login.NRAuthType}
 */
final class NRAuthTypeCreator implements Parcelable.Creator<NRAuthType> {
    public NRAuthType createFromParcel(Parcel source) {
        return new NRAuthType(source);
    }

    public NRAuthType[] newArray(int size) {
        return new NRAuthType[size];
    }
}
