/*
 * Stacks two texts with no spacers: the Last line in the title style and the as of clock line in
 * the secondary style, both using the same textColor.
 */
package com.newrelic.feature.homescreen.ui.issues

import androidx.compose.runtime.Composer
import androidx.glance.layout.ColumnScope
import androidx.glance.text.Text
import format.TimeFormatter

private class TimeRow3(
    val timeAgo: String,
    val textColor: Long,
    val timestamp: Long
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        Text(text = "Last ${timeAgo.replace("AGO", "")}", style = titleTextStyle(textColor, composer, 0))
        // In standard date-pattern syntax, h:mm a means a 12-hour clock with minutes and an AM/PM
        // marker.
        Text(text = "as of ${TimeFormatter.formatTime(timestamp, "h:mm a")}", style = secondaryTextStyle(textColor, composer, 0))
    }
}
