/*
 * Rebuilds a series entry from two floats followed by one generic value.
 */
package com.newrelic.widget.ui.view.chart.metric;

import android.os.Parcel;
import android.os.Parcelable;

public final class SeriesEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The two floats are read first, in order. The value is then resolved with the entry
        // class's class loader.
        return new MetricChartCustomView.SeriesEntry(parcel.readFloat(), parcel.readFloat(), parcel.readValue(MetricChartCustomView.SeriesEntry.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(int size) {
        return new MetricChartCustomView.SeriesEntry[size];
    }
}
