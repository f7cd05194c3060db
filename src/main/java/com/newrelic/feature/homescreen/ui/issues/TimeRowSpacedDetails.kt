/*
 * Stacks the last-seen period above the clock time of the update in a column, with a top gap sized
 * from textColor.
 */
package com.newrelic.feature.homescreen.ui.issues

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.text.Text
import format.TimeFormatter

class TimeRowSpacedDetails(
    private val lastSeen: String,
    private val textColor: DpSize,
    private val timeMillis: Long
) : @Composable() (ColumnScope.() -> Unit) {

    @Composable
    override fun ColumnScope.invoke() {
        // sizeToDp turns the textColor bucket into the height of the leading gap.
        Spacer(GlanceModifier.height(sizeToDp(textColor)))

        // The replace is exact-case: "1 DAY AGO" gives "Last 1 DAY ", but a lowercase "ago" would
        // stay.
        Text(
            "Last " + lastSeen.replace("AGO", ""),
            style = titleTextStyle(textColor)
        )
        Spacer(GlanceModifier.height(4.0f.dp))
        // The h:mm a pattern yields hour, minutes and AM/PM marker, with 4dp above.
        Text(
            "as of " + TimeFormatter.format(
                timeMillis,
                "h:mm a"
            ), style = titleTextStyle(textColor)
        )
    }
}
