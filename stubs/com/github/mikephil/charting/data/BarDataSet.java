// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarDataSet: a bar series (stacked
// when its entries hold several values).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Stacked entries are ranged by their total y here; MPAndroidChart's BarDataSet uses their
 * negative and positive sums.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int mStackSize = 1;
    private String[] mStackLabels = new String[] {"Stack"};
    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
        for (BarEntry e : mValues) if (e.getYVals() != null && e.getYVals().length > mStackSize) mStackSize = e.getYVals().length;
    }

    @Override public boolean isStacked() { return mStackSize > 1; }
    @Override public int getStackSize() { return mStackSize; }
    public void setStackLabels(String[] labels) { mStackLabels = labels; }
    @Override public String[] getStackLabels() { return mStackLabels; }
    public void setBarShadowColor(int color) { mBarShadowColor = color; }
    public int getBarShadowColor() { return mBarShadowColor; }
    public void setHighLightAlpha(int alpha) { mHighLightAlpha = alpha; }
    public int getHighLightAlpha() { return mHighLightAlpha; }
}
