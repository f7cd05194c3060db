/*
 * Rebuilds an Entitlement Attribute from two strings read from a Parcel. Arguments evaluate left
 * to right, so the first string read becomes the first argument.
 */
package com.newrelic.core.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class AttributeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Account.Subscription.Entitlement.Attribute(parcel.readString(), parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new Account.Subscription.Entitlement.Attribute[i];
    }
}
