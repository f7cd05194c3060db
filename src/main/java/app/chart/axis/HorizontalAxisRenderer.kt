/*
 * Renders an MPAndroidChart X axis whose labels are split into an upper and a lower text line, and
 * whose limit lines are vertical strokes across the content area. computeSize reserves room for
 * each label. renderAxisLabels picks a starting row from the axis position and hands it to
 * drawLabels, which converts entry values to pixels and draws the text on each side of a '-', one
 * line spacing apart. Grid lines and limit lines pass through the same Transformer using
 * pointValuesToPixel on reused float buffers. The label and limit-line paints are shared by these
 * methods, so each method sets the paint properties it needs before drawing.
 */
package app.chart.axis

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.FSize
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * X-axis renderer that draws every label as two lines and labels only the
 * limit lines whose name mentions "Daylight Saving Time".
 */
class HorizontalAxisRenderer(
    viewPortHandler: ViewPortHandler,
    axisModel: XAxis,
    transformer: Transformer
) : XAxisRenderer(
    viewPortHandler,
    axisModel,
    transformer
) {

    var labelPositions: FloatArray = FloatArray(2)  // FloatArray for x y
    /**
     * Scratch pair for renderLimitLines: x holds the limit value and y stays 0, and after
     * transformation only the x pixel is read.
     */
    val pointBuffer = FloatArray(2)
    /**
     * Endpoints x0, y0, x1, y1 of the current limit line; both x slots get the same pixel, so the
     * line is vertical.
     */
    val lineBuffer = FloatArray(4)

    /**
     * Width comes from the longest label measured as one unsplit string, and height is three times
     * the height of 'Q' so both text lines fit; a 'Q' 12 px high gives a label height of 36.
     */
    override fun computeSize() {
        val longest = mXAxis.longestLabel

        val labelPaint = mAxisLabelPaint
        // Uses the default typeface rather than the axis typeface, matching the paint that
        // renderAxisLabels draws with.
        labelPaint.typeface = null
        labelPaint.textSize = mXAxis.textSize

        val labelSize = Utils.calcTextSize(labelPaint, longest)
        val labelWidth = labelSize.width
        val labelHeight = Utils.calcTextHeight(labelPaint, "Q") * 3.0f
        // With rotation 0 the rotated height equals labelHeight, while other angles enlarge it;
        // the inside positions in renderAxisLabels offset by this value.
        val labelRotatedSize =
            Utils.getSizeOfRotatedRectangleByDegrees(labelWidth, labelHeight, mXAxis.labelRotationAngle)
        mXAxis.mLabelHeight = Math.round(labelHeight)
        mXAxis.mLabelRotatedHeight = Math.round(labelRotatedSize.height)
        // Both FSize objects come from the library pool and are returned here, so neither may be
        // used afterwards.
        FSize.recycleInstance(labelRotatedSize)
        FSize.recycleInstance(labelSize)
    }

    override fun drawLabels(c: Canvas, y: Float, anchor: MPPointF) {

        val centeringEnabled: Boolean = mXAxis.isCenterAxisLabelsEnabled
        // Even slots get entry values and odd slots stay 0, so pointValuesToPixel converts each
        // pair and only the x pixels are read; 3 entries give 6 floats with values at indices 0, 2
        // and 4.
        val positions = FloatArray(mXAxis.mEntryCount * 2)
        var i = 0
        while (i < positions.size) {
            if (centeringEnabled) {
                // Centered entries set the position, but the label text always comes from mEntries
                // at the same index.
                positions[i] = mXAxis.mCenteredEntries[i / 2]
            } else {
                positions[i] = mXAxis.mEntries[i / 2]
            }
            i += 2
        }
        mTrans.pointValuesToPixel(positions)
        val viewPortHandler = mViewPortHandler
        i = 0
        while (i < positions.size) {
            var x = positions[i]
            // Labels whose pixel x falls outside the content area are not drawn at all.
            if (viewPortHandler.isInBoundsX(x)) {
                val label = mXAxis.valueFormatter.getFormattedValue(mXAxis.mEntries[i / 2], mXAxis)
                val labelPaint = mAxisLabelPaint
                if (mXAxis.isAvoidFirstLastClippingEnabled) {
                    val labelWidth =
                        Utils.calcTextWidth(labelPaint, label).toFloat()

                    // The last label is pulled left by half its width only when it is wider than
                    // twice the right offset and would run past the chart width: width 60, right
                    // offset 20, x 300 and chart width 340 give 360 > 340, so x becomes 270.
                    if (i / 2 == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                        if (labelWidth > viewPortHandler.offsetRight() * 2 && x + labelWidth > viewPortHandler.chartWidth) {

                            x -= labelWidth / 2
                        }
                    } else if (i == 0) {
                        // The first label is pushed right by half the width of the whole unsplit
                        // label.
                        x += Utils.calcTextWidth(labelPaint, label).toFloat() / 2
                    }
                }
                // The label is drawn as two lines, split at "-"
                val label_Split = label.split("-").toTypedArray()

                // getFontMetrics fills the shared fontMetrics and returns the recommended line
                // spacing, which is the distance from y to the first baseline; with a spacing of
                // 14 the baselines land at y + 14 and y + 28.
                var newY = labelPaint.getFontMetrics(fontMetrics)
                labelPaint.getTextBounds(label, 0, label.length, textBounds)
                // The horizontal position uses the bounds of the whole label: it starts at minus
                // the left bearing, subtracts width times anchor.x, then adds x. Bounds width 80,
                // left 1, anchor.x 0.5 and x 200 give -1 - 40 + 200 = 159.
                var newX = 0.0f - textBounds.left
                val labelAlign = labelPaint.textAlign
                // Both lines are drawn centered, and the previous alignment is restored afterward
                // so other users of the paint keep their own setting.
                labelPaint.textAlign = Paint.Align.CENTER
                if (anchor.x != 0f || anchor.y != 0f) newX -=
                    textBounds.width()
                    .toFloat() * anchor.x
                newX += x
                // trim removes every character with a code at or below a space from both ends of
                // each part.
                val line1 = label_Split[0].trim { it <= ' ' }
                c.drawText(line1, newX, y + newY, labelPaint)
                newY *= 2
                // The second line is the text between the first '-' and the next one, and any
                // further parts are not drawn.
                val line2 = label_Split[1].trim { it <= ' ' }
                c.drawText(line2, newX, y + newY, labelPaint)
                labelPaint.textAlign = labelAlign
            }
            i += 2
        }
    }

    /**
     * Draws the labels once at a row chosen from the axis position; any other position, such as
     * BOTH_SIDED, takes the else branch and draws above the top and below the bottom.
     */
    override fun renderAxisLabels(c: Canvas) {
        if (mXAxis.isEnabled && mXAxis.isDrawLabelsEnabled) {
            val labelBaseline = mXAxis.yOffset

            val labelPaint = mAxisLabelPaint
            // Typeface, size and color are set from the axis on every call, replacing the defaults
            // from init.
            labelPaint.typeface = null
            labelPaint.textSize = mXAxis.textSize
            labelPaint.color = mXAxis.textColor
            // The anchor comes from the MPPointF pool and is recycled after the when block.
            val anchor = MPPointF.getInstance(0f, 0f)
            val viewPortHandler = mViewPortHandler
            when (mXAxis.position) {
                XAxisPosition.TOP -> {
                    anchor.x = 0.5f
                    anchor.y = 0.9f
                    drawLabels(c, viewPortHandler.contentTop() - labelBaseline, anchor)
                }
                XAxisPosition.TOP_INSIDE -> {
                    anchor.x = 0.5f
                    anchor.y = 1.0f
                    // The inside positions step into the content area by the rotated label height
                    // from computeSize, on top of the y offset.
                    drawLabels(c, viewPortHandler.contentTop() + labelBaseline + mXAxis.mLabelRotatedHeight, anchor)
                }
                XAxisPosition.BOTTOM -> {
                    anchor.x = 0.5f
                    anchor.y = 0.0f
                    drawLabels(
                        c, viewPortHandler.contentBottom() + labelBaseline, anchor
                    )
                }
                XAxisPosition.BOTTOM_INSIDE -> {
                    anchor.x = 0.5f
                    anchor.y = 0.0f
                    drawLabels(c, viewPortHandler.contentBottom() - labelBaseline - mXAxis.mLabelRotatedHeight, anchor)
                }
                else -> {

                    anchor.x = 0.5f
                    anchor.y = 1.0f
                    drawLabels(c, viewPortHandler.contentTop() - labelBaseline, anchor)

                    anchor.x = 0.5f
                    anchor.y = 0.0f
                    drawLabels(
                        c, viewPortHandler.contentBottom() + labelBaseline, anchor
                    )
                }
            }
            MPPointF.recycleInstance(anchor)
        }
    }

    override fun renderAxisLine(c: Canvas) {
        if (mXAxis.isDrawAxisLineEnabled && mXAxis.isEnabled) {
            val axisLinePaint = mAxisLinePaint
            axisLinePaint.color = mXAxis.axisLineColor
            axisLinePaint.strokeWidth = mXAxis.axisLineWidth
            val viewPortHandler = mViewPortHandler
            // BOTH_SIDED passes both checks and gets the top and bottom edges.
            if (mXAxis.position == XAxisPosition.TOP || mXAxis.position == XAxisPosition.TOP_INSIDE || mXAxis.position == XAxisPosition.BOTH_SIDED) {
                c.drawLine(
                    viewPortHandler.contentRect.left,
                    viewPortHandler.contentRect.top,
                    viewPortHandler.contentRect.right,
                    viewPortHandler.contentRect.top,
                    axisLinePaint
                )
            }
            if (mXAxis.position == XAxisPosition.BOTTOM || mXAxis.position == XAxisPosition.BOTTOM_INSIDE || mXAxis.position == XAxisPosition.BOTH_SIDED) {
                c.drawLine(
                    viewPortHandler.contentRect.left,
                    viewPortHandler.contentRect.bottom,
                    viewPortHandler.contentRect.right,
                    viewPortHandler.contentRect.bottom,
                    axisLinePaint
                )
            }
        }
    }

    override fun renderGridLines(c: Canvas) {
        if (!mXAxis.isDrawGridLinesEnabled || !mXAxis.isEnabled) return
        // The array is reallocated only when the entry count changes, so repeated draws reuse it.
        if (labelPositions.size != mAxis.mEntryCount * 2) {
            labelPositions = FloatArray(mXAxis.mEntryCount * 2)
        }
        val positions = labelPositions
        var i = 0
        while (i < positions.size) {
            // Both slots get the entry value, and after transformation the x pixel gives the grid
            // line's position.
            positions[i] = mXAxis.mEntries[i / 2]
            positions[i + 1] = mXAxis.mEntries[i / 2]
            i += 2
        }
        mTrans.pointValuesToPixel(positions)

        // The grid paint is configured once before any line is drawn.
        setupGridPaint()
        val gridLinePath = mRenderGridLinesPath
        // The shared path is reset once here and then passed to drawGridLine for each line.
        gridLinePath.reset()
        i = 0
        while (i < positions.size) {
            val x = positions[i]
            val y = positions[i + 1]
            drawGridLine(c, x, y, gridLinePath)
            i += 2
        }
    }

    /**
     * Runs after renderLimitLineLine on the same paint, so it clears the dash effect and resets
     * style and stroke width before drawing text.
     */
    override fun renderLimitLineLabel(
        c: Canvas,
        limitLine: LimitLine,
        pts: FloatArray,
        offsetX: Float
    ) {
        val name = limitLine.label
        // Null labels and labels without the phrase draw no text, although their line has already
        // been drawn.
        if (name == null || !name.contains("Daylight Saving Time")) {
            return
        }
        var line = name

        // String.replace with a String argument matches literally, so only the exact text '
        // *Daylight Saving Time' is removed.
        line = line.replace(" *Daylight Saving Time", "")

        val limitLinePaint = mLimitLinePaint
        limitLinePaint.style = limitLine.textStyle
        limitLinePaint.pathEffect = null
        limitLinePaint.color = limitLine.textColor
        limitLinePaint.strokeWidth = 0.5f
        limitLinePaint.textSize = limitLine.textSize
        // Text is centered at the line's pixel x plus line width plus xOffset minus 2, one font
        // height below the content top: x 200, width 1 and xOffset 5 give 204.
        val offset = limitLine.lineWidth + limitLine.xOffset - 2
        val fontHeight = Utils.calcTextHeight(limitLinePaint, line)
        limitLinePaint.textAlign = Paint.Align.CENTER
        val xPos = pts[0] + offset
        val yPos = mViewPortHandler.contentTop() + fontHeight
        c.drawText(line, xPos, yPos, limitLinePaint)
    }

    /**
     * Draws a full-height vertical stroke at the limit's pixel x through the reused linePath,
     * using the limit line's color, width and dash effect.
     */
    override fun renderLimitLineLine(c: Canvas, limitLine: LimitLine, pts: FloatArray) {
        val viewPortHandler = mViewPortHandler
        lineBuffer[0] = pts[0]
        lineBuffer[1] = viewPortHandler.contentRect.top
        lineBuffer[2] = pts[0]
        lineBuffer[3] = viewPortHandler.contentRect.bottom
        val limitLinePath = linePath
        limitLinePath.reset()
        limitLinePath.moveTo(lineBuffer[0], lineBuffer[1])
        limitLinePath.lineTo(lineBuffer[2], lineBuffer[3])
        val limitLinePaint = mLimitLinePaint
        limitLinePaint.style = Paint.Style.STROKE
        limitLinePaint.color = limitLine.lineColor
        limitLinePaint.strokeWidth = limitLine.lineWidth
        limitLinePaint.pathEffect = limitLine.dashPathEffect
        c.drawPath(limitLinePath, limitLinePaint)
    }

    override fun renderLimitLines(c: Canvas) {
        val limitLines = mXAxis.limitLines
        if (limitLines.size <= 0) return
        var trans: FloatArray
        var position: Float
        pointBuffer[1] = 0f
        pointBuffer[0] = pointBuffer[1]

        for (i in limitLines.indices) {
            val l = limitLines[i] as LimitLine
            if (!l.isEnabled) continue


            pointBuffer[0] = l.limit
            pointBuffer[1] = 0f
            // Each enabled limit line is transformed in place in pointBuffer, and that array is
            // passed as pts to the line and then to the label.
            mTrans.pointValuesToPixel(pointBuffer)
            trans = pointBuffer
            renderLimitLineLine(c, l, trans)
            position = l.yOffset + 2.0f

            renderLimitLineLabel(c, l, trans, position)
        }
    }

    companion object {
        /**
         * Companion members are shared by every instance of the renderer; drawLabels overwrites
         * both for each label.
         */
        val textBounds = Rect()
        val fontMetrics = Paint.FontMetrics()
    }

    /**
     * Reused by renderLimitLineLine, which resets it before each line.
     */
    val linePath: Path = Path()

    init {
        this.mXAxis = axisModel

        // renderAxisLabels later replaces this color and text size from the axis, so only the
        // center alignment outlasts the first draw.
        mAxisLabelPaint.color = Color.BLACK
        mAxisLabelPaint.textAlign = Paint.Align.CENTER

        mAxisLabelPaint.textSize = Utils.convertDpToPixel(10f)
    }
}
