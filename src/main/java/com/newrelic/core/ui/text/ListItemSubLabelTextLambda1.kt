/*
 * Draws a string as a compact label: a Text with small fixed padding and the theme's small label
 * style, recoloured and resized.
 */
package com.newrelic.core.ui.text

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Helper lambda class for ListItemSubLabelText
private class ListItemSubLabelTextLambda1(val text: String) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // No modifier is taken, so the 4dp by 2dp padding is the same for every caller. The copy
        // keeps labelSmall's other attributes and replaces only the colour and size, both read
        // from MaterialTheme during composition.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
            // small font size and onSurface color
            style = MaterialTheme.typography.labelSmall.copy(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 10.sp
            ),
        )
    }
}
