/*
 * Keeps one composable lambda that draws the show-controls icon at full available height, tinted
 * with the theme's onSurface color.
 */
package com.newrelic.feature.entity.host.process

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.theme.icon.composableIcon
import app.icons.IconResource
import app.icons.Icons2 as Icons

internal object HostProcessDestinationLambda1 {
    /**
     * Built once with the object, so every caller reuses this same lambda instance.
     */
    val instance = @Composable {
        composableIcon(Modifier.fillMaxHeight(), IconResource(Icons.showControls), MaterialTheme.colorScheme.onSurface, "show controls")
    }

}
