package app.chart2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.`XAxis$XAxisPosition` as XAxisPosition

class XAxisRenderer(
    context: Context,
    viewPortHandler: g0.g,
    axis: Y.h_2,
    transformer: Fa.e
) : f0.k(viewPortHandler, axis, transformer) {
    /**
     * pointBuffer holds one x,y pair and linePointBuffer two pairs; both are reused on every draw.
     */
    private val pointBuffer: FloatArray = FloatArray(2)
    private val linePointBuffer: FloatArray = FloatArray(4)
    private val linePath: Path = Path()

    init {
        this.i = axis
        f.color = ContextCompat.getColor(context, R.color.systemWhite)
        f.textAlign = Paint.Align.CENTER
        f.textSize = g0.f_2.c(10f)
    }

    override fun k() {
        val longest = i.e()

        f.typeface = null
        f.textSize = i.d

        val labelSize = g0.f_2.b(f, longest)

        val labelWidth = labelSize.b
        // Three times the height of "Q" leaves room for the two label lines m draws. If "Q"
        // measures 12, labelHeight is 36.
        val labelHeight = g0.f_2.a(
            f, "Q"
        ).toFloat() * 3

        val labelRotatedSize = g0.f_2.d(
            labelWidth,
            labelHeight
        )

        i.G = Math.round(labelHeight)
        i.H = Math.round(labelRotatedSize.c)

        g0.a_2.b(labelRotatedSize)
        g0.a_2.b(labelSize)
    }

    override fun m(c: Canvas, y: kotlin.Float, anchor: g0.c_2) {
        val centeringEnabled = this.i.g()

        // Two floats per entry: the value goes at even indices and the odd slots stay 0.
        val positions: FloatArray = FloatArray(this.i.m * 2)

        run {
            var i = 0
            while (i < positions.size) {
                if (centeringEnabled) {
                    positions[i] = this.i.l[i / 2]
                } else {
                    positions[i] = this.i.k[i / 2]
                }
                i += 2
            }
        }

        d.i(positions)

        var i = 0
        while (i < positions.size) {
            var xPos = positions[i]
            val viewPortHandler = b_2 as g0.g

            if (viewPortHandler.d(xPos)) {
                // The label text always comes from i.k, even when positions came from i.l.
                val label = this.i.f().a(this.i.k[i / 2])

                if (this.i.I) {
                    val entryCount = this.i.m
                    // avoid clipping of the last
                    if (i / 2 == entryCount - 1 && entryCount > 1) {
                        val width = f.measureText(label).toInt().toFloat()
                        val chartWidth = viewPortHandler.c

                        if (width > (chartWidth - viewPortHandler.b.right) * 2
                            && (xPos + width) > chartWidth
                        ) {
                            xPos -= width / 2
                        }
                    } else if (i == 0) { // avoid clipping of the first
                        val width = f.measureText(label).toInt().toFloat()
                        xPos += width / 2
                    }
                }

                // A label such as "Mon-12" splits at "-" into "Mon" above "12". Trailing empty
                // pieces are dropped, so an empty label draws nothing. Pieces after the second are
                // never drawn.
                val split = (if (Regex("-").split(label).isNotEmpty()) Regex("-").split(label)
                    .dropLastWhile { it.isEmpty() } else emptyList())
                    .toTypedArray()

                val lines = split.size

                // recommended spacing between two lines of text
                val lineHeight = f.getFontMetrics(mFontMetrics)

                val labelY = y
                // mRect and mFontMetrics are shared by every instance, so their contents hold only
                // right after they are filled.
                f.getTextBounds(
                    label,
                    0,
                    label.length,
                    mRect
                )
                // Subtracting the left bearing makes the glyphs start exactly at xPos.
                var drawOffsetX = 0f - mRect.left
                val align = f.textAlign
                // Alignment is saved and restored below, so the paint keeps its earlier alignment
                // after the label is drawn.
                f.textAlign = Paint.Align.CENTER

                // Only anchor.b moves the label; anchor.c matters just for this nonzero test. At b
                // 0.5 a 40-wide label moves 20 left.
                if (anchor.b != 0f || anchor.c != 0f) {
                    drawOffsetX -= mRect.width() * anchor.b
                }

                val toDrawX = drawOffsetX + xPos

                // Lines hang below y: the first at y + lineHeight, the second at y + 2 ×
                // lineHeight.
                if (lines >= 1) {
                    c.drawText(
                        (if (split[0] == null) "" else split[0].toString().trim { it <= ' ' }),
                        toDrawX,
                        labelY + lineHeight,
                        f
                    )
                }

                if (lines >= 2) {
                    c.drawText(
                        (if (split[1] == null) "" else split[1].toString().trim { it <= ' ' }),
                        toDrawX,
                        labelY + lineHeight * 2,
                        f
                    )
                }

                f.textAlign = align
            }
            i += 2
        }
    }

    override fun n(canvas: Canvas) {
        if (!i.a || !i.u) return

        val yoffset = i.c

        f.typeface = null
        f.textSize = i.d

        // pointF is passed to g0.c_2.c once drawing ends and must not be used after that.
        val pointF = g0.c_2.b(0f, 0f)
        val position = i.J
        val contentRect = (b_2 as g0.g).b

        if (position == XAxisPosition.TOP) {
            pointF.b = 0.5f
            pointF.c = 0.9f
            m(canvas, contentRect.top - yoffset, pointF)
        } else if (position == XAxisPosition.TOP_INSIDE) {
            pointF.b = 0.5f
            pointF.c = 1.0f
            m(
                canvas,
                contentRect.top + yoffset + i.H.toFloat(), pointF
            )
        } else if (position == XAxisPosition.BOTTOM) {
            pointF.b = 0.5f
            pointF.c = 0.0f
            m(canvas, contentRect.bottom + yoffset, pointF)
        } else if (position == XAxisPosition.BOTTOM_INSIDE) {
            pointF.b = 0.5f
            pointF.c = 0f
            m(
                canvas,
                contentRect.bottom - yoffset - i.H,
                pointF
            )
        } else { // BOTH SIDED
            // Any other position draws the labels twice, once above and once below the content.
            pointF.b = 0.5f
            pointF.c = 1.0f
            m(canvas, contentRect.top - yoffset, pointF)
            pointF.b = 0.5f
            pointF.c = 0.0f
            m(canvas, contentRect.bottom + yoffset, pointF)
        }
        g0.c_2.c(pointF)
    }

    /**
     * draws the x-axis-line on the chart
     */
    override fun o(c: Canvas) {
        if (!i.t || !i.a) return

        g.color = i.i
        g.strokeWidth = i.j

        val position = i.J
        val contentRect = (b_2 as g0.g).b
        if (position == XAxisPosition.TOP || position == XAxisPosition.TOP_INSIDE
            || position == XAxisPosition.BOTH_SIDED
        ) {
            c.drawLine(
                contentRect.left, contentRect.top, contentRect.right,
                contentRect.top, g
            )
        }

        if (i.J == XAxisPosition.BOTTOM ||
            i.J == XAxisPosition.BOTTOM_INSIDE ||
            i.J == XAxisPosition.BOTH_SIDED
        ) {
            c.drawLine(
                contentRect.left,
                contentRect.bottom,
                contentRect.right,
                contentRect.bottom,
                g
            )
        }
    }

    override fun p(c: Canvas) {
        if (!i.s || !i.a) return

        if (k.size != this.c.m * 2) {
            k = FloatArray(i.m * 2)
        }

        val xPositions = k

        run {
            var i = 0
            while (i < xPositions.size) {
                xPositions[i] = this.i.k[i / 2]
                xPositions[i + 1] = this.i.k[i / 2]
                i += 2
            }
        }
        d.i(xPositions)

        t()

        // draw the grid
        val gridPath = j_2
        // The shared path is reset before the grid loop runs.
        gridPath.reset()

        var i = 0
        while (i < xPositions.size) {
            l(c, xPositions[i], gridPath)
            i += 2
        }
    }

    override fun q(
        canvas: Canvas,
        limitLine: Y.g,
        position: FloatArray,
        yOffset: kotlin.Float
    ) {
        val label = limitLine.j

        // only limit lines labelled for daylight saving time get a label
        if (label == null || !label.contains("Daylight Saving Time")) return

        val customLabel = label.replace(" *Daylight Saving Time", "")

        h.style = limitLine.i
        h.pathEffect = null
        h.color = limitLine.e
        h.strokeWidth = 0.5f
        h.textSize = limitLine.d

        // With g 1 and b 5, the label moves 4 right of the line.
        val xOffset = limitLine.g + limitLine.b - 2

        val labelLineHeight = g0.f_2.a(h, customLabel)

        h.textAlign = Paint.Align.CENTER
        canvas.drawText(
            customLabel, position[0] + xOffset, (b_2 as g0.g).b
                .top + labelLineHeight, h
        )
    }

    override fun r(canvas: Canvas, limitLine: Y.g, position: FloatArray) {
        linePointBuffer[0] = position[0]
        // The limit line runs vertically through position[0], from the top of the content to its
        // bottom.
        val contentRect = (b_2 as g0.g).b
        linePointBuffer[1] = contentRect.top
        linePointBuffer[2] = position[0]
        linePointBuffer[3] = contentRect.bottom

        linePath.reset()
        linePath.moveTo(linePointBuffer[0], linePointBuffer[1])
        linePath.lineTo(linePointBuffer[2], linePointBuffer[3])

        h.style = Paint.Style.STROKE
        h.color = limitLine.h
        h.strokeWidth = limitLine.g
        h.pathEffect = limitLine.k

        canvas.drawPath(linePath, h)
    }

    override fun s(canvas: Canvas) {
        val limitLines = i.x

        if (limitLines == null || limitLines.size <= 0) return

        val position = pointBuffer

        position[0] = 0f
        position[1] = 0f

        for (i in limitLines.indices) {
            val l = limitLines[i] as Y.g

            if (!l.a) continue

            // y is set back to 0 for every line, so only x comes from the limit line.
            position[0] = l.f
            position[1] = 0f

            d.i(position)

            r(canvas, l, position)
            q(canvas, l, position, l.c + 2f)
        }
    }

    companion object {
        private val mRect: Rect = Rect()
        private val mFontMetrics: Paint.FontMetrics = Paint.FontMetrics()
    }
}
