/*
 * Puts the bold "Active Issues" title at the start of a row and an optional secondary-style
 * subtitle at the row's end, separated by a spacer that absorbs the remaining width.
 */
package com.newrelic.feature.homescreen.ui.issues

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.text.FontWeight
import androidx.glance.text.Text

class TitleRow8(
    private val textColor: Long,
    private val subtitle: String?,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text      = "Active Issues",
            style     = titleTextStyle(textColor).copy(fontWeight = FontWeight.Bold),
        )
        // The weighted spacer needs RowScope for defaultWeight. It is emitted before the null
        // check, so the title stays left-aligned even without a subtitle.
        Spacer(with(rowScope) { GlanceModifier.defaultWeight() })
            // An empty string is not null, so it still produces an empty Text at the row's end.
            if (subtitle != null) {
                Text(
                    text      = subtitle,
                    style     = secondaryTextStyle(textColor),
                )
            }
    }

}
