/*
 * Renders a column with the bold "Active Issues" title, a 4 dp gap, and then, only for a non-null
 * subtitle, the subtitle in secondary style followed by another 4 dp. With a subtitle the total
 * spacing is 8 dp, without one it is 4 dp.
 */
package com.newrelic.feature.homescreen.ui.issues

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.text.FontWeight
import androidx.glance.text.Text

class TitleRow5(
    private val textColor: Long,
    private val subtitle: String?,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Text(
            text      = "Active Issues",
            style     = titleTextStyle(textColor).copy(fontWeight = FontWeight.Bold),
        )
        // This spacer runs before the check, so it appears even when subtitle is null.
        Spacer(GlanceModifier.height(4.dp))
        if (subtitle != null) {
            Text(
                text      = subtitle,
                style     = secondaryTextStyle(textColor),
            )
            // This trailing gap belongs to the subtitle branch and disappears together with the
            // subtitle.
            Spacer(GlanceModifier.height(4.dp))
        }
    }
}
