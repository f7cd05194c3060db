/*
 * Scatter-chart counterpart of NRLineChart: same hidden description, custom left y-axis with its
 * renderer, single left axis, four centred bottom labels formatted from NRDateUtils milliseconds,
 * and the two-line x-axis renderer. It keeps no per-chart settings of its own.
 */
package com.newrelic.rpm.view.charting;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.newrelic.rpm.util.NRDateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NRScatterChart extends ScatterChart {
    /**
     * Shared by every instance; unlike NRLineChart, its time zone is never set here, so it keeps
     * the default that was current when it was created.
     */
    static SimpleDateFormat mFormat = new SimpleDateFormat("MMM dd - HH:mm");

    public NRScatterChart(Context context) {
        super(context);
        // Each constructor calls init after super, so the axis setup below runs at least once per
        // construction.
        init();
    }

    public NRScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NRScatterChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void init() {
        super.init();
        super.getDescription().setEnabled(false);
        mAxisLeft = new NRYAxis();
        ((NRYAxis) mAxisLeft).setDrawLabelBackground(true);
        ((NRYAxis) mAxisLeft).setYLabelPosition(-8f);
        // Created after the NRYAxis is installed and configured, because its constructor reads
        // that axis's background colour.
        mAxisRendererLeft = new NRYAxisRenderer(mViewPortHandler,
                mAxisLeft, mLeftAxisTransformer);

        getAxisRight().setEnabled(false);

        this.mXAxis.setLabelCount(4, true);
        this.mXAxis.setCenterAxisLabels(true);
        this.mXAxis.setAvoidFirstLastClipping(false);
        this.mXAxis.setDrawGridLines(false);
        this.mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        this.mXAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                long millis = NRDateUtils.getMillisForXVal(value);
                Date d = new Date(millis);
                return mFormat.format(d);
            }
        });
        mXAxisRenderer = new NRXAxisRenderer(getContext(), mViewPortHandler, this.mXAxis, mLeftAxisTransformer);
    }

}
