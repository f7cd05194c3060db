/*
 * Draws a given vector icon as a composable lambda object that can be passed as button content.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

private class SearchBarClearIcon(
    val icon: ImageVector,
    val contentDescription: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The tint follows the theme's onSurface color, and contentDescription is required here,
        // so this icon always carries an accessibility label.
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
