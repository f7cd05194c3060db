/*
 * Rebuilds a Subscription from a Parcel in written order: an optional list of entitlements, each
 * element with its own presence int, then two strings, then an optional Integer.
 */
package com.newrelic.core.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SubscriptionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList entitlements;
        Integer number = null;
        if (0 == parcel.readInt()) {
            entitlements = null;
        } else {
            int entitlementCount = parcel.readInt();
            ArrayList entitlementList = new ArrayList(entitlementCount);
            for (int i = 0; i != entitlementCount; i++) {
                // Each entitlement is read with its CREATOR, which consumes its nested attributes
                // before the next element starts.
                entitlementList.add(0 == parcel.readInt() ? null : Account.Subscription.Entitlement.CREATOR.createFromParcel(parcel));
            }
            entitlements = entitlementList;
        }
        String firstText = parcel.readString();
        String secondText = parcel.readString();
        // A presence int of 0 leaves number null; otherwise the next int is boxed, so 1 then 7
        // gives 7.
        if (0 != parcel.readInt()) {
            number = Integer.valueOf(parcel.readInt());
        }
        return new Account.Subscription(entitlements, firstText, secondText, number);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Account.Subscription[i];
    }
}
