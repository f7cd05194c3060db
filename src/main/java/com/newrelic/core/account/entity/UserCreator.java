/*
 * Rebuilds a User from a Parcel, reading fields strictly in the order they were written. Nullable
 * lists and objects are each led by an int that is 0 for null. Nested Account and Region values
 * are read through their CREATOR objects on the same parcel, and all parts go to the User
 * constructor in one call.
 */
package com.newrelic.core.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;

import java.util.ArrayList;

public final class UserCreator implements Parcelable.Creator<User> {
    @Override
    public final User createFromParcel(Parcel parcel) {
        ArrayList accounts;
        ArrayList otherAccounts;
        Account account;
        ArrayList parcelables;
        ArrayList longs;
        Account.Region region;
        if (0 == parcel.readInt()) {
            accounts = null;
        } else {
            int accountCount = parcel.readInt();
            ArrayList accountList = new ArrayList(accountCount);
            for (int i = 0; i != accountCount; i++) {
                // Each account entry has its own presence int, so the list can hold nulls. A
                // negative count makes the ArrayList constructor throw.
                accountList.add(0 == parcel.readInt() ? null : Account.CREATOR.createFromParcel(parcel));
            }
            accounts = accountList;
        }
        if (0 == parcel.readInt()) {
            otherAccounts = null;
        } else {
            int otherAccountCount = parcel.readInt();
            ArrayList otherAccountList = new ArrayList(otherAccountCount);
            for (int i = 0; i != otherAccountCount; i++) {
                otherAccountList.add(0 == parcel.readInt() ? null : Account.CREATOR.createFromParcel(parcel));
            }
            otherAccounts = otherAccountList;
        }
        String firstText = parcel.readString();
        String secondText = parcel.readString();
        if (0 == parcel.readInt()) {
            account = null;
        } else {
            account = Account.CREATOR.createFromParcel(parcel);
        }
        String thirdText = parcel.readString();
        long longValue = parcel.readLong();
        if (0 == parcel.readInt()) {
            parcelables = null;
        } else {
            int parcelableCount = parcel.readInt();
            ArrayList parcelableList = new ArrayList(parcelableCount);
            for (int i = 0; i != parcelableCount; i++) {
                // Elements are read with User's class loader, which readParcelable uses to resolve
                // the classes named in the stream.
                parcelableList.add(parcel.readParcelable(User.class.getClassLoader()));
            }
            parcelables = parcelableList;
        }
        if (0 == parcel.readInt()) {
            longs = null;
        } else {
            int longCount = parcel.readInt();
            ArrayList longList = new ArrayList(longCount);
            for (int i = 0; i != longCount; i++) {
                longList.add(Long.valueOf(parcel.readLong()));
            }
            longs = longList;
        }
        boolean flag = 0 != parcel.readInt();
        if (0 == parcel.readInt()) {
            region = null;
        } else {
            region = Account.Region.CREATOR.createFromParcel(parcel);
        }
        // valueOf throws IllegalArgumentException if the stored name matches no constant, and
        // NullPointerException if the string is null.
        Environment environment = Environment.valueOf(parcel.readString());
        User.UserType userType = User.UserType.valueOf(parcel.readString());
        // The domain list has no presence int, so it is never null; a count of 0 gives an empty
        // list. The loop takes its next index from readInto.
        int domainCount = parcel.readInt();
        ArrayList authenticationDomains = new ArrayList(domainCount);
        int domainIndex = 0;
        while (domainIndex != domainCount) {
            domainIndex = ParcelWriter.readInto(User.AuthenticationDomain.CREATOR, parcel, authenticationDomains, domainIndex, 1);
        }
        // The final boolean is read inside the argument list. Java evaluates arguments left to
        // right, and it is the last one, so it is read after the domains.
        return new User(accounts, otherAccounts, firstText, secondText, account, thirdText, longValue, parcelables, longs, flag, region, environment, userType, authenticationDomains, 0 != parcel.readInt());
    }

    @Override
    public final User[] newArray(int i) {
        return new User[i];
    }
}
