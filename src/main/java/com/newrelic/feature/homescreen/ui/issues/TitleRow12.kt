/*
 * Stacks the bold "Active Issues" title above an optional secondary-style subtitle in a column. A
 * 4 dp gap follows the title, and a second 4 dp gap follows the subtitle only when one exists.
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

class TitleRow12(
    private val textColor: Long,
    private val subtitle: String?,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Text(
            text      = "Active Issues",
            style     = titleTextStyle(textColor).copy(fontWeight = FontWeight.Bold),
        )
        // This spacer comes before the null check, so a null subtitle still leaves 4 dp under the
        // title.
        Spacer(GlanceModifier.height(4.dp))
        // Only null is skipped: an empty string still emits an empty Text and the trailing 4 dp
        // gap.
        if (subtitle != null) {
            Text(
                text      = subtitle,
                style     = secondaryTextStyle(textColor),
            )
            Spacer(GlanceModifier.height(4.dp))
        }
    }
}
