/*
 * Rebuilds one billboard value from a parcel in a fixed write order. Each nullable integer or
 * threshold is preceded by an int flag. A zero flag gives null; otherwise the next int, or the
 * next string parsed as a Threshold enum name, follows. The final int becomes a boolean, where
 * nonzero means true.
 */
package com.newrelic.widget.ui.view.chart.billboard;

import android.os.Parcel;
import android.os.Parcelable;

public final class BillboardValueCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new BillboardView$Data.Value(parcel.readValue(BillboardView$Data.Value.class.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : BillboardView$Threshold.valueOf(parcel.readString()), parcel.readValue(BillboardView$Data.Value.class.getClassLoader()), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() != 0);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BillboardView$Data.Value[i];
    }
}
