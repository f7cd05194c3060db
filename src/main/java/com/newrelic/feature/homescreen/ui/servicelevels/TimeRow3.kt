/*
 * Shows one line, "as of" with the h:mm a time, in a column in the secondary style, with no spacer
 * before the text.
 */
package com.newrelic.feature.homescreen.ui.servicelevels

import androidx.compose.runtime.Composable
import androidx.glance.layout.Column
import androidx.glance.text.Text
import format.TimeFormatter

@Composable
private fun TimeRow(
    timeMillis: Long,
    textColor: Long
) {
    Column {
        Text(
            text = "as of ${TimeFormatter.format(timeMillis, pattern = "h:mm a")}",
            style = secondaryTextStyle(textColor)
        )
    }
}
