/*
 * Rebuilds a series presentation enum constant from the name stored as a string.
 */
package com.newrelic.widget.ui.view.chart.metric;

import android.os.Parcel;
import android.os.Parcelable;

public final class SeriesPresentationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // valueOf throws IllegalArgumentException when the name matches no constant and
        // NullPointerException when the string is null.
        return MetricChartCustomView.SeriesPresentation.valueOf(parcel.readString());
    }

    @Override
    public final Object[] newArray(int size) {
        return new MetricChartCustomView.SeriesPresentation[size];
    }
}
