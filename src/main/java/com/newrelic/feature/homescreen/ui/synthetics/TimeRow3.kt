/*
 * Adds one Glance text to a column: "as of" plus the timestamp formatted with pattern "h:mm a",
 * styled by secondaryTextStyle for color, with no gap before it.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable
import androidx.glance.layout.ColumnScope
import androidx.glance.text.Text
import format.TimeFormatter

internal class TimeRow3(
    private val timestamp: Long,
    private val color: Long
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Text(
            text = "as of ${TimeFormatter.format(timestamp, "h:mm a")}",
            style = secondaryTextStyle(color)
        )
    }
}
