/*
 * Rebuilds an Account.Product from a single string read from a Parcel, and allocates Product
 * arrays for the Parcelable framework.
 */
package com.newrelic.core.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProductCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Account.Product(parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new Account.Product[i];
    }
}
