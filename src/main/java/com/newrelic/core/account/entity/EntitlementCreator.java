/*
 * Rebuilds an Entitlement from a Parcel in two parts. The first is an optional attribute list: an
 * int that is 0 for null, then a count, then a presence int before each Attribute. The second is a
 * string.
 */
package com.newrelic.core.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class EntitlementCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList attributes = null;
        if (0 != parcel.readInt()) {
            int attributeCount = parcel.readInt();
            ArrayList attributeList = new ArrayList(attributeCount);
            for (int i = 0; i != attributeCount; i++) {
                attributeList.add(0 == parcel.readInt() ? null : Account.Subscription.Entitlement.Attribute.CREATOR.createFromParcel(parcel));
            }
            attributes = attributeList;
        }
        // The trailing string sits after every attribute in the stream, because the list is read
        // in full before this call.
        return new Account.Subscription.Entitlement(attributes, parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new Account.Subscription.Entitlement[i];
    }
}
