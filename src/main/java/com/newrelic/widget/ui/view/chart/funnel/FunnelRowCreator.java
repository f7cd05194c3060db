/*
 * Rebuilds a funnel row from a parcel. It reads a serializable number and then two strings, which
 * must be the same order the writer used.
 */
package com.newrelic.widget.ui.view.chart.funnel;

import android.os.Parcel;
import android.os.Parcelable;

public final class FunnelRowCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Java evaluates the constructor arguments left to right, so the first readString is the
        // second constructor argument and the second readString is the third.
        return new FunnelView.Data.FunnelRow((Number) parcel.readSerializable(), parcel.readString(), parcel.readString());
    }

    @Override
    public final Object[] newArray(int size) {
        return new FunnelView.Data.FunnelRow[size];
    }
}
