/*
 * Rebuilds one chart series from a parcel. It reads a presentation value, an optional format unit
 * and a counted list of entries, then a number, a string, an int and a flag. Everything must be
 * read in the exact order it was written.
 */
package com.newrelic.widget.ui.view.chart.metric;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.widget.ui.data.FormatUnit;

import parcel.ParcelWriter;

import java.util.ArrayList;

public final class SeriesDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        MetricChartCustomView.SeriesPresentation presentation = MetricChartCustomView.SeriesPresentation.CREATOR.createFromParcel(parcel);
        // A zero marker means there is no format unit, and nothing more is read for it.
        FormatUnit formatUnit = parcel.readInt() == 0 ? null : FormatUnit.CREATOR.createFromParcel(parcel);
        int entryCount = parcel.readInt();
        ArrayList entries = new ArrayList(entryCount);
        int i = 0;
        while (i != entryCount) {
            // The helper's result replaces i, so the loop ends only when that result equals
            // entryCount.
            i = ParcelWriter.addFromParcel(MetricChartCustomView.SeriesEntry.CREATOR, parcel, entries, i, 1);
        }
        // These trailing fields come after the entries: a serializable number, a string, a plain
        // int, and an int flag where nonzero means true.
        return new MetricChartCustomView.SeriesData(presentation, formatUnit, entries, (Number) parcel.readSerializable(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MetricChartCustomView.SeriesData[size];
    }
}
