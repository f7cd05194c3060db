/*
 * Builds a column block of two title-styled texts, each split over two lines by an embedded
 * newline: Last above the relative time, and as of above the clock time, with a spacerHeight-sized
 * top spacer and a 4 dp gap.
 */
package com.newrelic.feature.homescreen.ui.issues

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.text.Text
import format.TimeFormatter

private class TimeRow2(
    val timeAgo: String,
    val textColor: Long,
    val timestamp: Long
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        Spacer(modifier = GlanceModifier.height(spacerHeight(textColor)))
        // Only uppercase AGO is stripped, so 2 HOURS AGO shows as Last, a newline, then 2 HOURS.
        Text(text = "Last\n${timeAgo.replace("AGO", "")}", style = titleTextStyle(textColor, composer, 0))
        Spacer(modifier = GlanceModifier.height(4.dp))
        Text(text = "as of\n${TimeFormatter.formatTime(timestamp, "h:mm a")}", style = titleTextStyle(textColor, composer, 0))
    }
}
