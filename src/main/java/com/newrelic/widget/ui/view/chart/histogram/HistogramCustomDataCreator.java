/*
 * Rebuilds histogram values from a parcel: an int count, that many serializable values, then one
 * trailing string.
 */
package com.newrelic.widget.ui.view.chart.histogram;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class HistogramCustomDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int count = parcel.readInt();
        ArrayList values = new ArrayList(count);
        int i = 0;
        // A count of zero gives an empty list. If the count differs from what was written, the
        // trailing string read goes wrong.
        while (i != count) {
            values.add(parcel.readSerializable());
            i++;
        }
        return new HistogramCustomView.Data(values, parcel.readString());
    }

    @Override
    public final Object[] newArray(int size) {
        return new HistogramCustomView.Data[size];
    }
}
