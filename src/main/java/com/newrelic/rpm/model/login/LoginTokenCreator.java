/*
 * Builds LoginToken objects from a Parcel through LoginToken's Parcel constructor and makes
 * LoginToken arrays of a given size.
 */
package com.newrelic.rpm.model.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates parcelable implementation for {@link com.newrelic.rpm.model.login.LoginToken}
 */
final class LoginTokenCreator implements Parcelable.Creator {
    public LoginToken createFromParcel(Parcel source) {
        return new LoginToken(source);
    }

    public LoginToken[] newArray(int size) {
        return new LoginToken[size];
    }
}
