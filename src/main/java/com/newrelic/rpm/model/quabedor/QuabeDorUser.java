/*
 * Holds a user's current account metadata and parcels it as one nested Parcelable, which in turn
 * carries the capability, flag and product lists.
 */
package com.newrelic.rpm.model.quabedor;

import android.os.Parcel;
import android.os.Parcelable;

public class QuabeDorUser implements Parcelable {
    private QuabeDorAccountMetaData currentAccount;

    public QuabeDorAccountMetaData getCurrentAccount() {
        return currentAccount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passing the caller's flags on gives the nested write the same context. The class name
        // recorded by writeParcelable lets the constructor resolve QuabeDorAccountMetaData.
        dest.writeParcelable(this.currentAccount, flags);
    }

    public QuabeDorUser() {
    }

    protected QuabeDorUser(Parcel in) {
        // readParcelable needs a class loader that can find QuabeDorAccountMetaData. A null
        // account written by writeToParcel reads back as null.
        this.currentAccount = in.readParcelable(QuabeDorAccountMetaData.class.getClassLoader());
    }

    public static final Parcelable.Creator<QuabeDorUser> CREATOR = new Parcelable.Creator<QuabeDorUser>() {
        @Override
        public QuabeDorUser createFromParcel(Parcel source) {
            return new QuabeDorUser(source);
        }

        @Override
        public QuabeDorUser[] newArray(int size) {
            return new QuabeDorUser[size];
        }
    };
}
