/*
 * Draws a value box over a chart for the highlighted entry. a() fills up to three slots of
 * parallel arrays (value text, date text, dot and ring colors) from the chart's data and sets the
 * box's position and height; b() then paints those slots onto a canvas. b() only reads state that
 * a() leaves behind, so a() must run for a highlight before b() draws it. a() stops the nearest
 * parent ViewGroup from intercepting touches so a drag stays on the chart, and c() lifts that
 * block and, on ACTION_UP or ACTION_CANCEL, hands null to the chart's g when a highlight is set.
 */
package com.newrelic.widget.temporary;

import kotlin.Lazy;
import kotlin.LazyKt;

import M9.p_2;
import M9.r_2;

import Y.d_2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;

import e0.b;
import e0.c_2;

import g0.f_2;

import format.TimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;

public final class ValueMarkerView extends View implements d_2, c_2 {
    public final X.d_2 chart;
    public Entry highlightedEntry;
    public final Paint dotPaint;
    public final Paint ringPaint;
    public final Paint labelPaint;
    public final Paint subLabelPaint;
    public final Paint backgroundPaint;
    /**
     * Mirrors the last value passed to setParentScrollEnabled; a() checks it so the parent is only
     * blocked once per gesture.
     */
    public boolean parentScrollEnabled;
    public final Lazy mFormat$delegate;
    public final Calendar calendar;
    public final int labelWidth;
    public int chartWidth;
    public int chartHeight;
    public final int lineHeight;
    public final int rowHeight;
    /**
     * Set by a() when any matched data set's label matches "One" or "Yesterday"; b() then switches
     * to the two-line-per-row layout.
     */
    public boolean relativeDay;
    public int yOffset;
    public final int markerWidth;
    public int markerHeight;
    /**
     * Number of slot positions walked by a(), including cleared ones; b() draws that many rows and
     * a() uses it to pick the vertical offset.
     */
    public int entryCount;
    /**
     * b() translates the canvas by this object's b and c fields, which a() sets as the box's x and
     * y.
     */
    public g0.c_2 offset;
    public String dateLabel;
    /**
     * Loop counters kept as fields; b() resets them at the start of every draw.
     */
    public int rowIndex;
    public int drawIndex;
    /**
     * The four arrays share one slot index: slot i holds the colors and labels for the i-th
     * element a() walks.
     */
    public final int[] ringColors;
    public final int[] dotColors;
    public final String[] topLabels;
    public final String[] bottomLabels;

    public ValueMarkerView(Context context, X.d_2 chart) {
        super(context, null, 0);
        this.chart = chart;
        this.offset = new g0.c_2();
        this.dateLabel = "";
        this.parentScrollEnabled = true;
        this.mFormat$delegate = LazyKt.lazy(ValueMarkerView$mFormat$2.INSTANCE);
        if (Build.VERSION.SDK_INT >= 29) {
            J0.a_2.n(this);
        }

        int circleColor = ContextCompat.getColor(context, 2131100649);
        int bgColor = ContextCompat.getColor(context, 2131100648);
        this.offset = new g0.c_2(20.0F);
        // Highlighting follows drags only; a tap does not highlight.
        chart.setOnChartGestureListener((c_2) this);
        chart.setHighlightPerDragEnabled(true);
        chart.setHighlightPerTapEnabled(false);
        b touchListener = chart.getOnTouchListener();
        if (touchListener instanceof e0.a_2) {
            ((e0.a_2) touchListener).z = f_2.c(10.0F);
        }

        // Every text paint is left-aligned, so x positions in b() mark where text starts.
        Paint paint = new Paint();
        Paint.Align align = Paint.Align.LEFT;
        paint.setTextAlign(align);
        this.dotPaint = paint;
        paint = new Paint();
        paint.setTextAlign(align);
        paint.setColor(circleColor);
        this.ringPaint = paint;
        paint = new Paint();
        paint.setColor(circleColor);
        this.labelPaint = paint;
        paint = new Paint();
        paint.setColor(circleColor);
        paint.setAlpha(150);
        this.subLabelPaint = paint;
        paint.setTextSize((float) context.getResources().getDimensionPixelSize(2131166009));
        paint = new Paint();
        paint.setColor(bgColor);
        paint.setAntiAlias(true);
        paint.setDither(false);
        this.backgroundPaint = paint;
        paint = this.labelPaint;
        paint.setTextSize((float) context.getResources().getDimensionPixelSize(2131165998));
        align = Paint.Align.LEFT;
        paint.setTextAlign(align);
        this.labelPaint.setElegantTextHeight(true);
        this.calendar = Calendar.getInstance();
        Rect bounds = new Rect();
        // labelWidth is the width of "MM" in the sub-label paint and serves as the horizontal
        // unit: circles sit at labelWidth and text starts at twice that.
        this.subLabelPaint.getTextBounds("MM", 0, 2, bounds);
        this.labelWidth = bounds.width();
        paint = this.labelPaint;
        // Calling getMFormat here builds the lazy format during construction.
        String sampleDate = this.getMFormat().format(this.calendar.getTimeInMillis());

        // bounds now holds the sample date's extent, so lines below measure from the date text,
        // not from "MM".
        paint.getTextBounds(sampleDate, 0, ((CharSequence) sampleDate).length(), bounds);
        // With a date text height of 20 px, lineHeight is 24 and rowHeight 42.
        this.lineHeight = (int) (bounds.height() * 1.2);
        // These can still be 0 if the chart has no size yet; a() reads them again when either is
        // 0.
        this.chartWidth = chart.getWidth();
        this.chartHeight = chart.getHeight();
        // Two label widths of margin plus the width of one formatted date, so the box fits a date
        // line.
        this.markerWidth = this.labelWidth * 2 + bounds.width();
        // Three slots, so the loop in a() may yield at most three elements or the array writes run
        // past the end.
        this.ringColors = new int[3];
        this.dotColors = new int[3];
        this.topLabels = new String[3];
        this.bottomLabels = new String[3];
        this.rowHeight = (int) (bounds.height() * 2.1);
    }

