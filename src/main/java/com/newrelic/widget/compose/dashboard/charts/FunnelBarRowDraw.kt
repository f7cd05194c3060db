/*
 * Draws one funnel row into a DrawScope: first a dashed outline over the whole area, then a solid
 * bar, centered horizontally, whose width is the row's share of the total. As a (DrawScope) ->
 * Unit it can be passed wherever a draw lambda is expected.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.newrelic.widget.ui.view.chart.funnel.FunnelView
import theme2.ColorTokens

internal class FunnelBarRowDraw(
    private val row: FunnelView.Data.FunnelRow,
    private val total: Number,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // For a rowValue of 30 and a total of 120, percent is 0.25.
        val percent = row.rowValue.toFloat() / total.toFloat()
        val color = ColorTokens.warning
        drawScope.drawRect(
            color = color,
            style = Stroke(width = 2f, pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f), 0f))
        )
        // Centers the bar. With a width of 400 and percent 0.25, the bar is 100 wide and starts at
        // x = (400 - 100) / 2 = 150.
        drawScope.drawRect(
            topLeft = Offset((drawScope.size.width - (drawScope.size.width * percent)) / 2f, 0F),
            size = Size(drawScope.size.width * percent, drawScope.size.height),
            color = color
        )
    }
}
