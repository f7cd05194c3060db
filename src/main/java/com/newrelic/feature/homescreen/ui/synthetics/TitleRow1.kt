/*
 * Renders a bold title and an optional secondary-styled subtitle stacked in a Glance column, all
 * colored from one color value.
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

internal class TitleRow1(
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
        // This 2dp gap is added even when subtitle is null.
        Spacer(modifier = GlanceModifier.height(2.dp))
        // A null subtitle skips both its text and the trailing 4dp gap.
        subtitle?.let {
            Text(text = it, style = secondaryTextStyle(color))
            Spacer(modifier = GlanceModifier.height(4.dp))
        }
    }
}
