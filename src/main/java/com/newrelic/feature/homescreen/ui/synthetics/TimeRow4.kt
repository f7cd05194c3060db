/*
 * Adds a 2dp vertical gap, then one title-styled Glance text reading "as of" and the formatted
 * timestamp, inside a column.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.text.Text
import format.TimeFormatter

internal class TimeRow4(
    private val timestamp: Long,
    private val color: Long
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Emitted before the text, so the gap separates the label from what precedes it.
        Spacer(modifier = GlanceModifier.height(2.dp))
        Text(
            text = "as of ${TimeFormatter.format(timestamp, "h:mm a")}",
            style = titleTextStyle(color)
        )
    }
}
