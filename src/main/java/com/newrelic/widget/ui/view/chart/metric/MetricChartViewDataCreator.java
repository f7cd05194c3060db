/*
 * Rebuilds a metric chart view's data from one parcel by chaining nested creators.
 */
package com.newrelic.widget.ui.view.chart.metric;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.widget.ui.view.HeaderView;

public final class MetricChartViewDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The read order is a presence marker with optional custom data (null on zero), three int
        // flags where nonzero means true, the header record and then a string.
        return new MetricChartView.Data(parcel.readInt() == 0 ? null : MetricChartCustomView.Data.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, HeaderView.Data.CREATOR.createFromParcel(parcel), parcel.readString());
    }

    @Override
    public final Object[] newArray(int size) {
        return new MetricChartView.Data[size];
    }
}
