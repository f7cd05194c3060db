/*
 * Adds a 1dp horizontal gap and then a secondary-styled "as of" time label inside a Glance row.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import format.TimeFormatter

internal class TimeRow7(
    private val timestamp: Long,
    private val color: Long
) {
    @Composable
    operator fun RowScope.invoke() {
        // In a row the spacer sets width rather than height, so the gap sits before the label
        // along the row.
        Spacer(modifier = GlanceModifier.width(1.dp))
        Text(
            text = "as of ${TimeFormatter.format(timestamp, "h:mm a")}",
            style = secondaryTextStyle(color)
        )
    }
}
