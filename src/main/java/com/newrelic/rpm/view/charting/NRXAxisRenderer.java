/*
 * Draws the bottom time axis for both charts: each label is split at its dash into a date line and
 * a time line stacked below the content area, with room reserved in computeSize. It also draws
 * vertical limit lines across the content height, labelling only those whose text mentions
 * Daylight Saving Time. Label paint settings are reloaded from the axis on each renderAxisLabels
 * call, and drawLabel restores the alignment it overrides. Static text buffers are shared by all
 * instances and reused for every label.
 */
package com.newrelic.rpm.view.charting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class NRXAxisRenderer extends XAxisRenderer {
    /**
     * Typed reference to the same axis given to super, which stores it as mAxis.
     */
    protected XAxis mXAxis;
    private Context mContext;
    private static float timeLabelYOffset;

    /**
     * Static scratch objects filled by drawLabel for each label, shared by every instance instead
     * of allocating per draw.
     */
    private static Rect mDrawTextRectBuffer = new Rect();
    private static Paint.FontMetrics mFontMetricsBuffer = new Paint.FontMetrics();

    protected Path mRenderGridLinesPath = new Path();
    /**
     * Reallocated by renderGridLines whenever the entry count changes; holds x,y pairs.
     */
    protected float[] mRenderGridLinesBuffer = new float[2];
    protected float[] mRenderLimitLinesBuffer = new float[2];
    /**
     * Four values: x and top, then x and bottom, of one vertical limit line.
     */
    float[] mLimitLineSegmentsBuffer = new float[4];
    private Path mLimitLinePath = new Path();

    /**
     * Constructor.
     *  @param viewPortHandler the ViewPortHandler
     * @param xAxis           the associated x-axis.
     * @param trans
     */
    public NRXAxisRenderer(Context context, ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        this.mContext = context;
        this.mXAxis = xAxis;
        // Starting paint values; renderAxisLabels later overwrites colour, typeface and size from
        // the axis before each draw.
        this.mAxisLabelPaint.setColor(Color.BLACK);
        this.mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);

        this.mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    @Override
    protected void computeSize() {

        String longest = mXAxis.getLongestLabel();

        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());

        FSize labelSize = Utils.calcTextSize(mAxisLabelPaint, longest);

        float labelWidth = labelSize.width;
        // Reserves three text lines of height so the two-line labels from drawLabel fit below the
        // chart; the width still comes from the single longest label.
        float labelHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q") * 3;

        // With a rotation angle of 0 the rotated size equals labelWidth by labelHeight.
        FSize labelRotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(labelWidth, labelHeight, mXAxis.getLabelRotationAngle());

        mXAxis.mLabelWidth = Math.round(labelWidth);
        mXAxis.mLabelHeight = Math.round(labelHeight);
        mXAxis.mLabelRotatedWidth = Math.round(labelRotatedSize.width);
        mXAxis.mLabelRotatedHeight = Math.round(labelRotatedSize.height);
        // Both FSize objects go back to the library pool only after their values are copied into
        // the axis.
        FSize.recycleInstance(labelRotatedSize);
        FSize.recycleInstance(labelSize);
    }

    @Override
    public void renderAxisLabels(Canvas c) {

        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled())
            return;

        float yoffset = mXAxis.getYOffset();

        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());

        mAxisLabelPaint.setColor(mXAxis.getTextColor());

        // Pooled point used as the label anchor, recycled at the end of this method.
        MPPointF pointF = MPPointF.getInstance(0f, 0f);
        if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {

            pointF.x = 0.5f;
            pointF.y = 0.9f;

            drawLabels(c, mViewPortHandler.contentTop() - yoffset, pointF);

        } else if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE) {

            pointF.x = 0.5f;
            pointF.y = 1.0f;

            drawLabels(c, yoffset + mViewPortHandler.contentTop() + mXAxis.mLabelRotatedHeight, pointF);

        } else if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {

            pointF.x = 0.5f;
            pointF.y = 0.0f;

            // The position both charts use: labels start yoffset below the content bottom, and
            // drawLabel adds one and two line heights below that.
            drawLabels(c, yoffset + mViewPortHandler.contentBottom(), pointF);

        } else if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) {

            pointF.x = 0.5f;
            pointF.y = 0.0f;

            drawLabels(c, mViewPortHandler.contentBottom() - yoffset - mXAxis.mLabelRotatedHeight, pointF);

        } else { // BOTH SIDED

            pointF.x = 0.5f;
            pointF.y = 1.0f;

            drawLabels(c, mViewPortHandler.contentTop() - yoffset, pointF);

            pointF.x = 0.5f;
            pointF.y = 0.0f;

            drawLabels(c, yoffset + mViewPortHandler.contentBottom(), pointF);
        }

        MPPointF.recycleInstance(pointF);
    }

    @Override
    public void renderAxisLine(Canvas c) {

        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled())
            return;

        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());

        // top line
        if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(),
                    mViewPortHandler.contentTop(), mAxisLinePaint);
        }

        // bottom line
        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mViewPortHandler.contentRight(),
                    mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
    }

    /** draws the x-axis labels to the screen
     *
     * @param pos the y-position to draw the labels at
     * @param outPoint a reusable MPPointF
     */
    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF outPoint) {
        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();

        // Holds x,y pairs; only the x slots are filled and y stays 0, since only pixel x is used.
        float[] positions = new float[mXAxis.mEntryCount * 2];

        for (int i = 0; i < positions.length; i += 2) {

            // only fill x values
            if (centeringEnabled) {
                // The position comes from the centred entry, while the label text below is still
                // formatted from the matching mEntries value.
                positions[i] = mXAxis.mCenteredEntries[i / 2];
            } else {
                positions[i] = mXAxis.mEntries[i / 2];
            }
        }
        // Converts the values to screen pixels in place.
        mTrans.pointValuesToPixel(positions);

        for (int i = 0; i < positions.length; i += 2) {
            float x = positions[i];

            float labelWidth = 100;
            // Labels whose pixel x falls outside the content area horizontally are skipped.
            if (mViewPortHandler.isInBoundsX(x)) {

                String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2], mXAxis);

                // Both charts turn this option off, so x is normally used unchanged.
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {

                    // avoid clipping of the last
                    if (i / 2 == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                        labelWidth = Utils.calcTextWidth(mAxisLabelPaint, label);

                        // For example, a last label 80 px wide with a right offset of 30 px
                        // exceeds 60, so if it would pass the chart width it moves left by 40 px.
                        if (labelWidth > mViewPortHandler.offsetRight() * 2
                                && x + labelWidth > mViewPortHandler.getChartWidth()) // right
                            // edge
                            // clipping
                            x -= labelWidth / 2;

                        // avoid clipping of the first
                    } else if (i == 0) {

                        labelWidth = Utils.calcTextWidth(mAxisLabelPaint, label);
                        x += labelWidth / 2;
                    }
                }

                drawLabel(c, label, labelWidth, x, pos, outPoint, labelRotationAngleDegrees);
            }
        }
    }

    @Override
    public void renderGridLines(Canvas c) {

        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
            return;

        // mAxis is the axis passed to super, the same object as mXAxis.
        if (mRenderGridLinesBuffer.length != mAxis.mEntryCount * 2) {
            mRenderGridLinesBuffer = new float[mXAxis.mEntryCount * 2];
        }

        float[] positions = mRenderGridLinesBuffer;

        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = mXAxis.mEntries[i / 2];
            positions[i + 1] = mXAxis.mEntries[i / 2];
        }

        mTrans.pointValuesToPixel(positions);

        setupGridPaint();

        Path gridLinePath = mRenderGridLinesPath;
        gridLinePath.reset();

        for (int i = 0; i < positions.length; i += 2) {

            drawGridLine(c, positions[i], positions[i + 1], gridLinePath);
        }
    }

    @Override
    public void renderLimitLines(Canvas c) {

        List<LimitLine> limitLines = mXAxis.getLimitLines();

        if (limitLines == null || limitLines.size() <= 0)
            return;

        float[] pts = mRenderLimitLinesBuffer;

        pts[0] = 0;
        pts[1] = 0;

        for (int i = 0; i < limitLines.size(); i++) {

            LimitLine l = limitLines.get(i);

            if (!l.isEnabled())
                continue;

            // The limit is an x value and y is a placeholder; after the transform only pts[0] is
            // read.
            pts[0] = l.getLimit();
            pts[1] = 0;

            mTrans.pointValuesToPixel(pts);

            renderLimitLineLine(c, l, pts);

            renderLimitLineLabel(c, l, pts, 2F + l.getYOffset());
        }
    }

    @Override
    public void renderLimitLineLine(Canvas c, LimitLine limitLine, float[] pts) {

        mLimitLineSegmentsBuffer[0] = pts[0];
        mLimitLineSegmentsBuffer[1] = mViewPortHandler.contentTop();
        mLimitLineSegmentsBuffer[2] = pts[0];
        mLimitLineSegmentsBuffer[3] = mViewPortHandler.contentBottom();

        mLimitLinePath.reset();
        mLimitLinePath.moveTo(mLimitLineSegmentsBuffer[0], mLimitLineSegmentsBuffer[1]);
        mLimitLinePath.lineTo(mLimitLineSegmentsBuffer[2], mLimitLineSegmentsBuffer[3]);

        // Style, colour, width and dash are set again on each call because renderLimitLineLabel
        // changes the same paint between lines.
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint.setColor(limitLine.getLineColor());
        mLimitLinePaint.setStrokeWidth(limitLine.getLineWidth());
        mLimitLinePaint.setPathEffect(limitLine.getDashPathEffect());

        c.drawPath(mLimitLinePath, mLimitLinePaint);
    }

    @Override
    public void renderLimitLineLabel(Canvas c, LimitLine limitLine, float[] mLimitLineSegmentsBuffer,
                                               float yOffset) {
        String label = limitLine.getLabel();

        // only Daylight Saving Time limit lines get a label
        if (label != null && label.contains("Daylight Saving Time")) {
            String dst = " *Daylight Saving Time";
            // Drops the marker text, e.g. 'Shift *Daylight Saving Time' becomes 'Shift'; a label
            // holding the phrase without the ' *' prefix is drawn whole.
            label = label.replace(dst, "");
            mLimitLinePaint.setStyle(limitLine.getTextStyle());
            mLimitLinePaint.setPathEffect(null);
            mLimitLinePaint.setColor(limitLine.getTextColor());
            mLimitLinePaint.setStrokeWidth(0.5f);
            mLimitLinePaint.setTextSize(limitLine.getTextSize());

            float limitLineWidth = limitLine.getLineWidth();
            // Places the text to the right of the line by its width plus the limit line's x
            // offset, minus 2.
            float xOffset = limitLineWidth + limitLine.getXOffset() - 2.f;
            float limitLineYOffset = Utils.calcTextHeight(mLimitLinePaint, label);

            mLimitLinePaint.setTextAlign(Paint.Align.CENTER);
            // The baseline sits one text height below the content top, so the label hangs just
            // inside the top edge.
            c.drawText(label, xOffset + mLimitLineSegmentsBuffer[0], limitLineYOffset + mViewPortHandler.contentTop(),
                    mLimitLinePaint);
        }
    }

    /**
     * Draws the x-label of this axis according to the provided parameters.
     *  @param c
     * @param formattedLabel
     * @param labelWidth
     * @param x
     * @param y
     * @param anchor
     * @param angleDegrees
     */
    protected void drawLabel(Canvas c, String formattedLabel, float labelWidth, float x, float y,
                                       MPPointF anchor, float angleDegrees) {
        // the label is split at "-" into a date line and a time line
        String[] time = formattedLabel.split("-");

        float drawOffset = 0f;

        // Returns the font's recommended line spacing and fills the shared metrics buffer; the two
        // lines are drawn one and two spacings below y.
        float mFontLineHeight = this.mAxisLabelPaint.getFontMetrics(mFontMetricsBuffer);

        // The bounds of the whole label, dash included, set the horizontal shift below.
        this.mAxisLabelPaint.getTextBounds(formattedLabel, 0, formattedLabel.length(), mDrawTextRectBuffer);

        // Starts as minus the bounds' left edge, cancelling any left bearing of the text.
        float textWidth = drawOffset - mDrawTextRectBuffer.left;

        float textHeight = mFontMetricsBuffer.ascent;
        Paint.Align prevAlign = mAxisLabelPaint.getTextAlign();
        // Forced here and restored from prevAlign after drawing, so the shared paint keeps its
        // alignment for other callers.
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);

        if (anchor.x != 0.f || anchor.y != 0.f) {
            // CENTER alignment already centres the label on x, so only the anchor's distance
            // from the centre moves it. For example, anchor.x 0.5 leaves it on its tick.
            textWidth -= mDrawTextRectBuffer.width() * (anchor.x - 0.5f);
            textHeight -= 0f * anchor.y;
        }

        x = textWidth + x;

        // Needs the label to contain a dash, otherwise time has one element and time[1] is out of
        // range; the charts' pattern supplies one, and text after a second dash would not be
        // drawn.
        String firstLine = "";
        String secondLine = "";
        if (time[0] != null) {
            firstLine = time[0].trim();
        }
        if (time[1] != null) {
            secondLine = time[1].trim();
        }

        c.drawText(firstLine, x, y + mFontLineHeight, mAxisLabelPaint);
        // For example, with a line spacing of 14 px and y of 500, the date baseline is 514 and the
        // time baseline 528.
        c.drawText(secondLine, x, mFontLineHeight *2 + y, mAxisLabelPaint);
        mAxisLabelPaint.setTextAlign(prevAlign);

    }

}
