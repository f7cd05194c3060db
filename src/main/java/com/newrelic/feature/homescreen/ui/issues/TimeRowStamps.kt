/*
 * Lays out the last-seen label and the update time in a single row, both using secondaryTextStyle.
 */
package com.newrelic.feature.homescreen.ui.issues

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import format.TimeFormatter

class TimeRowStamps(private val lastSeen: String, private val textColor: DpSize, private val timeMillis: Long) : @Composable() (RowScope.() -> Unit) {

    @Composable
    override fun RowScope.invoke() {
        // Removing "AGO" leaves a trailing space: "10 MINUTES AGO" turns into "Last 10 MINUTES ".
        Text(
            "Last " + lastSeen.replace("AGO", ""),
            style = secondaryTextStyle(textColor)
        )
        // The 1dp spacer plus that trailing space are the only separation between the two texts.
        Spacer(GlanceModifier.width(1.0f.dp))
        Text(
            "as of " + TimeFormatter.format(
                timeMillis,
                "h:mm a"
            ), style = secondaryTextStyle(textColor)
        )
    }
}
