/*
 * Rebuilds metric chart data from a parcel. It reads a label, an optional float and a keyed map of
 * series, then two optional lists of row maps. One list holds string values and the other holds
 * arbitrary values. Each optional part is preceded by an int presence marker, where zero means
 * null. LinkedHashMap keeps the keys in the order they were read.
 */
package com.newrelic.widget.ui.view.chart.metric;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class MetricChartCustomDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String label = parcel.readString();
        // A zero marker gives null and skips the float read completely, so the writer must leave
        // the float out as well.
        Float floatValue = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
        int seriesCount = parcel.readInt();
        LinkedHashMap series = new LinkedHashMap(seriesCount);
        int i = 0;
        while (i != seriesCount) {
            // Each series is a string key followed by its nested series record. If a key repeats,
            // the later entry replaces the earlier one.
            series.put(parcel.readString(), MetricChartCustomView.SeriesData.CREATOR.createFromParcel(parcel));
            i++;
        }
        ArrayList stringRows = null;
        // A zero marker gives null, not an empty list. Otherwise the layout is a row count, then
        // for each row an entry count followed by that many key and value string pairs.
        if (parcel.readInt() == 0) {
            stringRows = null;
        } else {
            int rowCount = parcel.readInt();
            stringRows = new ArrayList(rowCount);
            int row = 0;
            while (row != rowCount) {
                int entryCount = parcel.readInt();
                LinkedHashMap stringRow = new LinkedHashMap(entryCount);
                int entry = 0;
                while (entry != entryCount) {
                    String key = parcel.readString();
                    stringRow.put(key, parcel.readString());
                    entry++;
                }
                stringRows.add(stringRow);
                row++;
            }
        }
        ArrayList valueRows = null;
        // This list has the same layout as the string rows, except that each value is read as a
        // generic value.
        if (parcel.readInt() != 0) {
            int rowCount = parcel.readInt();
            ArrayList rows = new ArrayList(rowCount);
            int row = 0;
            while (row != rowCount) {
                int entryCount = parcel.readInt();
                LinkedHashMap valueRow = new LinkedHashMap(entryCount);
                int entry = 0;
                while (entry != entryCount) {
                    String key = parcel.readString();
                    // The data class's class loader is used to resolve any class-typed value in
                    // the parcel.
                    Object value = parcel.readValue(MetricChartCustomView.Data.class.getClassLoader());
                    entry++;
                    valueRow.put(key, value);
                }
                row++;
                rows.add(valueRow);
            }
            valueRows = rows;
        }
        return new MetricChartCustomView.Data(label, floatValue, series, stringRows, valueRows);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MetricChartCustomView.Data[size];
    }
}
