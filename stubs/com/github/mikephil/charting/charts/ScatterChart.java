// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.ScatterChart: a scatter chart view
// holding ScatterData.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ScatterData;

public class ScatterChart extends BarLineChartBase<ScatterData> {
    /** The shapes a scatter data set can draw its points with. */
    public enum ScatterShape { SQUARE, CIRCLE, TRIANGLE, CROSS, X, CHEVRON_UP, CHEVRON_DOWN }

    public ScatterChart(Context context) { super(context); }

    public ScatterChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public ScatterChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public ScatterData getScatterData() { return mData; }
}
