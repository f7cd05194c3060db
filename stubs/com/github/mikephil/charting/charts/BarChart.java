// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart: a bar chart view holding
// BarData (with fit-bars the x range gets half a bar width of room on each side).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarData;

/**
 * A bar chart view over BarData; with fit-bars on, the x range widens by half a bar width at each
 * end, so width 0.85 over x 0..4 gives -0.425..4.425.
 */
public class BarChart extends BarLineChartBase<BarData> {
    protected boolean mHighlightFullBarEnabled = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;
    private boolean mFitBars = false;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void calcMinMax() {
        if (mFitBars) mXAxis.calculate(mData.getXMin() - mData.getBarWidth() / 2f, mData.getXMax() + mData.getBarWidth() / 2f);
        else mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(AxisDependency.LEFT), mData.getYMax(AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(AxisDependency.RIGHT), mData.getYMax(AxisDependency.RIGHT));
    }

    public BarData getBarData() { return mData; }
    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }
    public boolean isDrawValueAboveBarEnabled() { return mDrawValueAboveBar; }
    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }
    public boolean isDrawBarShadowEnabled() { return mDrawBarShadow; }
    public void setFitBars(boolean enabled) { mFitBars = enabled; }
    public void setHighlightFullBarEnabled(boolean enabled) { mHighlightFullBarEnabled = enabled; }
    public boolean isHighlightFullBarEnabled() { return mHighlightFullBarEnabled; }
}
