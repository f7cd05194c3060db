/*
 * Stacks a bold title over an optional subtitle in a Glance column, separated by a fixed 2 dp gap,
 * with both texts coloured from textColor.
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
        // The 2 dp spacer follows the title whether or not a subtitle comes next, and no spacing
        // is added after the subtitle.
        Spacer(modifier = GlanceModifier.height(2.dp))
        if (subtitle != null) {
            Text(
                text = subtitle,
                style = secondaryTextStyle(textColor),
            )
        }
    }
}
