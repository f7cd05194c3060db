/*
 * Adds a 4dp vertical gap, then one title-styled Glance text built from the timestamp and color,
 * inside a column.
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

internal class TimeRow2(
    private val timestamp: Long,
    private val color: Long
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Spacer(modifier = GlanceModifier.height(4.dp))
        // The \n breaks the label so the formatted time sits on the line below "as of".
        Text(
            text = "as of\n${TimeFormatter.format(timestamp, "h:mm a")}",
            style = titleTextStyle(color)
        )
    }
}
