/*
 * Draws a clickable search icon. The surface colour is provided as LocalContentColor for
 * everything inside the IconButton. The icon itself ignores that colour because its explicit tint
 * of onSurfaceVariant takes precedence. Clicks go straight to the onClick passed in, and
 * contentDescription is the label given to accessibility services.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.vector.ImageVector

class NrSearchIcon(
    private val onClick: () -> Unit,
    private val icon: ImageVector,
    private val contentDescription: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colorScheme.surface,
        ) {
            IconButton(
                onClick = onClick,
            ) {
                Icon(
                    icon,
                    contentDescription = contentDescription,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
