// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis: a vertical axis on the
// left or right (label position, inversion, space above/below the data).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }
    public enum AxisDependency { LEFT, RIGHT }

    private boolean mDrawBottomYLabelEntry = true;
    private boolean mDrawTopYLabelEntry = true;
    protected boolean mInverted = false;
    protected boolean mDrawZeroLine = false;
    protected int mZeroLineColor = Color.GRAY;
    protected float mSpacePercentTop = 10f;
    protected float mSpacePercentBottom = 10f;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private final AxisDependency mAxisDependency;
    protected float mMinWidth = 0f;
    protected float mMaxWidth = Float.POSITIVE_INFINITY;

    public YAxis() { this(AxisDependency.LEFT); }

    public YAxis(AxisDependency position) { mAxisDependency = position; mYOffset = 0f; }

    public AxisDependency getAxisDependency() { return mAxisDependency; }
    public YAxisLabelPosition getLabelPosition() { return mPosition; }
    public void setPosition(YAxisLabelPosition pos) { mPosition = pos; }
    public boolean isDrawTopYLabelEntryEnabled() { return mDrawTopYLabelEntry; }
    public boolean isDrawBottomYLabelEntryEnabled() { return mDrawBottomYLabelEntry; }
    public void setDrawTopYLabelEntry(boolean enabled) { mDrawTopYLabelEntry = enabled; }
    public void setDrawBottomYLabelEntry(boolean enabled) { mDrawBottomYLabelEntry = enabled; }
    public void setInverted(boolean enabled) { mInverted = enabled; }
    public boolean isInverted() { return mInverted; }
    public void setSpaceTop(float percent) { mSpacePercentTop = percent; }
    public float getSpaceTop() { return mSpacePercentTop; }
    public void setSpaceBottom(float percent) { mSpacePercentBottom = percent; }
    public float getSpaceBottom() { return mSpacePercentBottom; }
    public boolean isDrawZeroLineEnabled() { return mDrawZeroLine; }
    public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }
    public void setZeroLineColor(int color) { mZeroLineColor = color; }
    public int getZeroLineColor() { return mZeroLineColor; }
    public float getMinWidth() { return mMinWidth; }
    public void setMinWidth(float minWidth) { mMinWidth = minWidth; }
    public float getMaxWidth() { return mMaxWidth; }
    public void setMaxWidth(float maxWidth) { mMaxWidth = maxWidth; }
    public boolean needsOffset() { return isEnabled() && isDrawLabelsEnabled() && mPosition == YAxisLabelPosition.OUTSIDE_CHART; }

    /** Adds the top/bottom space (percent of the range) around the data range. */
    @Override
    public void calculate(float dataMin, float dataMax) {
        // MPAndroidChart's YAxis first adjusts min and max when dataMin exceeds dataMax and a
        // custom axis minimum or maximum is set; this stub uses them as given.
        float min = dataMin, max = dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) { max = max + 1f; min = min - 1f; range = Math.abs(max - min); }
        float bottom = range / 100f * mSpacePercentBottom;
        float top = range / 100f * mSpacePercentTop;
        mAxisMinimum = mCustomAxisMin ? mAxisMinimum : min - bottom;
        mAxisMaximum = mCustomAxisMax ? mAxisMaximum : max + top;
        mAxisRange = Math.abs(mAxisMinimum - mAxisMaximum);
    }
}
