/*
 * Builds a compact column block of two title-styled texts: a fixed 1 dp top spacer instead of the
 * color-based spacerHeight, the Last line, a 2 dp gap, then the as of clock line.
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

private class TimeRow4(
    val timeAgo: String,
    val textColor: Long,
    val timestamp: Long
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        Spacer(modifier = GlanceModifier.height(1.dp))
        // Dropping only the uppercase AGO turns 10 MIN AGO into Last 10 MIN.
        Text(text = "Last ${timeAgo.replace("AGO", "")}", style = titleTextStyle(textColor, composer, 0))
        Spacer(modifier = GlanceModifier.height(2.dp))
        Text(text = "as of ${TimeFormatter.formatTime(timestamp, "h:mm a")}", style = titleTextStyle(textColor, composer, 0))
    }
}
