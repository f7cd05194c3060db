/*
 * Rebuilds an APM transaction total result from a single serializable Number read from a Parcel.
 * It also creates arrays of that type, returned as Object arrays through the raw Creator.
 */
package com.newrelic.data.entity.query.apm;

import android.os.Parcel;
import android.os.Parcelable;

public final class ApmTransactionTotalResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel source) {
        return new ApmTransactionPillListQuery$Response.Data.Actor.Account.TotalResult((Number) source.readSerializable());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ApmTransactionPillListQuery$Response.Data.Actor.Account.TotalResult[size];
    }
}
