// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart: a pie chart view holding
// PieData; it exposes each slice's share of the total.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/**
 * Pie chart that, on each data refresh, turns the first data set's absolute values into slice
 * angles in degrees; its other members only store display settings.
 */
public class PieChart extends Chart<PieData> {
    private boolean mDrawHole = true;
    private boolean mDrawEntryLabels = true;
    private boolean mUsePercentValues = false;
    private boolean mDrawCenterText = true;
    private boolean mRotateEnabled = true;
    private CharSequence mCenterText = "";
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mHoleColor = Color.WHITE;
    private int mEntryLabelColor = Color.WHITE;
    private float[] mDrawAngles = new float[0];

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        calcMinMax();
    }

    /** Computes the angle (degrees) each slice takes. */
    @Override
    protected void calcMinMax() {
        // Unlike the library, these angles do not apply the animator's phase.
        IPieDataSet set = mData.getDataSetByIndex(0);
        if (set == null) { mDrawAngles = new float[0]; return; }
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getY());
        mDrawAngles = new float[set.getEntryCount()];
        for (int i = 0; i < mDrawAngles.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            mDrawAngles[i] = total == 0f ? 0f : Math.abs(e.getY()) / total * 360f;
        }
    }

    /**
     * This body is empty, whereas the library works out the pie's circle bounds here.
     */
    @Override
    protected void calculateOffsets() {}

    public float[] getDrawAngles() { return mDrawAngles; }
    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }
    public boolean isDrawHoleEnabled() { return mDrawHole; }
    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; }
    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadiusPercent = percent; }
    public void setHoleColor(int color) { mHoleColor = color; }
    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return mUsePercentValues; }
    public void setCenterText(CharSequence text) { mCenterText = text == null ? "" : text; }
    public CharSequence getCenterText() { return mCenterText; }
    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; }
    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }
    public boolean isDrawEntryLabelsEnabled() { return mDrawEntryLabels; }
    public void setEntryLabelColor(int color) { mEntryLabelColor = color; }
    public void setRotationEnabled(boolean enabled) { mRotateEnabled = enabled; }
}
