/*
 * Draws the MoreVert icon tinted with the theme's onSurface color and announced to accessibility
 * services as "Options".
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal object TopBarsLambda9 : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The tint is read from MaterialTheme during composition, so it follows the color scheme
        // of the nearest enclosing theme.
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = "Options",
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
