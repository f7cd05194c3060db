package com.newrelic.feature.logs.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.chart3.ChartPoint
import theme2.ColorTokens

internal class LogChartPointsLambda(
    private val points: List<ChartPoint>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // With one point the divisor would be zero, so all points sit at x 0. For example, width
        // 300 with four points gives steps of 100.
        val xStep = if (points.size == 1) 0f else scope.size.width / (points.size - 1)
        // minOf and maxOf throw on an empty list, so points must be non-empty.
        val min = points.minOf { it.yValue }
        val max = points.maxOf { it.yValue }
        var prevOffset: Offset = Offset(0f, 0f)
        points.forEachIndexed { index, value ->
            val height: Float = scope.size.height
            val x = index * xStep
            // Larger values go higher: max maps to y 0, min to height. For example, min 0, max 10,
            // value 5, height 200 gives y 100. When all values are equal, the line sits at mid height.
            val y = if (max == min) height / 2 else (max - value.yValue) / (max - min) * height
            val currentOffset = Offset(x, y)
            // The first point has no predecessor, so the placeholder origin is never drawn from.
            if (index > 0) {
                scope.drawLine(
                    start = prevOffset,
                    end = currentOffset,
                    strokeWidth = scope.run { 1.5.dp.toPx() },
                    color = ColorTokens.shadow
                )
            }
            prevOffset = currentOffset
        }
    }
}
