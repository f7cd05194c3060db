/*
 * Stacks the bold "Active Issues" title above an optional secondary-style subtitle in a column. It
 * uses a 2 dp gap between them and adds no space after the subtitle, unlike the 4 dp layouts.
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

class TitleRow4(
    private val textColor: Long,
    private val subtitle: String?,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Text(
            text      = "Active Issues",
            style     = titleTextStyle(textColor).copy(fontWeight = FontWeight.Bold),
        )
        // Placed before the null check, so the title has 2 dp beneath it whether or not a subtitle
        // follows.
        Spacer(GlanceModifier.height(2.dp))
        // Only null is skipped; an empty subtitle still emits an empty Text.
        if (subtitle != null) {
            Text(
                text      = subtitle,
                style     = secondaryTextStyle(textColor),
            )
        }
    }
}
