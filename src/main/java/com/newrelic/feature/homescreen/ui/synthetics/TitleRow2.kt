/*
 * Stacks a bold title over an optional subtitle in a Glance column with fixed 4 dp gaps, colouring
 * both texts from textColor.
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
        // This 4 dp gap follows the title even when there is no subtitle, so the block ends in
        // spacing either way.
        Spacer(modifier = GlanceModifier.height(4.dp))
        // An empty but non-null subtitle still renders, along with its own 4 dp gap.
        if (subtitle != null) {
            Text(
                text = subtitle,
                style = secondaryTextStyle(textColor),
            )
            Spacer(modifier = GlanceModifier.height(4.dp))
        }
    }
}
