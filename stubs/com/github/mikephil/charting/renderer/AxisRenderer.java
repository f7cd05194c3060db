// Stand-in for MPAndroidChart's com.github.mikephil.charting.renderer.AxisRenderer: computes an axis'
// label values from its range (computeAxis) and holds the paints; drawing hooks do nothing by default.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mAxisLinePaint;
    protected Paint mLimitLinePaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(1f);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setAlpha(90);
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setColor(Color.BLACK);
        mAxisLinePaint.setStrokeWidth(1f);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() { return mAxisLabelPaint; }
    public Paint getPaintGrid() { return mGridPaint; }
    public Paint getPaintAxisLine() { return mAxisLinePaint; }
    public Transformer getTransformer() { return mTrans; }

    /**
     * This stub swaps min and max whenever inverted is set and never reads the visible range from
     * the viewport, whereas MPAndroidChart takes min and max from the content area through the
     * transformer when the axis is zoomed in.
     */
    public void computeAxis(float min, float max, boolean inverted) {
        if (inverted) { float t = min; min = max; max = t; }
        computeAxisValues(min, max);
    }

    /** Picks "nice" label values between min and max (or exactly labelCount evenly spaced ones when forced). */
    protected void computeAxisValues(float min, float max) {
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[] {}; mAxis.mCenteredEntries = new float[] {}; mAxis.mEntryCount = 0;
            return;
        }
        double interval = range / labelCount;
        // one significant digit (0.333 -> 0.3, 17 -> 20)
        double mag = Math.pow(10, Math.floor(Math.log10(interval)));
        interval = Math.round(interval / mag) * mag;
        if (mAxis.isGranularityEnabled() && interval < mAxis.getGranularity()) interval = mAxis.getGranularity();
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        if (interval / magnitude > 5) interval = Math.floor(10 * magnitude);
        int n;
        if (mAxis.isForceLabelsEnabled()) {
            interval = range / (labelCount - 1);
            n = labelCount;
            mAxis.mEntries = new float[n];
            float v = min;
            for (int i = 0; i < n; i++) { mAxis.mEntries[i] = v; v += interval; }
        } else {
            double first = interval == 0 ? 0 : Math.ceil(min / interval) * interval;
            double last = interval == 0 ? 0 : Math.floor(max / interval) * interval;
            n = 0;
            if (interval != 0) for (double f = first; f <= last + interval * 1e-6; f += interval) n++;
            mAxis.mEntries = new float[n];
            double f = first;
            for (int i = 0; i < n; i++) { mAxis.mEntries[i] = f == 0.0 ? 0f : (float) f; f += interval; }
        }
        mAxis.mEntryCount = n;
        mAxis.mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
        if (mAxis.isCenterAxisLabelsEnabled()) {
            mAxis.mCenteredEntries = new float[n];
            float offset = (float) interval / 2f;
            for (int i = 0; i < n; i++) mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
        }
    }

    /**
     * These four are empty in this stub, so nothing is drawn; MPAndroidChart's renderers draw the
     * axis labels, grid lines, axis line and limit lines here.
     */
    public void renderAxisLabels(Canvas c) {}
    public void renderGridLines(Canvas c) {}
    public void renderAxisLine(Canvas c) {}
    public void renderLimitLines(Canvas c) {}
}
