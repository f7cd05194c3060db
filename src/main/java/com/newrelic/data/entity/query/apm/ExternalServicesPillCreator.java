/*
 * Restores external-services pill objects from a Parcel, reading a string, a serializable Number
 * and then two strings in constructor order. It also allocates arrays of that type, returned as
 * Object arrays because the Creator is raw.
 */
package com.newrelic.data.entity.query.apm;

import android.os.Parcel;
import android.os.Parcelable;

public final class ExternalServicesPillCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel source) {
        return new ApmExternalServicesPillListQuery$Response.Data.Actor.Account.NrdbQuery.ExternalServicesPill(source.readString(), (Number) source.readSerializable(), source.readString(), source.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ApmExternalServicesPillListQuery$Response.Data.Actor.Account.NrdbQuery.ExternalServicesPill[size];
    }
}
