/*
 * Draws the bold "Active Issues" title and, if a subtitle is given, the subtitle in secondary
 * style on the same row. A weighted spacer between them pushes the subtitle to the row's far end.
 */
package com.newrelic.feature.homescreen.ui.issues

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.text.FontWeight
import androidx.glance.text.Text

class TitleRow11(
    private val textColor: Long,
    private val subtitle: String?,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text      = "Active Issues",
            style     = titleTextStyle(textColor).copy(fontWeight = FontWeight.Bold),
        )
        // defaultWeight is a RowScope extension, so it needs the received scope. The spacer is
        // emitted even when subtitle is null, which keeps the title at the start of the row.
        Spacer(with(rowScope) { GlanceModifier.defaultWeight() })
        if (subtitle != null) {
            Text(
                text      = subtitle,
                style     = secondaryTextStyle(textColor),
            )
        }
    }
}
