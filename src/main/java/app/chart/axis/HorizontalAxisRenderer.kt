package app.chart.axis

import Fa.e
import Y.h_2
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import f0.k
import g0.a_2
import g0.c_2
import g0.f_2
import g0.g

/**
 * X-axis renderer that draws every label as two lines and labels only the
 * limit lines whose name mentions "Daylight Saving Time".
 */
class HorizontalAxisRenderer(
    viewPortHandler: g,
    axisModel: h_2,
    transformer: e
) : k(
    viewPortHandler,
    axisModel,
    transformer
) {

    var labelPositions: FloatArray = FloatArray(2)  // FloatArray for x y
    val pointBuffer = FloatArray(2)
    val lineBuffer = FloatArray(4)

    override fun k() {
        val longest = i.e()

        val labelPaint = f
        labelPaint.typeface = null
        labelPaint.textSize = i.d

        val labelSize = f_2.b(labelPaint, longest)
        val labelWidth = labelSize.b.toFloat()
        // Room for two stacked lines plus a gap: three times the height of "Q", so a 12 px "Q"
        // reserves 36 px.
        val labelHeight = f_2.a(labelPaint, "Q") * 3.0f
        val labelRotatedSize =
            f_2.d(labelWidth, labelHeight)
        i.G = Math.round(labelHeight)
        i.H = Math.round(labelRotatedSize.c)
        a_2.b(labelRotatedSize)
        a_2.b(labelSize)
    }

    override fun m(c: Canvas, y: Float, anchor: c_2) {

        val centeringEnabled: Boolean = this.i.g()
        // Two floats per entry; only the even slots are filled, and the odd ones stay 0.
        val positions = FloatArray(this.i.m * 2)
        var i = 0
        while (i < positions.size) {
            if (centeringEnabled) {
                // Even when positions come from l, the label text is always formatted from k.
                positions[i] = this.i.l[i / 2]
            } else {
                positions[i] = this.i.k[i / 2]
            }
            i += 2
        }
        // Converts the values to pixels in place; the loop below reads the same array.
        d.i(positions)
        val viewPortHandler = b_2 as g
        i = 0
        while (i < positions.size) {
            var x = positions[i]
            if (viewPortHandler.d(x)) {
                val label = this.i.f().b(this.i.k[i / 2])
                val labelPaint = f
                if (this.i.I) {
                    val labelWidth =
                        f_2.a.let { labelPaint.measureText(label).toInt() }.toFloat()

                    if (i == this.i.m - 1 && this.i.m > 1) {
                        if (labelWidth > (viewPortHandler.c - viewPortHandler.b.right) * 2 && x + labelWidth > viewPortHandler.c) {

                            x -= labelWidth / 2
                        }
                    } else if (i == 0) {
                        x += f_2.a.let { labelPaint.measureText(label).toInt() }.toFloat() / 2
                    }
                }
                // The label is drawn as two lines, split at "-"
                val label_Split = label.split("-").toTypedArray()

                // getFontMetrics returns the recommended line spacing. With a spacing of 14, the
                // lines sit at y+14 and y+28.
                var newY = labelPaint.getFontMetrics(fontMetrics)
                labelPaint.getTextBounds(label, 0, label.length, textBounds)
                var newX = 0.0f - textBounds.left
                // Saved here and restored after drawing, so the shared paint keeps its alignment
                // for other callers.
                val labelAlign = labelPaint.textAlign
                labelPaint.textAlign = Paint.Align.CENTER
                // Moves left by the anchor's horizontal fraction of the full label width. A width
                // of 40 and b of 0.5 gives 20 px.
                if (anchor.b != 0f || anchor.c != 0f) newX -=
                    textBounds.width()
                    .toFloat() * anchor.b
                newX += x
                // Removes spaces and control characters left around the "-".
                val line1 = label_Split[0].trim { it <= ' ' }
                c.drawText(line1, newX, y + newY, labelPaint)
                newY *= 2
                val line2 = label_Split[1].trim { it <= ' ' }
                c.drawText(line2, newX, y + newY, labelPaint)
                labelPaint.textAlign = labelAlign
            }
            i += 2
        }
    }

    override fun n(c: Canvas) {
        if (i.a && i.u) {
            val labelBaseline = i.c

            val labelPaint = f
            labelPaint.typeface = null
            labelPaint.textSize = i.d
            labelPaint.color = i.e
            val anchor = c_2.b(0f, 0f)
            val viewPortHandler = b_2 as g
            when (i.J) {
                XAxisPosition.TOP -> {
                    anchor.b = 0.5f
                    anchor.c = 0.9f
                    m(c, viewPortHandler.b.top - labelBaseline, anchor)
                }
                XAxisPosition.TOP_INSIDE -> {
                    anchor.b = 0.5f
                    anchor.c = 1.0f
                    m(c, viewPortHandler.b.top + labelBaseline + i.H, anchor)
                }
                XAxisPosition.BOTTOM -> {
                    anchor.b = 0.5f
                    anchor.c = 0.0f
                    m(
                        c, viewPortHandler.b.bottom + labelBaseline, anchor
                    )
                }
                XAxisPosition.BOTTOM_INSIDE -> {
                    anchor.b = 0.5f
                    anchor.c = 0.0f
                    m(c, viewPortHandler.b.bottom - labelBaseline - i.H, anchor)
                }
                else -> {

                    anchor.b = 0.5f
                    anchor.c = 1.0f
                    m(c, viewPortHandler.b.top - labelBaseline, anchor)

                    anchor.b = 0.5f
                    anchor.c = 0.0f
                    m(
                        c, viewPortHandler.b.bottom + labelBaseline, anchor
                    )
                }
            }
            c_2.c(anchor)
        }
    }

    override fun o(c: Canvas) {
        if (i.t && i.a) {
            val axisLinePaint = g
            axisLinePaint.color = i.i
            axisLinePaint.strokeWidth = i.j
            val viewPortHandler = b_2 as g
            // BOTH_SIDED satisfies both checks and draws a line at top and bottom.
            if (i.J == XAxisPosition.TOP || i.J == XAxisPosition.TOP_INSIDE || i.J == XAxisPosition.BOTH_SIDED) {
                c.drawLine(
                    viewPortHandler.b.left,
                    viewPortHandler.b.top,
                    viewPortHandler.b.right,
                    viewPortHandler.b.top,
                    axisLinePaint
                )
            }
            if (i.J == XAxisPosition.BOTTOM || i.J == XAxisPosition.BOTTOM_INSIDE || i.J == XAxisPosition.BOTH_SIDED) {
                c.drawLine(
                    viewPortHandler.b.left,
                    viewPortHandler.b.bottom,
                    viewPortHandler.b.right,
                    viewPortHandler.b.bottom,
                    axisLinePaint
                )
            }
        }
    }

    override fun p(c: Canvas) {
        if (!i.s || !i.a) return
        if (labelPositions.size != this.c.m * 2) {
            labelPositions = FloatArray(i.m * 2)
        }
        val positions = labelPositions
        var i = 0
        while (i < positions.size) {
            positions[i] = this.i.k[i / 2]
            positions[i + 1] = this.i.k[i / 2]
            i += 2
        }
        d.i(positions)

        t()
        val gridLinePath = j_2
        // Cleared so segments from an earlier draw are not stroked again.
        gridLinePath.reset()
        i = 0
        while (i < positions.size) {
            val x = positions[i]
            val y = positions[i + 1]
            l(c, x, gridLinePath)
            i += 2
        }
    }

    override fun q(
        c: Canvas,
        limitLine: Y.g,
        pts: FloatArray,
        offsetX: Float
    ) {
        val name = limitLine.j
        // Only limit lines whose name holds this text get a label. The others get just the line
        // from r.
        if (name == null || !name.contains("Daylight Saving Time")) {
            return
        }
        var line = name

        line = line.replace(" *Daylight Saving Time", "")

        val limitLinePaint = h
        limitLinePaint.style = limitLine.i
        limitLinePaint.pathEffect = null
        limitLinePaint.color = limitLine.e
        // Fixed width for label text, independent of the limit line's own width.
        limitLinePaint.strokeWidth = 0.5f
        limitLinePaint.textSize = limitLine.d
        val offset = limitLine.g + limitLine.b - 2
        val fontHeight = f_2.a(limitLinePaint, line)
        limitLinePaint.textAlign = Paint.Align.CENTER
        val xPos = pts[0] + offset
        // The baseline sits one font height below the content top, keeping the text inside the
        // chart.
        val yPos = (b_2 as g).b.top + fontHeight
        c.drawText(line, xPos, yPos, limitLinePaint)
    }

    override fun r(c: Canvas, limitLine: Y.g, pts: FloatArray) {
        val viewPortHandler = b_2 as g
        // Vertical segment at the converted x, spanning the full content height.
        lineBuffer[0] = pts[0]
        lineBuffer[1] = viewPortHandler.b.top
        lineBuffer[2] = pts[0]
        lineBuffer[3] = viewPortHandler.b.bottom
        val limitLinePath = linePath
        limitLinePath.reset()
        limitLinePath.moveTo(lineBuffer[0], lineBuffer[1])
        limitLinePath.lineTo(lineBuffer[2], lineBuffer[3])
        val limitLinePaint = h
        limitLinePaint.style = Paint.Style.STROKE
        limitLinePaint.color = limitLine.h
        limitLinePaint.strokeWidth = limitLine.g
        limitLinePaint.pathEffect = limitLine.k
        c.drawPath(limitLinePath, limitLinePaint)
    }

    override fun s(c: Canvas) {
        val limitLines = i.x
        if (limitLines.size <= 0) return
        var trans: FloatArray
        var position: Float
        pointBuffer[1] = 0f
        pointBuffer[0] = pointBuffer[1]

        for (i in limitLines.indices) {
            val l = limitLines[i] as Y.g
            // Disabled limit lines get neither a line nor a label.
            if (!l.a) continue


            pointBuffer[0] = l.f
            // Only x is meaningful. y is reset because the buffer was overwritten in place on the
            // last pass.
            pointBuffer[1] = 0f
            d.i(pointBuffer)
            trans = pointBuffer
            r(c, l, trans)
            position = l.c + 2.0f

            q(c, l, trans, position)
        }
    }

    companion object {
        /**
         * Scratch objects shared by all instances and overwritten for every label drawn.
         */
        val textBounds = Rect()
        val fontMetrics = Paint.FontMetrics()
    }

    val linePath: Path = Path()

    init {
        this.i = axisModel

        f.color = Color.BLACK
        f.textAlign = Paint.Align.CENTER

        f.textSize = f_2.c(10f)
    }
}
