/*
 * Adds a 4dp vertical gap, then a title-styled "as of" label with the timestamp passed to
 * TimeFormatter using pattern "h:mm a".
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

internal class TimeRow6(
    private val timestamp: Long,
    private val color: Long
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Spacer(modifier = GlanceModifier.height(4.dp))
        // The label stays on one line because the string has no line break.
        Text(
            text = "as of ${TimeFormatter.format(timestamp, "h:mm a")}",
            style = titleTextStyle(color)
        )
    }
}
