/*
 * Places a bold title above an optional secondary-styled subtitle in a Glance column, using fixed
 * 4 dp gaps and textColor for both texts.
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
        // This gap is added even without a subtitle, so the column always ends with 4 dp of space.
        Spacer(modifier = GlanceModifier.height(4.dp))
        // Only null omits the subtitle; an empty string still adds a Text plus its 4 dp gap.
        if (subtitle != null) {
            Text(
                text = subtitle,
                style = secondaryTextStyle(textColor),
            )
            Spacer(modifier = GlanceModifier.height(4.dp))
        }
    }
}
