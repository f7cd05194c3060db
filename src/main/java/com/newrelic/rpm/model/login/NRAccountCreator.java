/*
 * Rebuilds NRAccount objects from a Parcel through NRAccount's protected Parcel constructor, and
 * makes NRAccount arrays of a given size.
 */
package com.newrelic.rpm.model.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates parcelable implementation for {@link NRAccount}
 */
final class NRAccountCreator implements Parcelable.Creator<NRAccount> {
    public NRAccount createFromParcel(Parcel source) {
        return new NRAccount(source);
    }

    public NRAccount[] newArray(int size) {
        return new NRAccount[size];
    }
}
