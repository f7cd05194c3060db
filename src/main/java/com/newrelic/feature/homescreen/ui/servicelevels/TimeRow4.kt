/*
 * Renders "as of" and the time on one line in title style, after a 2 dp vertical gap inside a
 * Glance column.
 */
package com.newrelic.feature.homescreen.ui.servicelevels

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.text.Text
import format.TimeFormatter

@Composable
private fun TimeRow(
    timeMillis: Long,
    textColor: Long
) {
    Column {
        // The 2 dp height spacer adds space above the text only, with nothing added below.
        Spacer(modifier = GlanceModifier.height(2.dp))
        Text(
            text = "as of ${TimeFormatter.format(timeMillis, pattern = "h:mm a")}",
            style = titleTextStyle(textColor)
        )
    }
}
