/*
 * Rebuilds BillboardView$Data from a parcel in a fixed order. It reads an item count, then that
 * many values through the Value creator. Next come three ints read as booleans, where nonzero
 * means true, then a string, then a nested HeaderView.Data. Any change to the writer's field order
 * must be matched here.
 */
package com.newrelic.widget.ui.view.chart.billboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.widget.ui.view.HeaderView;

import java.util.ArrayList;

public final class BillboardDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int readInt = parcel.readInt();
        ArrayList arrayList = new ArrayList(readInt);
        int i = 0;
        while (i != readInt) {
            i = h.b.a(BillboardView$Data.Value.CREATOR, parcel, arrayList, i, 1);
        }
        boolean z = parcel.readInt() != 0;
        boolean z2 = parcel.readInt() != 0;
        return new BillboardView$Data(arrayList, z, z2, parcel.readInt() != 0, parcel.readString(), HeaderView.Data.CREATOR.createFromParcel(parcel));
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BillboardView$Data[i];
    }
}