    private final SimpleDateFormat getMFormat() {
        return (SimpleDateFormat) this.mFormat$delegate.getValue();
    }

    /**
     * Walks up from the chart's parent and returns the first ViewGroup found, or null when the
     * chain ends without one.
     */
    private final ViewGroup getViewGroup() {
        Object parent = this.chart.getParent();

        while (parent != null) {
            if (parent instanceof ViewGroup) {
                return (ViewGroup) parent;
            }

            parent = ((ViewParent) parent).getParent();
        }

        return null;
    }

    /**
     * requestDisallowInterceptTouchEvent(true) keeps the parent from taking the touch stream, so
     * passing false here blocks parent scrolling until it is passed true again.
     */
    private final void setParentScrollEnabled(boolean value) {
        ViewGroup viewGroup = this.getViewGroup();
        if (viewGroup != null) {
            viewGroup.requestDisallowInterceptTouchEvent(!value);
        }

        this.parentScrollEnabled = value;
    }

    public final X.b getChart() {
        return this.chart;
    }

    /**
     * Returns the same object a() mutates, so callers see later position changes.
     */
    public g0.c_2 getOffset() {
        return this.offset;
    }

    /**
     * Rebuilds all marker state for a new highlight: resets the x offset, the labels and
     * entryCount, refills each slot from the data sets the sequence yields, then sizes the box and
     * picks its vertical offset.
     */
    @Override
    public final void a(Entry entry, b0.c_2 highlight) {
        this.relativeDay = false;
        g0.c_2 markerOffset = this.offset;
        // Default x is 10, near the left edge; the right-edge case overrides it.
        markerOffset.b = 10.0F;
        if (this.chartWidth == 0 || this.chartHeight == 0) {
            this.chartWidth = this.chart.getWidth();
            this.chartHeight = this.chart.getHeight();
        }

        // Highlight on the left half: draw the marker at the right edge of the chart
        if (highlight.i < this.chartWidth * 0.5) {
            // With chartWidth 1000 and markerWidth 200 the box starts at x 795.
            markerOffset.b = (float) this.chartWidth - (this.markerWidth + 5);
        }

        if (this.parentScrollEnabled) {
            this.setParentScrollEnabled(false);
        }

        kotlin.collections.b.W0((Iterable) ((Z.c_2) this.chart.getData()).i, 3);
        // Only unshifted data sets write dateLabel, so it stays empty when every match is a "One"
        // or "Yesterday" series.
        this.dateLabel = "";
        this.entryCount = 0;
        int dataSetCount = ((Z.c_2) this.chart.getData()).c();
        Iterable dataSets = (Iterable) ((Z.c_2) this.chart.getData()).i;
        int index = 0;

        for (Iterator iterator = kotlin.sequences.b.u(kotlin.sequences.b.g(kotlin.sequences.b.g(kotlin.sequences.b.g(kotlin.sequences.b.g(
                new p_2(dataSets, 1), ValueMarkerView$refreshContent$1.INSTANCE),
                ValueMarkerView$refreshContent$2.INSTANCE), ValueMarkerView$refreshContent$3.INSTANCE),
                ValueMarkerView$refreshContent$4.INSTANCE), 3).iterator(); iterator.hasNext();) {
            Object element = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                r_2.Z();
                throw null;
            }

            // The matched branch reads element 0 of the list returned for the highlighted entry's
            // x; otherwise the slot is cleared so no data from an earlier highlight is drawn.
            d0.a_2 dataSet = (d0.a_2) element;
            float xValue = entry.a();
            Z.f_2 lineDataSet = (Z.f_2) dataSet;
            if (kotlin.collections.b.u0(0, lineDataSet.f(xValue)) != null) {
                this.highlightedEntry = (Entry) lineDataSet.f(entry.a()).get(0);
                int labelIndex = this.entryCount;
                a0.d_2 formatter = this.chart.getAxisLeft().f();
                Entry highlighted = this.highlightedEntry;
                Object data = highlighted.k;
                // Uses the Float stored in the entry's k field when one is present, otherwise b();
                // any non-Float in k makes the cast throw.
                this.topLabels[labelIndex] = formatter.a(data != null ? ((Float) data).floatValue() : highlighted.b());
                this.dotColors[this.entryCount] = lineDataSet.d();
                // -1 is opaque white as an ARGB int; cleared slots get 0, fully transparent, so
                // their circles draw nothing visible.
                this.ringColors[this.entryCount] = -1;
                double entryX = this.highlightedEntry.a();

                SimpleDateFormat timeFormat = TimeFormatter.timeFormat;
                // Entry x values are stored relative to a fixed epoch offset
                this.calendar.setTimeInMillis((long) (entryX + 1.444444444444E12));
                String label = lineDataSet.c;
                if (label != null && kotlin.text.c_2.L(label, "One", false)) {
                    this.relativeDay = true;
                    // A matched "One" series is moved back 168 hours, seven days, and a
                    // "Yesterday" series 24 hours, before its date line is formatted.
                    this.calendar.add(Calendar.HOUR, -168);
                    this.bottomLabels[this.entryCount] = this.getMFormat().format(this.calendar.getTimeInMillis());
                } else if (label != null && kotlin.text.c_2.L(label, "Yesterday", false)) {
                    this.relativeDay = true;
                    this.calendar.add(Calendar.HOUR, -24);
                    this.bottomLabels[this.entryCount] = this.getMFormat().format(this.calendar.getTimeInMillis());
                } else {
                    // Several unshifted matches each overwrite dateLabel, so the last one wins.
                    this.dateLabel = this.getMFormat().format(this.calendar.getTimeInMillis());
                    this.bottomLabels[this.entryCount] = this.getMFormat().format(this.calendar.getTimeInMillis());
                }
            } else {
                this.topLabels[this.entryCount] = null;
                this.bottomLabels[this.entryCount] = null;
                this.dotColors[this.entryCount] = 0;
                this.ringColors[this.entryCount] = 0;
            }

            // entryCount follows the position in the sequence, not the number of matches, so each
            // slot lines up with its data set's order. A data set with no match has its slot
            // cleared.
            this.entryCount = nextIndex;
            index = nextIndex;
        }

