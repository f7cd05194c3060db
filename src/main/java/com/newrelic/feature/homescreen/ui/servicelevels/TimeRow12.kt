/*
 * Places "as of" plus the h:mm a time in a Glance row, styled by secondaryTextStyle with the
 * caller's color.
 */
package com.newrelic.feature.homescreen.ui.servicelevels

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import format.TimeFormatter

@Composable
private fun TimeRow(
    timeMillis: Long,
    textColor: Long
) {
    Row {
        // Because the container is a row, the 1 dp width spacer shifts the text sideways, not
        // down.
        Spacer(modifier = GlanceModifier.width(1.dp))
        Text(text = "as of ${TimeFormatter.format(timeMillis, pattern = "h:mm a")}",
            style = secondaryTextStyle(textColor)
        )
    }
}
