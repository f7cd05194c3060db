/*
 * Draws a chart's x axis by overriding MPAndroidChart's XAxisRenderer, adding hyphen-split
 * two-line labels, grid lines and vertical limit lines. computeSize stores label heights on the
 * axis, and renderAxisLabels reads the rotated height for the inside positions. renderAxisLabels
 * then picks a baseline and anchor for each axis position and calls drawLabels. renderLimitLines
 * turns each enabled limit into a pixel x in a shared buffer and hands it to the line and label
 * drawers. Paints, buffers and the companion Rect and FontMetrics are reused between calls, and
 * the companion pair is shared by every instance.
 */
package app.chart2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.utils.FSize
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class XAxisRenderer(
    context: Context,
    viewPortHandler: ViewPortHandler,
    axis: XAxis,
    transformer: Transformer
) : com.github.mikephil.charting.renderer.XAxisRenderer(viewPortHandler, axis, transformer) {
    /**
     * Reused by renderLimitLines for each limit's value pair; after the transform, index 0 holds
     * the pixel x that both limit drawers read.
     */
    private val pointBuffer: FloatArray = FloatArray(2)
    /**
     * Start and end points of the vertical limit line, from content top to content bottom.
     */
    private val linePointBuffer: FloatArray = FloatArray(4)
    private val linePath: Path = Path()

    /**
     * The label paint starts white, centered and 10dp, but computeSize and renderAxisLabels
     * overwrite its text size with the axis's own textSize.
     */
    init {
        this.mXAxis = axis
        mAxisLabelPaint.color = ContextCompat.getColor(context, R.color.systemWhite)
        mAxisLabelPaint.textAlign = Paint.Align.CENTER
        mAxisLabelPaint.textSize = Utils.convertDpToPixel(10f)
    }

    override fun computeSize() {
        val longest = mXAxis.longestLabel

        mAxisLabelPaint.typeface = null
        mAxisLabelPaint.textSize = mXAxis.textSize

        val labelSize = Utils.calcTextSize(mAxisLabelPaint, longest)

        val labelWidth = labelSize.width
        // The height is three text lines tall, measured on "Q", while the width is that of the
        // longest label before any hyphen split.
        val labelHeight = Utils.calcTextHeight(
            mAxisLabelPaint, "Q"
        ).toFloat() * 3

        val labelRotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(
            labelWidth,
            labelHeight,
            mXAxis.labelRotationAngle
        )

        // renderAxisLabels reads mLabelRotatedHeight to move labels inward for the TOP_INSIDE and
        // BOTTOM_INSIDE positions.
        mXAxis.mLabelHeight = Math.round(labelHeight)
        mXAxis.mLabelRotatedHeight = Math.round(labelRotatedSize.height)

        // Both FSize objects come from a pool and go back once their values are copied, so they
        // must not be read afterwards.
        FSize.recycleInstance(labelRotatedSize)
        FSize.recycleInstance(labelSize)
    }

    override fun drawLabels(c: Canvas, y: kotlin.Float, anchor: MPPointF) {
        val centeringEnabled = mXAxis.isCenterAxisLabelsEnabled

        // Holds x,y pairs; only the even slots get entry values, so every y stays 0 before the
        // in-place pixel transform.
        val positions: FloatArray = FloatArray(mXAxis.mEntryCount * 2)

        run {
            var i = 0
            while (i < positions.size) {
                if (centeringEnabled) {
                    positions[i] = mXAxis.mCenteredEntries[i / 2]
                } else {
                    positions[i] = mXAxis.mEntries[i / 2]
                }
                i += 2
            }
        }

        mTrans.pointValuesToPixel(positions)

        var i = 0
        while (i < positions.size) {
            var xPos = positions[i]
            val viewPortHandler = mViewPortHandler

            if (viewPortHandler.isInBoundsX(xPos)) {
                // The label text always comes from the entries, even when positions came from the centered entries.
                val label = mXAxis.valueFormatter.getFormattedValue(mXAxis.mEntries[i / 2], mXAxis)

                if (mXAxis.isAvoidFirstLastClippingEnabled) {
                    val entryCount = mXAxis.mEntryCount
                    // avoid clipping of the last
                    if (i / 2 == entryCount - 1 && entryCount > 1) {
                        val width = mAxisLabelPaint.measureText(label).toInt().toFloat()
                        val chartWidth = viewPortHandler.chartWidth

                        if (width > (chartWidth - viewPortHandler.contentRight()) * 2
                            && (xPos + width) > chartWidth
                        ) {
                            xPos -= width / 2
                        }
                    } else if (i == 0) { // avoid clipping of the first
                        val width = mAxisLabelPaint.measureText(label).toInt().toFloat()
                        xPos += width / 2
                    }
                }

                // Splits on every hyphen and drops trailing empty pieces: "12-Mar" gives "12" and
                // "Mar", pieces after the second are not drawn, and an empty label yields no
                // pieces and draws nothing.
                val split = (if (Regex("-").split(label).isNotEmpty()) Regex("-").split(label)
                    .dropLastWhile { it.isEmpty() } else emptyList())
                    .toTypedArray()

                val lines = split.size

                // recommended spacing between two lines of text
                val lineHeight = mAxisLabelPaint.getFontMetrics(mFontMetrics)

                val labelY = y
                // Bounds come from the whole unsplit label, so the anchor shift uses the full
                // label width rather than the width of each line.
                mAxisLabelPaint.getTextBounds(
                    label,
                    0,
                    label.length,
                    mRect
                )
                var drawOffsetX = 0f - mRect.left
                val align = mAxisLabelPaint.textAlign
                // The previous alignment is saved here and restored after drawing, so the paint
                // leaves in the state it came in.
                mAxisLabelPaint.textAlign = Paint.Align.CENTER

                // Only anchor.x moves the label; anchor.y matters just for this nonzero test. At x
                // 0.5 a 40-wide label moves 20 left.
                if (anchor.x != 0f || anchor.y != 0f) {
                    drawOffsetX -= mRect.width() * anchor.x
                }

                val toDrawX = drawOffsetX + xPos

                // Pieces are trimmed of spaces and control characters at or below ' ' before
                // drawing.
                if (lines >= 1) {
                    c.drawText(
                        (if (split[0] == null) "" else split[0].trim { it <= ' ' }),
                        toDrawX,
                        labelY + lineHeight,
                        mAxisLabelPaint
                    )
                }

                if (lines >= 2) {
                    c.drawText(
                        (if (split[1] == null) "" else split[1].trim { it <= ' ' }),
                        toDrawX,
                        labelY + lineHeight * 2,
                        mAxisLabelPaint
                    )
                }

                mAxisLabelPaint.textAlign = align
            }
            i += 2
        }
    }

    override fun renderAxisLabels(canvas: Canvas) {
        if (!mXAxis.isEnabled || !mXAxis.isDrawLabelsEnabled) return

        val yoffset = mXAxis.yOffset

        // Typeface and size are reset to the axis settings before drawLabels measures any text.
        mAxisLabelPaint.typeface = null
        mAxisLabelPaint.textSize = mXAxis.textSize

        // pointF is recycled once drawing ends and must not be used after that.
        val pointF = MPPointF.getInstance(0f, 0f)
        val position = mXAxis.position
        val contentRect = mViewPortHandler.contentRect

        // TOP draws above the content top by yOffset, TOP_INSIDE draws below it by yOffset plus
        // the rotated label height, BOTTOM draws below the content bottom, and BOTTOM_INSIDE draws
        // above it. The final branch, for BOTH_SIDED, draws twice.
        if (position == XAxisPosition.TOP) {
            pointF.x = 0.5f
            pointF.y = 0.9f
            drawLabels(canvas, contentRect.top - yoffset, pointF)
        } else if (position == XAxisPosition.TOP_INSIDE) {
            pointF.x = 0.5f
            pointF.y = 1.0f
            drawLabels(
                canvas,
                contentRect.top + yoffset + mXAxis.mLabelRotatedHeight.toFloat(), pointF
            )
        } else if (position == XAxisPosition.BOTTOM) {
            pointF.x = 0.5f
            pointF.y = 0.0f
            drawLabels(canvas, contentRect.bottom + yoffset, pointF)
        } else if (position == XAxisPosition.BOTTOM_INSIDE) {
            pointF.x = 0.5f
            pointF.y = 0f
            drawLabels(
                canvas,
                contentRect.bottom - yoffset - mXAxis.mLabelRotatedHeight,
                pointF
            )
        } else { // BOTH SIDED
            pointF.x = 0.5f
            pointF.y = 1.0f
            drawLabels(canvas, contentRect.top - yoffset, pointF)
            pointF.x = 0.5f
            pointF.y = 0.0f
            drawLabels(canvas, contentRect.bottom + yoffset, pointF)
        }
        MPPointF.recycleInstance(pointF)
    }

    /**
     * draws the x-axis-line on the chart
     */
    override fun renderAxisLine(c: Canvas) {
        if (!mXAxis.isDrawAxisLineEnabled || !mXAxis.isEnabled) return

        mAxisLinePaint.color = mXAxis.axisLineColor
        mAxisLinePaint.strokeWidth = mXAxis.axisLineWidth

        val position = mXAxis.position
        val contentRect = mViewPortHandler.contentRect
        // BOTH_SIDED matches this check and the next one, so it gets lines at both the top and the
        // bottom.
        if (position == XAxisPosition.TOP || position == XAxisPosition.TOP_INSIDE
            || position == XAxisPosition.BOTH_SIDED
        ) {
            c.drawLine(
                contentRect.left, contentRect.top, contentRect.right,
                contentRect.top, mAxisLinePaint
            )
        }

        if (mXAxis.position == XAxisPosition.BOTTOM ||
            mXAxis.position == XAxisPosition.BOTTOM_INSIDE ||
            mXAxis.position == XAxisPosition.BOTH_SIDED
        ) {
            c.drawLine(
                contentRect.left,
                contentRect.bottom,
                contentRect.right,
                contentRect.bottom,
                mAxisLinePaint
            )
        }
    }

    override fun renderGridLines(c: Canvas) {
        if (!mXAxis.isDrawGridLinesEnabled || !mXAxis.isEnabled) return

        // The buffer is reallocated only when its size no longer equals two slots per entry.
        if (mRenderGridLinesBuffer.size != mAxis.mEntryCount * 2) {
            mRenderGridLinesBuffer = FloatArray(mXAxis.mEntryCount * 2)
        }

        val xPositions = mRenderGridLinesBuffer

        run {
            var i = 0
            while (i < xPositions.size) {
                // Both slots of each pair get the same entry value before the transform; each pair
                // is then passed to drawGridLine as its x and y.
                xPositions[i] = mXAxis.mEntries[i / 2]
                xPositions[i + 1] = mXAxis.mEntries[i / 2]
                i += 2
            }
        }
        mTrans.pointValuesToPixel(xPositions)

        setupGridPaint()

        // draw the grid
        val gridPath = mRenderGridLinesPath
        // The shared path is cleared before the loop, so earlier segments are not drawn again.
        gridPath.reset()

        var i = 0
        while (i < xPositions.size) {
            drawGridLine(c, xPositions[i], xPositions[i + 1], gridPath)
            i += 2
        }
    }

    override fun renderLimitLineLabel(
        canvas: Canvas,
        limitLine: LimitLine,
        position: FloatArray,
        yOffset: kotlin.Float
    ) {
        val label = limitLine.label

        // only limit lines labelled for daylight saving time get a label
        if (label == null || !label.contains("Daylight Saving Time")) return

        // This is a literal replace, not a regex: "Sunrise *Daylight Saving Time" becomes
        // "Sunrise", while a label without the exact " *" prefix keeps its full text.
        val customLabel = label.replace(" *Daylight Saving Time", "")

        mLimitLinePaint.style = limitLine.textStyle
        mLimitLinePaint.pathEffect = null
        mLimitLinePaint.color = limitLine.textColor
        // A thin stroke width for the label text; the style comes from the limit line's textStyle.
        mLimitLinePaint.strokeWidth = 0.5f
        mLimitLinePaint.textSize = limitLine.textSize

        // With a line width of 1 and an x offset of 5, the label moves 4 right of the line.
        val xOffset = limitLine.lineWidth + limitLine.xOffset - 2

        // The height is measured on the stripped label, so its baseline sits that far below the
        // content top.
        val labelLineHeight = Utils.calcTextHeight(mLimitLinePaint, customLabel)

        mLimitLinePaint.textAlign = Paint.Align.CENTER
        // The text is centered on the limit's pixel x plus xOffset.
        canvas.drawText(
            customLabel, position[0] + xOffset, mViewPortHandler.contentRect
                .top + labelLineHeight, mLimitLinePaint
        )
    }

    override fun renderLimitLineLine(canvas: Canvas, limitLine: LimitLine, position: FloatArray) {
        linePointBuffer[0] = position[0]
        val contentRect = mViewPortHandler.contentRect
        linePointBuffer[1] = contentRect.top
        linePointBuffer[2] = position[0]
        linePointBuffer[3] = contentRect.bottom

        linePath.reset()
        linePath.moveTo(linePointBuffer[0], linePointBuffer[1])
        linePath.lineTo(linePointBuffer[2], linePointBuffer[3])

        // The shared limit paint is set up again for every line, because renderLimitLineLabel
        // changes its style, color, width and path effect; a null dash effect draws a solid line.
        mLimitLinePaint.style = Paint.Style.STROKE
        mLimitLinePaint.color = limitLine.lineColor
        mLimitLinePaint.strokeWidth = limitLine.lineWidth
        mLimitLinePaint.pathEffect = limitLine.dashPathEffect

        canvas.drawPath(linePath, mLimitLinePaint)
    }

    override fun renderLimitLines(canvas: Canvas) {
        val limitLines = mXAxis.limitLines

        // A null or empty list of limit lines draws nothing.
        if (limitLines == null || limitLines.size <= 0) return

        val position = pointBuffer

        position[0] = 0f
        position[1] = 0f

        for (i in limitLines.indices) {
            val l = limitLines[i] as LimitLine

            if (!l.isEnabled) continue

            position[0] = l.limit
            // Both slots are reset for each limit, because the previous transform overwrote them
            // with pixel values.
            position[1] = 0f

            mTrans.pointValuesToPixel(position)

            // Each limit's line is drawn before its label, with the same pixel position.
            renderLimitLineLine(canvas, l, position)
            renderLimitLineLabel(canvas, l, position, l.yOffset + 2f)
        }
    }

    /**
     * A single Rect and FontMetrics serve every instance as scratch space for drawLabels.
     */
    companion object {
        private val mRect: Rect = Rect()
        private val mFontMetrics: Paint.FontMetrics = Paint.FontMetrics()
    }
}
