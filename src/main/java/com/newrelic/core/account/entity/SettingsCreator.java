/*
 * Rebuilds Account.Settings from a Parcel. An int of 0 gives null alerts; otherwise the Alerts
 * CREATOR reads the string that follows.
 */
package com.newrelic.core.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class SettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Account.Settings(0 == parcel.readInt() ? null : Account.Settings.Alerts.CREATOR.createFromParcel(parcel));
    }

    @Override
    public final Object[] newArray(int i) {
        return new Account.Settings[i];
    }
}
