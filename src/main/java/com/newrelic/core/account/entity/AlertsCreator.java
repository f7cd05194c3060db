/*
 * Rebuilds an Account.Settings.Alerts from a Parcel by reading one string, and allocates typed
 * arrays of that class for the Parcelable framework.
 */
package com.newrelic.core.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class AlertsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Account.Settings.Alerts(parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new Account.Settings.Alerts[i];
    }
}
