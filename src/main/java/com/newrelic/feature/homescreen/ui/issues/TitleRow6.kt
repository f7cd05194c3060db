/*
 * Renders the bold "Active Issues" title over an optional secondary-style subtitle inside a
 * column. It places 4 dp under the title and, only when subtitle is non-null, another 4 dp under
 * the subtitle, giving 8 dp or 4 dp of spacing in total.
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

class TitleRow6(
    private val textColor: Long,
    private val subtitle: String?,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Text(
            text      = "Active Issues",
            style     = titleTextStyle(textColor).copy(fontWeight = FontWeight.Bold),
        )
        // Unconditional, so a missing subtitle still leaves this 4 dp under the title.
        Spacer(GlanceModifier.height(4.dp))
        if (subtitle != null) {
            Text(
                text      = subtitle,
                style     = secondaryTextStyle(textColor),
            )
            // Conditional on subtitle, so this gap is dropped together with the subtitle when it
            // is null.
            Spacer(GlanceModifier.height(4.dp))
        }
    }
}
