/*
 * Shows two stacked labels in a column, each with its heading word on its own line above the
 * value, and fixed 2dp gaps.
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

class TimeRowSummary(private val lastSeen: String, private val textColor: DpSize, private val timeMillis: Long) : @Composable() (ColumnScope.() -> Unit) {

    @Composable
    override fun ColumnScope.invoke() {
        Spacer(GlanceModifier.height(2.0f.dp))

        // The "\n" splits the label: "3 HOURS AGO" renders as "Last" over "3 HOURS ", with
        // uppercase "AGO" removed.
        Text(
            "Last\n" + lastSeen.replace("AGO", ""),
            style = titleTextStyle(textColor)
        )
        Spacer(GlanceModifier.height(2.0f.dp))
        // Same h:mm a time as the other time rows, placed under "as of" on its own line.
        Text(
            "as of\n" + TimeFormatter.format(
                timeMillis,
                "h:mm a"
            ), style = titleTextStyle(textColor)
        )
    }
}
