// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.ChartData: the data sets of a chart
// and their combined x/y range.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;
    protected List<T> mDataSets;

    public ChartData() { mDataSets = new ArrayList<>(); }

    @SafeVarargs
    public ChartData(T... dataSets) { mDataSets = new ArrayList<>(Arrays.asList(dataSets)); notifyDataChanged(); }

    public ChartData(List<T> sets) { mDataSets = sets == null ? new ArrayList<>() : sets; notifyDataChanged(); }

    public void notifyDataChanged() { calcMinMax(); }

    protected void calcMinMax() {
        mYMax = -Float.MAX_VALUE; mYMin = Float.MAX_VALUE; mXMax = -Float.MAX_VALUE; mXMin = Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set == null || set.getEntryCount() == 0) continue;
            mYMax = Math.max(mYMax, set.getYMax()); mYMin = Math.min(mYMin, set.getYMin());
            mXMax = Math.max(mXMax, set.getXMax()); mXMin = Math.min(mXMin, set.getXMin());
        }
    }

    public int getDataSetCount() { return mDataSets.size(); }
    public Entry getEntryForHighlight(com.github.mikephil.charting.highlight.Highlight highlight) {
        if (highlight.getDataSetIndex() >= mDataSets.size()) return null;
        return mDataSets.get(highlight.getDataSetIndex()).getEntryForXValue(highlight.getX(), highlight.getY());
    }
    public float getYMin() { return mYMin; }
    public float getYMax() { return mYMax; }
    /**
     * The axis argument is ignored, and the range over all data sets is returned; MPAndroidChart's
     * ChartData keeps separate y ranges for sets on the left and right axes.
     */
    public float getYMin(YAxis.AxisDependency axis) { return mYMin; }
    public float getYMax(YAxis.AxisDependency axis) { return mYMax; }
    public float getXMin() { return mXMin; }
    public float getXMax() { return mXMax; }
    public List<T> getDataSets() { return mDataSets; }
    public T getDataSetByIndex(int index) { return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index); }

    public T getDataSetByLabel(String label, boolean ignorecase) {
        for (T set : mDataSets) {
            String l = set.getLabel();
            if (ignorecase ? label.equalsIgnoreCase(l) : label.equals(l)) return set;
        }
        return null;
    }

    public int getIndexOfDataSet(T dataSet) { return mDataSets.indexOf(dataSet); }
    public void addDataSet(T d) { if (d != null) { mDataSets.add(d); calcMinMax(); } }
    public boolean removeDataSet(T d) { boolean removed = mDataSets.remove(d); if (removed) calcMinMax(); return removed; }
    public void clearValues() { mDataSets.clear(); notifyDataChanged(); }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) count += set.getEntryCount();
        return count;
    }

    public T getMaxEntryCountSet() {
        T max = null;
        for (T set : mDataSets) if (max == null || set.getEntryCount() > max.getEntryCount()) max = set;
        return max;
    }

    public void setDrawValues(boolean enabled) { for (T set : mDataSets) set.setDrawValues(enabled); }
    public void setValueTextColor(int color) { for (T set : mDataSets) set.setValueTextColor(color); }
    public void setValueTextSize(float size) { for (T set : mDataSets) set.setValueTextSize(size); }
    public void setHighlightEnabled(boolean enabled) { for (T set : mDataSets) set.setHighlightEnabled(enabled); }
}
