/*
 * Draws a scrubbing marker on an MPAndroidChart line or bar chart and mirrors the selected point
 * into a Compose state map. The constructor styles paints for night or day mode and registers the
 * view as the chart's gesture listener, with highlighting driven by drag. While the user drags,
 * the chart calls refreshContent and then draw. On the first call of a gesture, refreshContent
 * locks onto one data set; draw paints a guide line, a dot and a time label in a band along the
 * bottom. onChartGestureEnd clears the map and the locked data set, so the next drag starts fresh.
 */
package com.newrelic.widget.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.MPPointF;


import app.analytics.AnalyticsEvents2;
import analytics.AnalyticsEvents;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class ChartMarkerView extends View implements IMarker, OnChartGestureListener {
    /**
     * True unless bit 0x20 of the constructor flags is set; draw uses it to choose between day and
     * hour text and the raw x value.
     */
    public final boolean showDateTime;
    public final IAxisValueFormatter formatter;

    /**
     * Data set locked for the current drag; null between gestures, which makes refreshContent
     * repeat its one-time setup.
     */
    public IDataSet dataSet;

    public Paint circlePaint;
    public Paint linePaint;
    public Paint datePaint;
    public Paint bgPaint;
    public BarLineChartBase chart;

    /**
     * Pixel position of the highlighted point, set by refreshContent; draw unboxes these, so
     * refreshContent must run before draw.
     */
    public Float xPos;
    public Float yPos;
    /**
     * Raw x of the highlighted entry, shown as text when showDateTime is false.
     */
    public float xValue;

    public String chartDay;
    public String chartHr;
    /**
     * Dimension resource in pixels, used around the label band and its second text line.
     */
    public final float padding;
    public float textY;
    /**
     * Height of the bottom band that holds the label: the rotated X-axis label height plus
     * padding.
     */
    public final float bottomInset;
    /**
     * Half the width of the label background, measured once from sample text in the constructor.
     */
    public final float labelHalfWidth;
    public float chartHeight;
    /**
     * Compose-observed map that receives the label, value, visible and color keys; it may be null,
     * and each write checks for that.
     */
    public final SnapshotStateMap<String, Object> selectedValueData;
    public final MPPointF offset;
    /**
     * Shared static formatters, built with the default locale when the class loads.
     */
    public static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("MMM dd yy hh:mm aaa", Locale.getDefault());
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aaa", Locale.getDefault());
    /**
     * Created on first use through getCal and reused for every conversion after that.
     */
    public final Lazy<Calendar> calendar;

    public Integer color;
    public Paint circleOutlinePaint;

    public ChartMarkerView(Context context, BarLineChartBase chart, SnapshotStateMap<String, Object> selectedValueData) {
        this(context, chart, selectedValueData, 0);
    }

    public ChartMarkerView(Context context, BarLineChartBase chart, SnapshotStateMap<String, Object> selectedValueData, int flags) {
        super(context, null, 0);
        // With flags 0, as the three-argument constructor passes, the bit is clear and date and
        // time are shown; flags 0x20 shows the raw x value instead.
        boolean showDateTime = (flags & 0x20) == 0;
        int nightMode;
        Configuration configuration;
        this.chart = chart;
        this.selectedValueData = selectedValueData;
        this.showDateTime = showDateTime;
        calendar = LazyKt.lazy(new ChartMarkerViewCal2());
        offset = MPPointF.getInstance();
        formatter = this.chart.getAxisLeft().getValueFormatter();
        chartDay = "";
        chartHr = "";
        // Must be set before bottomInset and labelHalfWidth, which both add it.
        padding = getResources().getDimension(2131165916);
        bottomInset = this.chart.getXAxis().mLabelRotatedHeight + padding;
        // On Android 10 and up, keeps force-dark from recolouring the marker, since its colours
        // are chosen explicitly below.
        if (Build.VERSION.SDK_INT >= 29) {
            setForceDarkAllowed(false);
        }
        Resources resources = context.getResources();
        if (resources == null || (configuration = resources.getConfiguration()) == null) {
            nightMode = 0;
        } else {
            // Masking uiMode with 48 keeps the night bits, and 32 means night mode is on; missing
            // resources or configuration count as day.
            nightMode = configuration.uiMode & 48;
        }
        int accentColor;
        int foregroundColor;
        int backgroundColor;
        int backgroundAlpha;
        // Night uses a more translucent label background (alpha 150) than day (alpha 250).
        if (nightMode == 32) {
            accentColor = ContextCompat.getColor(context, 2131099737);
            foregroundColor = ContextCompat.getColor(context, 2131099739);
            backgroundColor = ContextCompat.getColor(context, 2131099735);
            backgroundAlpha = 150;
        } else {
            accentColor = ContextCompat.getColor(context, 2131099738);
            foregroundColor = ContextCompat.getColor(context, 2131099740);
            backgroundColor = ContextCompat.getColor(context, 2131099736);
            backgroundAlpha = 250;
        }
        Paint paint = new Paint();
        circlePaint = paint;
        paint.setColor(accentColor);
        Paint paint2 = new Paint();
        bgPaint = paint2;
        paint2.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint.setColor(backgroundColor);
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(false);
        bgPaint.setAlpha(backgroundAlpha);
        // Soft shadow in the accent colour, shifted 2 px down, under the label box.
        bgPaint.setShadowLayer(2f, 0f, 2f, accentColor);
        Paint paint6 = new Paint();
        datePaint = paint6;
        paint6.setColor(foregroundColor);
        datePaint.setAntiAlias(true);
        datePaint.setTextSize(context.getResources().getDimensionPixelSize(2131166009));

        datePaint.setTextAlign(Paint.Align.CENTER);
        Paint paint7 = new Paint();
        linePaint = paint7;
        paint7.setColor(foregroundColor);
        linePaint.setStrokeWidth(4f);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circleOutlinePaint = new Paint();
        circleOutlinePaint.setStyle(Paint.Style.STROKE);
        circleOutlinePaint.setColor(foregroundColor);
        circleOutlinePaint.setStrokeWidth(2f);
        circleOutlinePaint.setStrokeCap(Paint.Cap.ROUND);
        circleOutlinePaint.setDither(true);
        circleOutlinePaint.setShadowLayer(2f, 0f, 2f, accentColor);

        getOffset().x = 0f;

        // Registering as gesture listener lets onChartGestureEnd reset the marker after each drag.
        this.chart.setOnChartGestureListener(this);
        // Highlights follow a drag but not a single tap, so the marker appears only while
        // scrubbing.
        this.chart.setHighlightPerDragEnabled(true);
        this.chart.setHighlightPerTapEnabled(false);
        ChartTouchListener onTouchListener = this.chart.getOnTouchListener();
        if (onTouchListener instanceof BarLineChartTouchListener) {
            BarLineChartTouchListener barLineChartTouchListener = (BarLineChartTouchListener) onTouchListener;
            // Sets how far a finger must move before the touch counts as a drag.
            barLineChartTouchListener.setDragTriggerDistance(10f);
        }
        // Half the width of a sample time label plus padding
        Rect rect = new Rect();
        datePaint.getTextBounds("_12:55 AM_", 0, 10, rect);
        // If the sample text measures 100 px wide and padding is 8 px, labelHalfWidth is 8 + 50 =
        // 58, so the label box spans 116 px around the guide line.
        labelHalfWidth = padding + ((float) rect.width() / 2f);
    }

    private final Calendar getCal() {
        return calendar.getValue();
    }

    /**
     * Walks up from the chart's parent and returns the first ViewGroup ancestor, or null when
     * there is none.
     */
    private final ViewGroup getViewGroup() {
        ViewParent parent = chart.getParent();
        while (parent != null) {
            if (parent instanceof ViewGroup) {
                return (ViewGroup) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    private final void setParentScrollEnabled(boolean enabled) {
        ViewGroup viewGroup = getViewGroup();
        if (viewGroup != null) {
            // Passing false again lets that ancestor intercept touches, for example to scroll.
            viewGroup.requestDisallowInterceptTouchEvent(!enabled);
        }
    }

    /**
     * Called by the chart for each new highlight during a drag. Setup runs only while dataSet is
     * null, once per gesture. Every call stores the draw position. With a data set locked, it also
     * turns the entry's x into a date and publishes the label, the formatted y with date,
     * visibility and colour to selectedValueData.
     */
    @Override
    public final void refreshContent(Entry entry, Highlight highlight) {
        if (dataSet == null) {
            chartHeight = (float) chart.getHeight();
            int i = 0;
            // Baseline for the first text line sits in the middle of the bottom band; a height of
            // 400 and an inset of 40 give 380.
            textY = chartHeight - (bottomInset / 2f);
            // Only the touched data set stays highlighted
            for (Object obj : chart.getData().getDataSets()) {
                int next = i + 1;
                // Guards against the index counter wrapping past Integer.MAX_VALUE.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                IDataSet set = (IDataSet) obj;
                // Highlighting stays on only for the set at the highlight's index, so other sets
                // show no highlight during this drag.
                boolean isTouched = i == highlight.getDataSetIndex();
                ((BaseDataSet) set).setHighlightEnabled(isTouched);
                i = next;
            }
            dataSet = chart.getData().getDataSetByIndex(highlight.getDataSetIndex());
            chart.setDragYEnabled(false);
            IDataSet currentDataSet = dataSet;
            color = currentDataSet != null ? ((BaseDataSet) currentDataSet).getColor() : null;
            // The dot takes the data set colour, or a fixed grey when no set was found.
            circlePaint.setColor(color != null ? color.intValue() : -7829368);
        }
        // Updated on every call, not only the first, so the dot follows the finger.
        xPos = highlight.getDrawX();
        yPos = highlight.getDrawY();
        IDataSet selectedDataSet = dataSet;
        if (selectedDataSet != null) {
            this.xValue = entry.getX();
            Calendar cal = getCal();
            // The entry x is added to a fixed constant and the sum is read as epoch milliseconds;
            // the cast to long drops any fraction of x.
            cal.setTimeInMillis((long) this.xValue + 1_444_444_444_444L);
            chartDay = dateFormat.format(Long.valueOf(getCal().getTimeInMillis()));
            chartHr = timeFormat.format(Long.valueOf(getCal().getTimeInMillis()));
            String format = fullDateFormat.format(Long.valueOf(getCal().getTimeInMillis()));
            SnapshotStateMap<String, Object> snapshotStateMap = this.selectedValueData;
            if (snapshotStateMap != null) {
                snapshotStateMap.put("label", ((BaseDataSet) selectedDataSet).getLabel());
            }
            if (snapshotStateMap != null) {
                // Fills a format resource with the y value formatted by the left axis formatter
                // and the full date string.
                snapshotStateMap.put("value", getContext().getString(2131886887, this.formatter.getFormattedValue(entry.getY(), this.chart.getAxisLeft()), format));
            }
            if (snapshotStateMap != null) {
                snapshotStateMap.put("visible", Boolean.TRUE);
            }
            if (snapshotStateMap != null) {
                snapshotStateMap.put("color", ((BaseDataSet) selectedDataSet).getColor());
            }
        }
    }

    /**
     * Paints at chart x f: a vertical line from the top down to the label band, a 13 px outline
     * ring under a 12 px filled dot at the stored highlight, and a rounded label box spanning the
     * bottom band. posY is unused, and the canvas state is restored afterward.
     */
    @Override
    public final void draw(Canvas canvas, float f, float posY) {
        int save = canvas.save();
        canvas.drawLine(f, 0f, f, chartHeight - bottomInset, linePaint);
        canvas.drawCircle(xPos, yPos, 13f, circleOutlinePaint);
        canvas.drawCircle(xPos, yPos, 12f, circlePaint);
        // Used only when showDateTime is false.
        String valueOf = String.valueOf(xValue);
        datePaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawRoundRect(f - labelHalfWidth, chartHeight - bottomInset, f + labelHalfWidth, chartHeight, 4f, 4f, bgPaint);
        if (this.showDateTime) {
            canvas.drawText(chartDay, f, this.textY, datePaint);
            // The hour line sits one padding above the bottom edge, below the day line at textY.
            canvas.drawText(chartHr, f, this.chartHeight - this.padding, datePaint);
        } else {
            canvas.drawText(valueOf, f, this.textY, datePaint);
        }
        canvas.restoreToCount(save);
    }

    /**
     * On finger up or cancel, records an analytics event, puts the hint text back and hides the
     * value, clears the locked data set and any highlight, and turns highlighting on again for
     * every set. Parent scrolling is re-enabled at every gesture end, not only on up or cancel.
     */
    @Override
    public final void onChartGestureEnd(MotionEvent event, ChartTouchListener.ChartGesture lastPerformedGesture) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            AnalyticsEvents2.recordEvent(AnalyticsEvents.VISUALIZATION_SCRUBBED);
            SnapshotStateMap<String, Object> snapshotStateMap = this.selectedValueData;
            if (snapshotStateMap != null) {
                snapshotStateMap.put("label", "Tap and drag on chart to display values");
            }
            if (snapshotStateMap != null) {
                snapshotStateMap.put("value", "");
            }
            if (snapshotStateMap != null) {
                snapshotStateMap.put("visible", Boolean.FALSE);
            }
            // Clearing this makes the next refreshContent lock a data set again.
            dataSet = null;
            if (chart.getHighlighted() != null) {
                chart.highlightValues(null);
            }
            Iterator it = chart.getData().getDataSets().iterator();
            while (it.hasNext()) {
                ((BaseDataSet) (IDataSet) it.next()).setHighlightEnabled(true);
            }
        }
        setParentScrollEnabled(true);
    }

    /**
     * The remaining gesture callbacks are required by the interface and do nothing.
     */
    @Override
    public final void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public final void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public final void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public final void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public final void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public final void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public final void onChartTranslate(MotionEvent me, float dX, float dY) {
    }

    public final Paint getBgPaint() {
        return bgPaint;
    }

    public final BarLineChartBase getChart() {
        return chart;
    }

    public final String getChartDay() {
        return chartDay;
    }

    public final String getChartHr() {
        return chartHr;
    }

    public final Paint getCircleOutlinePaint() {
        return circleOutlinePaint;
    }

    public final Paint getCirclePaint() {
        return circlePaint;
    }

    public final Integer getColor() {
        return color;
    }

    public final IDataSet getDataSet() {
        return dataSet;
    }

    public final Paint getDatePaint() {
        return datePaint;
    }

    public final IAxisValueFormatter getFormatter() {
        return formatter;
    }

    public final Paint getLinePaint() {
        return linePaint;
    }

    public MPPointF getOffset() {
        return offset;
    }

    /**
     * Returns the same offset for any point, so placement never depends on the position.
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return getOffset();
    }

    public final SnapshotStateMap<String, Object> getSelectedValueData() {
        return selectedValueData;
    }

    public final Float getXPos() {
        return xPos;
    }

    public final float getXValue() {
        return xValue;
    }

    public final Float getYPos() {
        return yPos;
    }

    public final void setBgPaint(Paint bgPaint) {
        this.bgPaint = bgPaint;
    }

    /**
     * Replacing the chart does not move the gesture listener or recompute the formatter and insets
     * taken from the first chart.
     */
    public final void setChart(BarLineChartBase chart) {
        this.chart = chart;
    }

    public final void setChartDay(String chartDay) {
        this.chartDay = chartDay;
    }

    public final void setChartHr(String chartHr) {
        this.chartHr = chartHr;
    }

    public final void setCircleOutlinePaint(Paint circleOutlinePaint) {
        this.circleOutlinePaint = circleOutlinePaint;
    }

    public final void setCirclePaint(Paint circlePaint) {
        this.circlePaint = circlePaint;
    }

    public final void setColor(Integer color) {
        this.color = color;
    }

    /**
     * Setting null makes the next refreshContent repeat its setup.
     */
    public final void setDataSet(IDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public final void setDatePaint(Paint datePaint) {
        this.datePaint = datePaint;
    }

    public final void setLinePaint(Paint linePaint) {
        this.linePaint = linePaint;
    }

    public final void setXPos(Float xPos) {
        this.xPos = xPos;
    }

    public final void setXValue(float xValue) {
        this.xValue = xValue;
    }

    public final void setYPos(Float yPos) {
        this.yPos = yPos;
    }
}