        // With a dataSetCount of 2, lineHeight 24 and rowHeight 42, the height is 2 × 2.6 × 24 +
        // 42 = 166.8, truncated to 166.
        this.markerHeight = (int) (Math.min(3, dataSetCount) * 2.6 * this.lineHeight + this.rowHeight);
        // With chartHeight 600, one slot puts the box 200 px down, two slots 120 px, and zero or
        // three slots keep it at the top.
        int count = this.entryCount;
        if (count != 1) {
            if (count != 2) {
                markerOffset.c = 0.0F;
            } else {
                markerOffset.c = this.chartHeight / 5.0F;
            }
        } else {
            markerOffset.c = this.chartHeight / 3.0F;
        }

    }

    /**
     * Draws the box at the offset a() chose. save and restoreToCount keep the translation from
     * leaking into the rest of the chart's drawing.
     */
    @Override
    public final void b(Canvas canvas, float posX) {
        this.drawIndex = 0;
        this.yOffset = 0;
        int saveCount = canvas.save();
        canvas.translate(this.offset.b, this.offset.c);
        canvas.drawRoundRect(0.0F, 0.0F, this.markerWidth, this.markerHeight, 4.0F, 4.0F, this.backgroundPaint);
        // Per-row layout: each slot gets a circle, a value line and a date line. For slot 1 with
        // rowHeight 42 and lineHeight 24, yOffset is 37, the circle centre is at 37 × 1.2 + 70.8 =
        // 115.2, the value baseline at 115 and the date baseline at 139.
        if (this.relativeDay) {
            while (this.drawIndex < this.entryCount) {
                this.yOffset = (int) (this.drawIndex * this.rowHeight * 0.9);
                this.dotPaint.setColor(this.dotColors[this.drawIndex]);
                this.ringPaint.setColor(this.ringColors[this.drawIndex]);
                float circleX = this.labelWidth;
                double rowTop = this.drawIndex * this.lineHeight * 1.2 + (double) this.rowHeight;
                // The ring is drawn at 0.4 × lineHeight and the dot on top at 0.35, so only a thin
                // border of ring color shows; with lineHeight 24 the radii are 9.6 and 8.4.
                canvas.drawCircle(circleX, (float) (this.yOffset * 1.2 + rowTop), (float) (this.lineHeight * 0.4), this.ringPaint);
                canvas.drawCircle(circleX, (float) (this.yOffset * 1.2 + rowTop), (float) (this.lineHeight * 0.35), this.dotPaint);
                String topLabel = this.topLabels[this.drawIndex];
                // Empty strings stand in for cleared slots so drawText never receives null.
                if (topLabel == null) {
                    topLabel = "";
                }

                float textX = circleX * 2.0F;
                double textTop = this.drawIndex * this.lineHeight * 1.5 + (double) this.rowHeight;
                canvas.drawText(topLabel, textX, (float) (textTop + this.yOffset), this.labelPaint);
                String bottomLabel = this.bottomLabels[this.drawIndex];
                if (bottomLabel == null) {
                    bottomLabel = "";
                }

                double bottomTop = this.drawIndex * this.lineHeight * 1.5 + (double) this.rowHeight + (double) this.lineHeight;
                canvas.drawText(bottomLabel, textX, (float) (bottomTop + this.yOffset), this.subLabelPaint);
                this.drawIndex++;
            }
        } else {
            // Header layout: the shared date is drawn once at the top, then one value line per
            // slot.
            this.drawIndex = 0;
            this.rowIndex = 1;
            this.yOffset = 0;
            this.subLabelPaint.setTextAlign(Paint.Align.LEFT);
            double lineHeight = this.lineHeight;
            // With lineHeight 24 the header starts 4.8 px left of the circle column, at y 38.4.
            canvas.drawText(this.dateLabel, (float) (this.labelWidth - 0.2 * lineHeight), (float) (lineHeight * 1.6), this.subLabelPaint);
            while (this.drawIndex < this.entryCount) {
                // rowIndex starts at 1, so even the first row sits one step below the header: with
                // rowHeight 42, yOffset is 37 and slot 0's circle centre lands at 0.8 × 42 + 37 =
                // 70.6, its text baseline at 79.
                this.yOffset = (int) (this.rowIndex * this.rowHeight * 0.9);
                this.dotPaint.setColor(this.dotColors[this.drawIndex]);
                this.ringPaint.setColor(this.ringColors[this.drawIndex]);
                float circleX = this.labelWidth;
                double rowTop = this.drawIndex * this.lineHeight;
                double firstRow = this.rowHeight * 0.8;
                canvas.drawCircle(circleX, (float) (rowTop + firstRow + this.yOffset), (float) (lineHeight * 0.4), this.ringPaint);
                canvas.drawCircle(circleX, (float) (firstRow + this.drawIndex * this.lineHeight + this.yOffset), (float) (lineHeight * 0.35), this.dotPaint);
                String topLabel = this.topLabels[this.drawIndex];
                if (topLabel == null) {
                    topLabel = "";
                }

                canvas.drawText(topLabel, circleX * 2.0F, this.drawIndex * this.lineHeight + this.rowHeight + this.yOffset, this.labelPaint);
                this.rowIndex++;
                this.drawIndex++;
            }
        }

        canvas.restoreToCount(saveCount);
    }

    /**
     * Parent scrolling is re-enabled for every event passed in, whatever its action, undoing the
     * block set in a().
     */
    @Override
    public final void c(MotionEvent me) {
        // Action codes 1 and 3 are ACTION_UP and ACTION_CANCEL.
        if (me.getAction() == 1 || me.getAction() == 3) {
            X.c_2 chartBase = this.chart;
            if (chartBase.getHighlighted() != null) {
                chartBase.g(null);
            }
        }

        this.setParentScrollEnabled(true);
    }

}
