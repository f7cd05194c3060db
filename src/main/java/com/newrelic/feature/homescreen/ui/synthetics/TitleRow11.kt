/*
 * Places a bold title in a Glance row and, if given, a secondary-styled subtitle after a flexible
 * spacer.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.text.FontWeight
import androidx.glance.text.Text

internal class TitleRow11(
    private val color: Long,
    private val title: String,
    private val subtitle: String?
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = title,
            style = titleTextStyle(color).copy(fontWeight = FontWeight.Bold)
        )
        // defaultWeight makes the spacer absorb leftover row width, pushing the subtitle to the
        // row's far end.
        Spacer(modifier = GlanceModifier.defaultWeight())
        subtitle?.let {
            Text(text = it, style = secondaryTextStyle(color))
        }
    }
}
