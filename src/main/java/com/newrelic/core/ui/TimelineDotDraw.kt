/*
 * Draws one timeline marker into a DrawScope. The marker is a circle at the centre, a line running
 * right from just past the circle, and vertical segments above and below it, which are left off
 * for the first and last entries. All sizes are fixed pixel values, so the marker does not scale
 * with screen density.
 */
package com.newrelic.core.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

internal class TimelineDotDraw(
    private val isFirst: Boolean,
    private val color: Color,
    private val style: DrawStyle,
    private val isLast: Boolean
) : (DrawScope) -> Unit {
    /**
     * For a 100 by 60 area, the centre is (50, 30). The circle has radius 16, the horizontal line
     * runs from x 70 to 100, the top segment runs from y 0 to 20 and the bottom segment from y 40
     * to 60.
     */
    override fun invoke(scope: DrawScope) {
        // Draw top segment of line unless first
        if (!isFirst) {
            scope.drawLine(
                color = color,
                start = Offset(scope.size.width / 2, 0f),
                end = Offset(scope.size.width / 2, scope.size.height / 3),
                strokeWidth = 4f
            )
        }
        
        // Draw circle in center
        scope.drawCircle(
            color = color,
            radius = 16f,
            center = Offset(scope.size.width / 2, scope.size.height / 2),
            style = style
        )
        
        // Draw horizontal line from center to right
        scope.drawLine(
            color = color,
            start = Offset(scope.size.width / 2 + 20, scope.size.height / 2),
            end = Offset(scope.size.width, scope.size.height / 2),
            strokeWidth = 4f
        )
        
        // Draw bottom segment of line unless last
        if (!isLast) {
            scope.drawLine(
                color = color,
                start = Offset(scope.size.width / 2, scope.size.height / 3 * 2),
                end = Offset(scope.size.width / 2, scope.size.height),
                strokeWidth = 4f
            )
        }
    }
}
