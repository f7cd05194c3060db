/*
 * Renders the relative-time label and the as of clock time next to each other in a row, both
 * secondary-styled with the given text color and split by a 1 dp horizontal spacer.
 */
package com.newrelic.feature.homescreen.ui.issues

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import format.TimeFormatter

private class TimeRow8(
    val timeAgo: String,
    val textColor: Long,
    val timestamp: Long
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // For 1 HR AGO, the label becomes Last 1 HR with a trailing space.
        Text(text = "Last ${timeAgo.replace("AGO", "")}", style = secondaryTextStyle(textColor, composer, 0))
        Spacer(modifier = GlanceModifier.width(1.dp))
        Text(text = "as of ${TimeFormatter.formatTime(timestamp, "h:mm a")}", style = secondaryTextStyle(textColor, composer, 0))
    }
}
