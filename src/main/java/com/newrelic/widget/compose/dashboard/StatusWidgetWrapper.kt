/*
 * Holds the arguments for `StatusWidget` and, when invoked inside a composition, passes them
 * through unchanged.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.runtime.Composable

internal class StatusWidgetWrapper(
    val colors: List<*>,
    val bounds: List<*>?,
    val labels: List<*>?,
    val color: Int,
    val value: Double,
    val text: String,
    val line1: String,
    val line2: String,
    val unit: String
) {
    @Composable
    operator fun invoke() {
        // Named arguments keep each field matched to its parameter, even though the constructor
        // lists them in a different order.
        StatusWidget(
            colors = colors,
            bounds = bounds,
            labels = labels,
            color = color,
            value = value,
            text = text,
            line1 = line1,
            line2 = line2,
            unit = unit
        )
    }
}
