/*
 * Stacks two labels in a column: the last-seen period and the clock time of the update, both in
 * titleTextStyle.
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

class TimeRowDetails(
    private val lastSeen: String,
    private val textColor: DpSize,
    private val timeMillis: Long
) : @Composable() (ColumnScope.() -> Unit) {

    @Composable
    override fun ColumnScope.invoke() {
        // The top gap comes from sizeToDp, so its height follows the textColor bucket.
        Spacer(GlanceModifier.height(sizeToDp(textColor)))

        // Only uppercase "AGO" is removed, so "5 MINUTES AGO" becomes "Last 5 MINUTES " with a
        // trailing space.
        Text(
            "Last " + lastSeen.replace("AGO", ""),
            style = titleTextStyle(textColor)
        )
        Spacer(GlanceModifier.height(4.0f.dp))
        // timeMillis is formatted with the pattern h:mm a (hour, minutes, AM/PM marker).
        Text(
            "as of " + TimeFormatter.format(
                timeMillis,
                "h:mm a"
            ), style = titleTextStyle(textColor)
        )
    }
}
