/*
 * Rebuilds an Account from a Parcel, reading fields strictly in the order they were written.
 * Nullable values and lists are each led by an int that is 0 for null. Lists then carry a count,
 * and nested values are read through their own CREATOR objects on the same parcel.
 */
package com.newrelic.core.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class AccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        long longValue = parcel.readLong();
        // A 0 int means null; otherwise the following long is boxed, so 1 then 42 gives 42L.
        Long optionalLong = 0 == parcel.readInt() ? null : Long.valueOf(parcel.readLong());
        boolean lastFlag = false;
        boolean flag = 0 != parcel.readInt();
        String text = parcel.readString();
        ArrayList products = null;
        if (0 != parcel.readInt()) {
            int productCount = parcel.readInt();
            ArrayList productList = new ArrayList(productCount);
            int i = 0;
            while (i != productCount) {
                // Each element has its own presence int, so the sequence 1, 2, 1, product, 0
                // yields one Product followed by a null.
                productList.add(0 == parcel.readInt() ? null : Account.Product.CREATOR.createFromParcel(parcel));
                i++;
            }
            products = productList;
        }
        // Region has no presence int here, so it is never null and the stream must always hold
        // one.
        Account.Region region = Account.Region.CREATOR.createFromParcel(parcel);
        Account.Settings settings = 0 == parcel.readInt() ? null : Account.Settings.CREATOR.createFromParcel(parcel);
        ArrayList subscriptions = null;
        if (0 != parcel.readInt()) {
            int subscriptionCount = parcel.readInt();
            ArrayList subscriptionList = new ArrayList(subscriptionCount);
            int subscriptionIndex = 0;
            while (subscriptionIndex != subscriptionCount) {
                // The loop takes its next index from readInto and stops only when that value
                // equals the count.
                subscriptionIndex = ParcelWriter.readInto(Account.Subscription.CREATOR, parcel, subscriptionList, subscriptionIndex, 1);
            }
            subscriptions = subscriptionList;
        }
        // valueOf throws IllegalArgumentException for a name that matches no constant.
        Environment environment = Environment.valueOf(parcel.readString());
        ArrayList capabilities = null;
        if (0 != parcel.readInt()) {
            int capabilityCount = parcel.readInt();
            ArrayList capabilityList = new ArrayList(capabilityCount);
            int capabilityIndex = 0;
            while (capabilityIndex != capabilityCount) {
                capabilityIndex = ParcelWriter.readInto(Capability.CREATOR, parcel, capabilityList, capabilityIndex, 1);
            }
            capabilities = capabilityList;
        }
        LinkedHashMap flags = null;
        if (0 != parcel.readInt()) {
            int flagCount = parcel.readInt();
            LinkedHashMap flagMap = new LinkedHashMap(flagCount);
            for (int flagIndex = 0; flagIndex != flagCount; flagIndex++) {
                flagMap.put(parcel.readString(), Boolean.valueOf(0 != parcel.readInt()));
            }
            flags = flagMap;
        }
        // The trailing flag stays false unless the last int is nonzero.
        if (0 != parcel.readInt()) {
            lastFlag = true;
        }
        return new Account(longValue, optionalLong, flag, text, products, region, settings, subscriptions, environment, capabilities, flags, lastFlag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Account[i];
    }
}
