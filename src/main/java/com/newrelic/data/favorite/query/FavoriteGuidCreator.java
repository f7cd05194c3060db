/*
 * Recreates a favorite GUID object from a single string read out of a Parcel. It also allocates
 * arrays of that type for the raw Parcelable Creator.
 */
package com.newrelic.data.favorite.query;

import android.os.Parcel;
import android.os.Parcelable;

public final class FavoriteGuidCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel source) {
        return new FavoritesAddQuery.FavoriteGuid(source.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new FavoritesAddQuery.FavoriteGuid[size];
    }
}
