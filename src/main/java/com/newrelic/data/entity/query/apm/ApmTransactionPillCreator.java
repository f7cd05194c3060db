/*
 * Restores APM transaction pill objects from a Parcel and creates arrays of that type. Values are
 * read as string, Number, string, Number, string to match the constructor's parameters. Because
 * the Creator is raw, both methods return Object.
 */
package com.newrelic.data.entity.query.apm;

import android.os.Parcel;
import android.os.Parcelable;

public final class ApmTransactionPillCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel source) {
        return new ApmTransactionPillListQuery$Response.Data.Actor.Account.NrdbQuery.ApmTransactionPill(source.readString(), (Number) source.readSerializable(), source.readString(), (Number) source.readSerializable(), source.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ApmTransactionPillListQuery$Response.Data.Actor.Account.NrdbQuery.ApmTransactionPill[size];
    }
}
