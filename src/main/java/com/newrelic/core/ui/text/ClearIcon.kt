/*
 * Draws the clear icon tinted with the theme's onSurface color; the invoke operator lets a
 * composable call an instance directly, as ClearIconButton does.
 */
package com.newrelic.core.ui.text

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal class ClearIcon(
    private val icon: androidx.compose.ui.graphics.vector.ImageVector,
    private val contentDescription: kotlin.String,
) {
    @Composable
    operator fun invoke()
    {
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
