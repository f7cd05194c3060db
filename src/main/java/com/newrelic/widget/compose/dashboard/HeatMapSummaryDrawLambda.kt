/*
 * Draws the bottom value axis without any cursor: a baseline, eleven ticks and labels interpolated
 * across the data's range. It needs only the dark flag and the data.
 */
package com.newrelic.widget.compose.dashboard

import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.drawText
import androidx.compose.ui.unit.dp
import com.newrelic.core.ext.format
import com.newrelic.widget.ui.view.chart.heatmap.HeatMapView

class HeatMapSummaryDrawLambda(private val isDark: Boolean,  private val data: HeatMapView.Data): (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The baseline is 2 dp thick, sits 32 dp above the bottom edge, and is white when dark and
        // black otherwise.
        scope.drawLine(
            color = if (isDark) Color.White else Color.Black,
            start = Offset(0f, scope.size.height - scope.run { 32.dp.toPx() }),
            end = Offset(scope.size.width, scope.size.height - scope.run { 32.dp.toPx() }),
            strokeWidth = scope.run { 2.dp.toPx() }
        )
        // Tick i is placed at i/10 of the width, so on a 500 px canvas tick 3 is at 150 px.
        repeat(11) { i ->
            scope.drawLine(
                color = if (isDark) Color.White else Color.Black,
                start = Offset(
                    scope.size.width * (i / 10f), scope.size.height - scope.run { 32.dp.toPx() }
                ),
                end = Offset(
                    scope.size.width * (i / 10f), scope.size.height - scope.run { 24.dp.toPx() }
                ),
                strokeWidth = scope.run { 1.dp.toPx() }
            )
            // Labels step by a tenth of the range: with start "10" and end "110", tick 3 reads 10
            // + 100/10*3 = 40 before formatting. Commas are removed first so that grouped numbers
            // parse.
            scope.drawContext.canvas.nativeCanvas.drawText(
                (data.rangeStart.replace(",", "").toDouble() + (data.rangeEnd.replace(",", "").toDouble() - data.rangeStart.replace(",", "").toDouble()) / 10 * i)
                    .format("00", true),
                scope.size.width * (i / 10f), scope.size.height - scope.run { 8.dp.toPx() },
                Paint().apply {
                    // A new Paint is built for each label, sized 16 dp and centred horizontally on
                    // its tick.
                    this.textSize = scope.run { 16.dp.toPx() }
                    this.color = if (isDark) 0xFFFFFFFF.toInt() else 0xFF000000.toInt()
                    this.textAlign = Paint.Align.CENTER
                }
            )
        }
    }
}
