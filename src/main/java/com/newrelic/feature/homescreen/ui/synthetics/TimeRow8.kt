/*
 * Places a secondary-styled "as of" label, with the timestamp formatted by pattern "h:mm a", after
 * a 1dp gap in a Glance row.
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

internal class TimeRow8(
    private val timestamp: Long,
    private val color: Long
) {
    /**
     * The RowScope receiver restricts calls to inside a Glance Row, where the spacer's width gives
     * horizontal separation.
     */
    @Composable
    operator fun RowScope.invoke() {
        Spacer(modifier = GlanceModifier.width(1.dp))
        Text(
            text = "as of ${TimeFormatter.format(timestamp, "h:mm a")}",
            style = secondaryTextStyle(color)
        )
    }
}
