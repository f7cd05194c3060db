/*
 * Shows exactly one text on the row. If the subtitle has characters, it appears in secondary
 * style; otherwise the bold "Active Issues" title is shown as a fallback.
 */
package com.newrelic.feature.homescreen.ui.issues

import androidx.compose.runtime.Composable
import androidx.glance.layout.RowScope
import androidx.glance.text.FontWeight
import androidx.glance.text.Text

class TitleRow3(
    private val subtitle: String?,
    private val textColor: Long,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        when {
            // isNullOrEmpty treats "" like null, so an empty subtitle falls back to the title
            // instead of rendering a blank Text.
            subtitle.isNullOrEmpty() -> {
                Text(
                    text = "Active Issues",
                    style = titleTextStyle(textColor).copy(
                        fontWeight = FontWeight.Bold
                    ),
                )
            }
            else -> {
                // subtitle is smart-cast to non-null here because the first branch already caught
                // null and empty.
                Text(
                    text      = subtitle,
                    style     = secondaryTextStyle(textColor),
                )
            }
        }
    }
}
