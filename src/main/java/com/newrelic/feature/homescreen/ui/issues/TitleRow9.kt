/*
 * Composes a column with the bold "Active Issues" title, a 4 dp gap, and then, if subtitle is
 * non-null, the secondary-style subtitle plus a further 4 dp. The resulting spacing is 8 dp with a
 * subtitle and 4 dp without.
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

class TitleRow9(
    private val textColor: Long,
    private val subtitle: String?,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Text(
            text      = "Active Issues",
            style     = titleTextStyle(textColor).copy(fontWeight = FontWeight.Bold),
        )
        // This gap is outside the null check, so the title keeps 4 dp beneath it in every case.
        Spacer(GlanceModifier.height(4.dp))
        if (subtitle != null) {
            Text(
                text      = subtitle,
                style     = secondaryTextStyle(textColor),
            )
            // Inside the subtitle branch, so this 4 dp appears only when a subtitle Text is
            // emitted, even an empty one.
            Spacer(GlanceModifier.height(4.dp))
        }
    }
}
