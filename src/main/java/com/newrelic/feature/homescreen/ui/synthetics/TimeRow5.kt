/*
 * Puts a 2dp gap and a title-styled "as of" time label into a Glance column.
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

internal class TimeRow5(
    private val timestamp: Long,
    private val color: Long
) {
    /**
     * As a ColumnScope extension, this can only be invoked where a Glance column scope is the
     * receiver.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Spacer(modifier = GlanceModifier.height(2.dp))
        Text(
            text = "as of ${TimeFormatter.format(timestamp, "h:mm a")}",
            style = titleTextStyle(color)
        )
    }
}
