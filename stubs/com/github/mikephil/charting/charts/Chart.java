// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.Chart: a chart View that holds its
// data, x axis, legend and description and exposes them (it is laid out but not drawn).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Holds a chart's data, x axis, legend, description, viewport, renderer and settings as a
 * ViewGroup and hands them out through getters and setters. The constructors run init(), which
 * subclasses extend to add their renderer. setData stores the data and, for non-null data only,
 * calls the subclass's notifyDataSetChanged and then invalidates. onSizeChanged passes positive
 * sizes to the ViewPortHandler and reruns notifyDataSetChanged when data is present.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData = null;
    protected boolean mHighLightPerTapEnabled = true;
    protected boolean mTouchEnabled = true;
    protected XAxis mXAxis;
    protected Description mDescription;
    protected Legend mLegend;
    protected String mNoDataText = "No chart data available.";
    protected int mNoDataTextColor = Color.rgb(247, 189, 51);
    protected DataRenderer mRenderer;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected ChartAnimator mAnimator;
    protected float mExtraTopOffset = 0f, mExtraRightOffset = 0f, mExtraBottomOffset = 0f, mExtraLeftOffset = 0f;
    protected boolean mDrawMarkers = true;
    protected IMarker mMarker;
    protected com.github.mikephil.charting.highlight.Highlight[] mIndicesToHighlight;
    protected Paint mInfoPaint;
    protected Paint mDescPaint;

    public static final int PAINT_GRID_BACKGROUND = 4;
    public static final int PAINT_INFO = 7;
    public static final int PAINT_DESCRIPTION = 11;
    public static final int PAINT_HOLE = 13;
    public static final int PAINT_CENTER_TEXT = 14;
    public static final int PAINT_LEGEND_LABEL = 18;

    public Chart(Context context) { super(context); init(); }

    public Chart(Context context, AttributeSet attrs) { super(context, attrs); init(); }

    public Chart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); init(); }

    protected void init() {
        setWillNotDraw(false);
        Utils.init(getContext());
        mAnimator = new ChartAnimator();
        mDescription = new Description();
        mLegend = new Legend();
        mXAxis = new XAxis();
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(mNoDataTextColor);
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /** The paint for PAINT_INFO / PAINT_DESCRIPTION (and, in subclasses, their own paints); null otherwise. */
    public Paint getPaint(int which) {
        switch (which) {
            case PAINT_INFO: return mInfoPaint;
            case PAINT_DESCRIPTION: return mDescPaint;
            default: return null;
        }
    }

    public void setPaint(Paint p, int which) {
        if (which == PAINT_INFO) mInfoPaint = p;
        else if (which == PAINT_DESCRIPTION) mDescPaint = p;
    }

    public RectF getContentRect() { return mViewPortHandler.getContentRect(); }
    public void setMarker(IMarker marker) { mMarker = marker; }
    public IMarker getMarker() { return mMarker; }
    protected com.github.mikephil.charting.listener.OnChartGestureListener mGestureListener;
    protected com.github.mikephil.charting.listener.ChartTouchListener mChartTouchListener;
    public void setOnChartGestureListener(com.github.mikephil.charting.listener.OnChartGestureListener l) { mGestureListener = l; }
    public com.github.mikephil.charting.listener.OnChartGestureListener getOnChartGestureListener() { return mGestureListener; }
    public com.github.mikephil.charting.listener.ChartTouchListener getOnTouchListener() { return mChartTouchListener; }
    public boolean valuesToHighlight() { return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null; }
    public com.github.mikephil.charting.highlight.Highlight[] getHighlighted() { return mIndicesToHighlight; }
    public void highlightValues(com.github.mikephil.charting.highlight.Highlight[] highs) { mIndicesToHighlight = highs; invalidate(); }
    /** Draws the marker of each highlighted value (nothing is drawn here). */
    protected void drawMarkers(android.graphics.Canvas canvas) {}

    /** Sets the data, recomputes ranges and axes, and invalidates the view. */
    public void setData(T data) {
        mData = data;
        if (data == null) return;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() { return mData; }

    public void clear() { mData = null; invalidate(); }

    public void clearValues() { if (mData != null) mData.clearValues(); invalidate(); }

    public boolean isEmpty() { return mData == null || mData.getEntryCount() <= 0; }

    /** Recomputes what depends on the data (ranges, axis labels). */
    public abstract void notifyDataSetChanged();

    protected abstract void calcMinMax();

    protected abstract void calculateOffsets();

    public XAxis getXAxis() { return mXAxis; }
    public Legend getLegend() { return mLegend; }
    public Description getDescription() { return mDescription; }
    public void setDescription(Description desc) { mDescription = desc; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public ChartAnimator getAnimator() { return mAnimator; }
    public DataRenderer getRenderer() { return mRenderer; }
    public void setRenderer(DataRenderer renderer) { if (renderer != null) mRenderer = renderer; }
    public void setNoDataText(String text) { mNoDataText = text; }
    public String getNoDataText() { return mNoDataText; }
    /**
     * Only the field changes here, unlike the library, where this call recolours mInfoPaint;
     * mInfoPaint keeps the colour it was given in init().
     */
    public void setNoDataTextColor(int color) { mNoDataTextColor = color; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public boolean isTouchEnabled() { return mTouchEnabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighLightPerTapEnabled = enabled; }
    public boolean isHighlightPerTapEnabled() { return mHighLightPerTapEnabled; }
    public void setDrawMarkers(boolean enabled) { mDrawMarkers = enabled; }
    public boolean isDrawMarkersEnabled() { return mDrawMarkers; }
    public void setHardwareAccelerationEnabled(boolean enabled) { setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null); }
    /**
     * These three animate methods only invalidate. The library instead runs mAnimator over the
     * given durations. Here no animation runs and the durations are ignored.
     */
    public void animateX(int durationMillis) { invalidate(); }
    public void animateY(int durationMillis) { invalidate(); }
    public void animateXY(int durationMillisX, int durationMillisY) { invalidate(); }
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        setExtraLeftOffset(left); setExtraTopOffset(top); setExtraRightOffset(right); setExtraBottomOffset(bottom);
    }
    public void setExtraTopOffset(float offset) { mExtraTopOffset = Utils.convertDpToPixel(offset); }
    public void setExtraRightOffset(float offset) { mExtraRightOffset = Utils.convertDpToPixel(offset); }
    public void setExtraBottomOffset(float offset) { mExtraBottomOffset = Utils.convertDpToPixel(offset); }
    public float getExtraBottomOffset() { return mExtraBottomOffset; }
    public void setExtraLeftOffset(float offset) { mExtraLeftOffset = Utils.convertDpToPixel(offset); }
    public float getXChartMin() { return mXAxis.mAxisMinimum; }
    public float getXChartMax() { return mXAxis.mAxisMaximum; }
    public float getXRange() { return mXAxis.mAxisRange; }
    public float getYMin() { return mData == null ? 0f : mData.getYMin(); }
    public float getYMax() { return mData == null ? 0f : mData.getYMax(); }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            mViewPortHandler.setChartDimens(w, h);
            if (mData != null) notifyDataSetChanged();
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).layout(l, t, r, b);
    }
}
