/*
 * Draws the leading search icon with the fixed description Search, tinted onSurfaceVariant rather
 * than the onSurface used for the clear icon.
 */
package com.newrelic.core.ui.text

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme

internal class SearchIcon(
    private val icon: androidx.compose.ui.graphics.vector.ImageVector,
) {

    @androidx.compose.runtime.Composable
    operator fun invoke()
    {
        Icon(
            imageVector = icon,
            contentDescription = "Search",
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
