/*
 * Wraps a single trailing action as a composable object: an icon button that calls onNavigate when
 * tapped.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

internal class NrTopAppBarAction(
    private val onNavigate: () -> Unit,
    private val icon: ImageVector,
    private val iconDescription: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
            onClick = onNavigate,
        ) {
            // No tint is passed, so the icon keeps Icon's default colour.
            Icon(
                imageVector = icon,
                contentDescription = iconDescription,
            )
        }
    }

}
