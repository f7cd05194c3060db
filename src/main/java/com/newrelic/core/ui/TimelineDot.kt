/*
 * Draws one dot of a vertical timeline in a 32dp-wide column that fills the parent's height, with
 * connector lines up and down to the neighbouring entries. isFirst and isLast drop the line at
 * each end, and filled chooses a solid dot or a ring.
 */
package com.newrelic.core.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

@Composable
fun TimelineDot(
    filled: Boolean,
    isFirst: Boolean,
    isLast: Boolean
) {
    val color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
    // The 2f stroke widths here and on the lines are in pixels, not dp.
    val style: DrawStyle = if (filled) Fill else Stroke(width = 2f)
    Canvas(
        modifier = Modifier
            .width(32.dp)
            .fillMaxHeight()
    ) {
        val centerX = size.width / 2
        val centerY = size.height / 2
        // Example: at 96px height and density 2, centerY is 48 and radius is 12. The top line then
        // runs from 0 to 36 and the bottom line from 60 to 96, so both stop at the circle's edge.
        val radius = 6.dp.toPx()
        // Connector lines towards the neighbouring entries
        if (!isFirst) {
            drawLine(color, Offset(centerX, 0f), Offset(centerX, centerY - radius), strokeWidth = 2f)
        }
        if (!isLast) {
            drawLine(color, Offset(centerX, centerY + radius), Offset(centerX, size.height), strokeWidth = 2f)
        }
        drawCircle(color = color, radius = radius, center = Offset(centerX, centerY), style = style)
    }
}
