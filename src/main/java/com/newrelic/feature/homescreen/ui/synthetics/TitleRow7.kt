/*
 * Lays out a bold title and an optional secondary-styled subtitle side by side in one Glance row,
 * both coloured from textColor.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.text.FontWeight
import androidx.glance.text.Text

/**
 * Title on the left, optional subtitle pushed to the right.
 */
@Composable
private fun TitleRow(
    title: String,
    subtitle: String?,
    textColor: Color,
) {
    Row {
        Text(
            text = title,
            style = titleTextStyle(textColor).copy(fontWeight = FontWeight.Bold),
        )
        // The weighted spacer takes the leftover width, pushing the subtitle to the trailing edge;
        // with no subtitle it only fills the space after the title.
        Spacer(modifier = GlanceModifier.defaultWeight())
        if (subtitle != null) {
            Text(
                text = subtitle,
                style = secondaryTextStyle(textColor),
            )
        }
    }
}
