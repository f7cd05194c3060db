// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BaseDataSet: label, colours, axis
// dependency and value-drawing settings of a data set.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {
    protected List<Integer> mColors = new ArrayList<>();
    protected List<Integer> mValueColors = new ArrayList<>();
    private String mLabel = "DataSet";
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    protected boolean mHighlightEnabled = true;
    protected boolean mDrawValues = true;
    protected boolean mDrawIcons = true;
    protected float mValueTextSize = 17f;
    protected boolean mVisible = true;
    protected com.github.mikephil.charting.formatter.ValueFormatter mValueFormatter;
    /**
     * A null formatter is stored as given here, whereas MPAndroidChart's BaseDataSet ignores a
     * null argument and keeps its current formatter.
     */
    public void setValueFormatter(com.github.mikephil.charting.formatter.ValueFormatter f) { mValueFormatter = f; }
    /**
     * This stub returns null until a formatter has been set, whereas MPAndroidChart returns its
     * default value formatter in that case.
     */
    public com.github.mikephil.charting.formatter.ValueFormatter getValueFormatter() { return mValueFormatter; }

    public BaseDataSet() {
        mColors.add(Color.rgb(140, 234, 255));
        mValueColors.add(Color.BLACK);
    }

    public void notifyDataSetChanged() { calcMinMax(); }

    public BaseDataSet(String label) { this(); mLabel = label; }

    @Override public List<Integer> getColors() { return mColors; }
    @Override public int getColor() { return mColors.get(0); }
    @Override public int getColor(int index) { return mColors.get(index % mColors.size()); }
    public void setColors(List<Integer> colors) { mColors = colors; }
    public void setColors(int... colors) { mColors = new ArrayList<>(); for (int c : colors) mColors.add(c); }
    public void setColor(int color) { mColors = new ArrayList<>(); mColors.add(color); }
    public void setColor(int color, int alpha) { setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))); }
    public void addColor(int color) { mColors.add(color); }
    public void resetColors() { mColors = new ArrayList<>(); }
    @Override public String getLabel() { return mLabel; }
    @Override public void setLabel(String label) { mLabel = label; }
    @Override public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }
    @Override public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }
    @Override public boolean isHighlightEnabled() { return mHighlightEnabled; }
    @Override public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    @Override public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    @Override public boolean isDrawValuesEnabled() { return mDrawValues; }
    public void setDrawIcons(boolean enabled) { mDrawIcons = enabled; }
    public boolean isDrawIconsEnabled() { return mDrawIcons; }
    @Override public void setValueTextColor(int color) { mValueColors.clear(); mValueColors.add(color); }
    public void setValueTextColors(List<Integer> colors) { mValueColors = colors; }
    public int getValueTextColor() { return mValueColors.get(0); }
    @Override public void setValueTextSize(float size) { mValueTextSize = Utils.convertDpToPixel(size); }
    public float getValueTextSize() { return mValueTextSize; }
    @Override public boolean isVisible() { return mVisible; }
    @Override public void setVisible(boolean visible) { mVisible = visible; }
}
