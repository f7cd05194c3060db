/*
 * Rebuilds pill data objects from a Parcel for Android's Parcelable mechanism, and allocates typed
 * arrays of them. Fields are read in the order string, serializable Number, serializable Number,
 * string, so the writing side must write them in that same order.
 */
package com.newrelic.data.entity.query;

import android.os.Parcel;
import android.os.Parcelable;

public final class PillDataCreator implements Parcelable.Creator<EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData> {
    @Override // android.os.Parcelable.Creator
    public final EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData createFromParcel(Parcel source) {
        return new EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData(source.readString(), (Number) source.readSerializable(), (Number) source.readSerializable(), source.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData[] newArray(int size) {
        return new EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData[size];
    }
}
