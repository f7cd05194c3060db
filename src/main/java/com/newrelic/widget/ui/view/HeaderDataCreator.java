/*
 * Rebuilds HeaderView.Data from a parcel by reading two strings in order, so the writer must write
 * them in that same order; newArray makes typed arrays.
 */
package com.newrelic.widget.ui.view;

import android.os.Parcel;
import android.os.Parcelable;

public final class HeaderDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new HeaderView.Data(parcel.readString(), parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new HeaderView.Data[i];
    }
}
