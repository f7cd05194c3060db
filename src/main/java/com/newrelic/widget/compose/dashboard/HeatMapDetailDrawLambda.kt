/*
 * Draws a value axis along the bottom of a canvas, with eleven labelled ticks, and can also draw a
 * vertical cursor line. Line and text colours follow the dark flag. The cursor's visibility and x
 * position come from Compose states that are read each time the lambda draws.
 */
package com.newrelic.widget.compose.dashboard

import android.graphics.Paint
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.drawText
import androidx.compose.ui.unit.dp
import com.newrelic.core.ext.format
import com.newrelic.widget.ui.view.chart.heatmap.HeatMapView

class HeatMapDetailDrawLambda(
    private val isDark: Boolean, private val data: HeatMapView.Data, private val showCursorState: MutableState<Boolean>, private val cursorXState: MutableState<Float>
): (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The baseline sits 32 dp above the bottom edge, which leaves room below it for the ticks
        // and labels.
        scope.drawLine(
            color = if (isDark) Color.White else Color.Black,
            start = Offset(0f, scope.size.height - scope.run { 32.dp.toPx() }),
            end = Offset(scope.size.width, scope.size.height - scope.run { 32.dp.toPx() }),
            strokeWidth = scope.run { 2.dp.toPx() }
        )
        // Tick i sits at i/10 of the width, for i from 0 to 10. Each tick runs from the baseline
        // down to 24 dp above the bottom, so it is 8 dp long.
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
            // Commas are stripped from the range strings before they are parsed. Each label is
            // interpolated linearly: with start "0" and end "1,000", the ticks read 0, 100, …,
            // 1000. Labels are centred on their tick, with the text baseline 8 dp above the
            // bottom.
            scope.drawContext.canvas.nativeCanvas.drawText(
                (data.rangeStart.replace(",", "").toDouble() + (data.rangeEnd.replace(",", "").toDouble() - data.rangeStart.replace(",", "").toDouble()) / 10 * i)
                    .format("00", true),
                scope.size.width * (i / 10f), scope.size.height - scope.run { 8.dp.toPx() },
                Paint().apply {
                    this.textSize = scope.run { 16.dp.toPx() }
                    this.color = if (isDark) 0xFFFFFFFF.toInt() else 0xFF000000.toInt()
                    this.textAlign = Paint.Align.CENTER
                }
            )
        }
        // The cursor runs from the top down to the axis baseline and is offset 1.5 px left of the
        // stored x.
        if (showCursorState.value) {
            scope.drawLine(
                color = if (isDark) Color.White else Color.Black,
                start = Offset(cursorXState.value - 1.5f, 0f),
                end = Offset(cursorXState.value - 1.5f, scope.size.height - scope.run { 32.dp.toPx() }),
                strokeWidth = scope.run { 1.dp.toPx() }
            )
        }
    }
}
