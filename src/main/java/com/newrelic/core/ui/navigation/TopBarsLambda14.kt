/*
 * Shows the fixed label "30m" in a row slot, in bold and in the theme's onPrimary color, with 8 dp
 * of trailing padding.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal object TopBarsLambda14 : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(p1: RowScope) {
        // Using copy keeps every other attribute of titleMedium, such as size, line height and
        // letter spacing, and overrides only the weight and color, so later theme changes to
        // titleMedium still reach this label.
        Text(
            text = "30m",
            modifier = Modifier.padding(end = 8.dp),
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onPrimary
            )
        )
    }
}
