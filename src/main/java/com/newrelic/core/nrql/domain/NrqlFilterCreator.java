/*
 * Rebuilds a NrqlFilter from a parcel: an optional attribute and an optional operator, each behind
 * an int flag, then a string list and a verb. Enum values travel by name, so valueOf throws on a
 * name it does not know.
 */
package com.newrelic.core.nrql.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class NrqlFilterCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new NrqlFilter(parcel.readInt() == 0 ? null : FilterAttribute.CREATOR.createFromParcel(parcel),
                parcel.readInt() == 0 ? null : NrqlFilter.Operator.valueOf(parcel.readString()),
                parcel.createStringArrayList(), NrqlFilter.FilterVerb.valueOf(parcel.readString()));
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new NrqlFilter[i];
    }
}
