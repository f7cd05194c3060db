// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.DataSet: the list of entries of a
// series and its x/y range.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {
    public enum Rounding { UP, DOWN, CLOSEST }

    protected List<T> mValues;
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;

    public DataSet(List<T> values, String label) {
        super(label);
        mValues = values == null ? new ArrayList<>() : values;
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE; mYMin = Float.MAX_VALUE; mXMax = -Float.MAX_VALUE; mXMin = Float.MAX_VALUE;
        for (T e : mValues) calcMinMax(e);
    }

    protected void calcMinMax(T e) {
        if (e == null) return;
        mXMin = Math.min(mXMin, e.getX()); mXMax = Math.max(mXMax, e.getX());
        mYMin = Math.min(mYMin, e.getY()); mYMax = Math.max(mYMax, e.getY());
    }

    @Override public int getEntryCount() { return mValues.size(); }
    public List<T> getValues() { return mValues; }
    public List<T> getEntries() { return mValues; }
    public void setValues(List<T> values) { mValues = values; calcMinMax(); }
    public void setEntries(List<T> values) { setValues(values); }
    @Override public float getYMin() { return mYMin; }
    @Override public float getYMax() { return mYMax; }
    @Override public float getXMin() { return mXMin; }
    @Override public float getXMax() { return mXMax; }
    @Override public T getEntryForIndex(int index) { return mValues.get(index); }
    @Override public int getEntryIndex(T e) { return mValues.indexOf(e); }
    @Override public boolean addEntry(T e) { if (e == null) return false; calcMinMax(e); return mValues.add(e); }
    public void addEntryOrdered(T e) {
        int i = 0;
        while (i < mValues.size() && mValues.get(i).getX() <= e.getX()) i++;
        mValues.add(i, e);
        calcMinMax(e);
    }
    @Override public boolean removeEntry(T e) { boolean removed = mValues.remove(e); if (removed) calcMinMax(); return removed; }
    @Override public void clear() { mValues.clear(); calcMinMax(); }

    /**
     * This stub scans every entry for the x nearest to xValue, keeps the first one on ties and
     * ignores closestToY; MPAndroidChart binary-searches entries sorted by x and uses closestToY
     * among entries with equal x.
     */
    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        T best = null;
        for (T e : mValues) if (best == null || Math.abs(e.getX() - xValue) < Math.abs(best.getX() - xValue)) best = e;
        return best;
    }

    public List<T> getEntriesForXValue(float xValue) {
        List<T> out = new ArrayList<>();
        for (T e : mValues) if (e.getX() == xValue) out.add(e);
        return out;
    }

    @Override
    public String toString() { return "DataSet, label: " + getLabel() + ", entries: " + mValues.size(); }
}
