/*
 * Stacks a bold title over an optional subtitle in a Glance column, colouring both texts from
 * textColor through the title and secondary style helpers.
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
        // Gap below the title is derived from the text colour.
        Spacer(modifier = GlanceModifier.height(spacerHeight(textColor)))
        // Only null skips the subtitle; an empty string still emits a Text and the trailing 4 dp
        // gap.
        if (subtitle != null) {
            Text(
                text = subtitle,
                style = secondaryTextStyle(textColor),
            )
            Spacer(modifier = GlanceModifier.height(4.dp))
        }
    }
}
