// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.IDataSet: what every
// data set exposes (entries, range, label, colours, value drawing).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {
    float getYMin();
    float getYMax();
    float getXMin();
    float getXMax();
    int getEntryCount();
    void calcMinMax();
    T getEntryForIndex(int index);
    T getEntryForXValue(float xValue, float closestToY);
    /**
     * The rounding argument is ignored in this stub, which always uses the two-argument lookup;
     * MPAndroidChart's data sets use it to choose the entry above, below or closest to xValue.
     */
    default T getEntryForXValue(float xValue, float closestToY, com.github.mikephil.charting.data.DataSet.Rounding rounding) { return getEntryForXValue(xValue, closestToY); }
    int getEntryIndex(T e);
    boolean addEntry(T e);
    boolean removeEntry(T e);
    void clear();
    String getLabel();
    void setLabel(String label);
    YAxis.AxisDependency getAxisDependency();
    void setAxisDependency(YAxis.AxisDependency dependency);
    List<Integer> getColors();
    int getColor();
    int getColor(int index);
    boolean isHighlightEnabled();
    void setHighlightEnabled(boolean enabled);
    void setDrawValues(boolean enabled);
    boolean isDrawValuesEnabled();
    void setValueTextColor(int color);
    void setValueTextSize(float size);
    boolean isVisible();
    void setVisible(boolean visible);
}
