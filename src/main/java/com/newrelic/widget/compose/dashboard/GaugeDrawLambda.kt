/*
 * Draws a gauge as a Compose draw callback: a thick horizontal line filled with a gradient, then a
 * grey percentage label drawn on the native canvas below it. When the data's limit is exceeded,
 * two labels are drawn instead: "100%" and the actual value, the latter in the light scheme's
 * scrim color.
 */
package com.newrelic.widget.compose.dashboard

import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.drawText
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.newrelic.widget.ui.view.chart.gauge.GaugeView
import theme2.ColorTokens
import theme2.ColorSchemeHolder
import kotlin.math.min

internal class GaugeDrawLambda(
    val pairs: Array<Pair<Float, Color>>,
    val data: GaugeView.Data,
    val percentage: Float,
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        // Each pair is a gradient stop given as a position and a color. The line runs along y = 0
        // with a 50 px round-capped stroke, so the caps reach 25 px beyond both ends.
        drawScope.drawLine(
            brush = Brush.horizontalGradient(
                *pairs
            ),
            start = Offset(0f, 0f),
            end = Offset(drawScope.size.width, 0f),
            strokeWidth = 50f,
            cap = StrokeCap.Round
        )

        drawScope.drawIntoCanvas {

            if (!data.limitExceeded) {
                // The label is centered at width × percentage / 100, on a baseline 70 px down. For
                // example, 25 percent on a 400 px width gives x = 100.
                it.nativeCanvas.drawText(
                    data.percentageString.toString(),
                    drawScope.size.width * (percentage / 100),
                    70f,
                    Paint().apply {
                        // A new Paint is built on every draw, and 16 dp is converted to pixels
                        // with the draw scope's density.
                        textSize = with(drawScope) { 16.dp.toPx() }
                        color = android.graphics.Color.GRAY
                        textAlign = Paint.Align.CENTER
                    }
                )
            } else {
                // The "100%" label is kept from running past the right edge of the gauge.
                it.nativeCanvas.drawText(
                    "100%",
                    min(
                        drawScope.size.width * (percentage / 100),
                        drawScope.size.width * 0.88f
                    ),
                    70f,
                    Paint().apply {
                        textSize = with(drawScope) { 16.dp.toPx() }
                        color = android.graphics.Color.GRAY
                        textAlign = Paint.Align.CENTER
                    }
                )

                // Over the limit, "100%" sits at min(width × percentage / 100, 0.88 × width); for
                // example, 120 percent on 400 px gives min(480, 352) = 352. The actual value is
                // centered on the right edge.
                it.nativeCanvas.drawText(
                    data.percentageString.toString(),
                    drawScope.size.width,
                    70f,
                    Paint().apply {
                        textSize = with(drawScope) { 16.dp.toPx() }
                        color = ColorSchemeHolder.lightColorScheme.scrim.toArgb()
                        textAlign = Paint.Align.CENTER
                    }
                )
            }
        }
    }
}
