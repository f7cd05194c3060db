/*
 * Draws the show-controls icon at its parent's full height, tinted with the theme's onSurface
 * color to contrast with surface backgrounds; the call also passes the string "show controls".
 */
package com.newrelic.feature.explorer.entitytypes.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.icons.IconResource
import app.icons.Icons2
import com.newrelic.theme.icon.composableIcon

internal object ExplorerEntityTypeControlsIcon {
    @Composable
    public fun invoke() {
        composableIcon(Modifier.fillMaxHeight(), IconResource(Icons2.showControls), MaterialTheme.colorScheme.onSurface, "show controls")
    }
}
