/*
 * Builds a column block of two title-styled text lines: a spacer whose height spacerHeight derives
 * from the text color, the Last line, a 4 dp gap, then the as of clock line.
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

private class TimeRow14(
    val timeAgo: String,
    val textColor: Long,
    val timestamp: Long
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        Spacer(modifier = GlanceModifier.height(spacerHeight(textColor)))
        // The replace is case-sensitive and keeps surrounding spaces, so 5 MIN AGO renders as Last
        // 5 MIN with a trailing space.
        Text(text = "Last ${timeAgo.replace("AGO", "")}", style = titleTextStyle(textColor, composer, 0))
        Spacer(modifier = GlanceModifier.height(4.dp))
        Text(text = "as of ${TimeFormatter.formatTime(timestamp, "h:mm a")}", style = titleTextStyle(textColor, composer, 0))
    }
}
