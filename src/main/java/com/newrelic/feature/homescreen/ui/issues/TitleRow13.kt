/*
 * Stacks the bold "Active Issues" title above an optional secondary-style subtitle in a column.
 * The gap under the title is computed by sizeToDp(textColor), and a fixed 4 dp gap follows the
 * subtitle only when it is non-null.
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

class TitleRow13(
    private val textColor: Long,
    private val subtitle: String?,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Text(
            text      = "Active Issues",
            style     = titleTextStyle(textColor).copy(fontWeight = FontWeight.Bold),
        )
        // This spacer is emitted before the subtitle check, so it is present whether or not a
        // subtitle follows.
        Spacer(GlanceModifier.height(sizeToDp(textColor)))
        // An empty subtitle passes this check and still adds an empty Text plus the 4 dp gap.
        if (subtitle != null) {
            Text(
                text      = subtitle,
                style     = secondaryTextStyle(textColor),
            )
            Spacer(GlanceModifier.height(4.dp))
        }
    }
}
