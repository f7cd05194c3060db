/*
 * Lays out the bold "Active Issues" title above an optional secondary-style subtitle in a column.
 * The column adds 4 + 4 = 8 dp of spacing when a subtitle is given, and 4 dp when subtitle is
 * null.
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

class TitleRow2(
    private val textColor: Long,
    private val subtitle: String?,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Text(
            text      = "Active Issues",
            style     = titleTextStyle(textColor).copy(fontWeight = FontWeight.Bold),
        )
        // Emitted unconditionally, so the title keeps a 4 dp gap even with no subtitle.
        Spacer(GlanceModifier.height(4.dp))
        if (subtitle != null) {
            Text(
                text      = subtitle,
                style     = secondaryTextStyle(textColor),
            )
            // This gap sits inside the null check, so it appears only under a rendered subtitle,
            // including an empty one.
            Spacer(GlanceModifier.height(4.dp))
        }
    }
}
