/*
 * Stacks a bold title and, when present, a secondary-styled subtitle in a Glance column, both
 * styled from one color.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.text.FontWeight
import androidx.glance.text.Text

internal class TitleRow10(
    private val color: Long,
    private val title: String,
    private val subtitle: String?
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Text(
            text = title,
            style = titleTextStyle(color).copy(fontWeight = FontWeight.Bold)
        )
        // Always added, so a null subtitle still leaves 4dp under the title.
        Spacer(modifier = GlanceModifier.height(4.dp))
        // Only a non-null subtitle adds its text and another 4dp below it.
        subtitle?.let {
            Text(text = it, style = secondaryTextStyle(color))
            Spacer(modifier = GlanceModifier.height(4.dp))
        }
    }
}
