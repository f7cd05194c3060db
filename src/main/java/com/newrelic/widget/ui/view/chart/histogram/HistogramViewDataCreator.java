/*
 * Rebuilds a histogram view's data by running several nested creators over the same parcel.
 */
package com.newrelic.widget.ui.view.chart.histogram;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.widget.ui.view.HeaderView;

public final class HistogramViewDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Arguments are evaluated left to right. The parcel must therefore hold the histogram
        // values, two int flags (nonzero means true), the header record and a string, in exactly
        // that order.
        return new HistogramView.Data(HistogramCustomView.Data.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt() != 0, HeaderView.Data.CREATOR.createFromParcel(parcel), parcel.readString());
    }

    @Override
    public final Object[] newArray(int size) {
        return new HistogramView.Data[size];
    }
}
