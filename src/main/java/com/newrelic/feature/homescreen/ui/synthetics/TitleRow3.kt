/*
 * Renders a Glance row holding exactly one text, chosen between a caller-supplied primary string
 * and a fallback, both coloured from textColor.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.layout.Row
import androidx.glance.text.FontWeight
import androidx.glance.text.Text

@Composable
private fun TitleRow(
    primaryText: String?,
    fallbackText: String,
    textColor: Color,
) {
    Row {
        // Primary text in the secondary style when present, otherwise the fallback in bold.
        if (!primaryText.isNullOrEmpty()) {
            Text(
                text = primaryText,
                style = secondaryTextStyle(textColor),
            )
        } else {
            // Taken for both null and empty primaryText; a non-empty blank such as a single space
            // still goes to the primary branch.
            Text(
                text = fallbackText,
                style = titleTextStyle(textColor).copy(fontWeight = FontWeight.Bold),
            )
        }
    }
}
