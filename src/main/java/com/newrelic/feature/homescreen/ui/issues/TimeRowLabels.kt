/*
 * Places the last-seen label and the formatted update time side by side in a row, both in
 * secondaryTextStyle.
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

class TimeRowLabels(private val lastSeen: String, private val textColor: DpSize, private val timeMillis: Long) : @Composable() (RowScope.() -> Unit) {

    @Composable
    override fun RowScope.invoke() {
        // "AGO" is stripped case-sensitively, so "2 HOURS AGO" shows as "Last 2 HOURS ".
        Text(
            "Last " + lastSeen.replace("AGO", ""),
            style = secondaryTextStyle(textColor)
        )
        // Only a 1dp gap separates the two texts; the space left behind by the replace adds most
        // of the visible separation.
        Spacer(GlanceModifier.width(1.0f.dp))
        Text(
            "as of " + TimeFormatter.format(
                timeMillis,
                "h:mm a"
            ), style = secondaryTextStyle(textColor)
        )
    }
}
