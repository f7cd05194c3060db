/*
 * Puts a bold title over an optional secondary-styled subtitle in a Glance column, with fixed 4 dp
 * gaps and both texts coloured from textColor.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.text.FontWeight
import androidx.glance.text.Text

@Composable
private fun TitleRow(
    title: String,
    subtitle: String?,
    textColor: Color,
) {
    Column {
        Text(
            text = title,
            style = titleTextStyle(textColor).copy(fontWeight = FontWeight.Bold),
        )
        // Emitted on every call, so a title-only column still ends with 4 dp of space.
        Spacer(modifier = GlanceModifier.height(4.dp))
        // Only null drops the subtitle; an empty string still renders a Text followed by another 4
        // dp gap.
        if (subtitle != null) {
            Text(
                text = subtitle,
                style = secondaryTextStyle(textColor),
            )
            Spacer(modifier = GlanceModifier.height(4.dp))
        }
    }
}
