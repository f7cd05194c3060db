/*
 * Recreates a total-result object from a Parcel by reading one serializable value and casting it
 * to Number. It also supplies typed arrays for Android's Parcelable framework. A non-Number value
 * in the parcel makes the cast throw ClassCastException.
 */
package com.newrelic.data.entity.query;

import android.os.Parcel;
import android.os.Parcelable;

public final class TotalResultCreator implements Parcelable.Creator<EntityPillListQuery.Response.Data.Actor.Account.TotalResult> {
    @Override // android.os.Parcelable.Creator
    public final EntityPillListQuery.Response.Data.Actor.Account.TotalResult createFromParcel(Parcel source) {
        return new EntityPillListQuery.Response.Data.Actor.Account.TotalResult((Number) source.readSerializable());
    }

    @Override // android.os.Parcelable.Creator
    public final EntityPillListQuery.Response.Data.Actor.Account.TotalResult[] newArray(int size) {
        return new EntityPillListQuery.Response.Data.Actor.Account.TotalResult[size];
    }
}
