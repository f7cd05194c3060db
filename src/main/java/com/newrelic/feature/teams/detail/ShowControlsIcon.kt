/*
 * Draws the show-controls icon filling the available height, tinted with the theme's onSurface
 * color, with "show controls" as its accessibility description.
 */
package com.newrelic.feature.teams.detail

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.icons.IconResource
import app.icons.Icons2
import com.newrelic.theme.icon.composableIcon

@Composable
fun ShowControlsIcon() {
    val modifier: Modifier = Modifier.fillMaxHeight()
    composableIcon(
        modifier = modifier,
        icon = IconResource(Icons2.showControls),
        tint = MaterialTheme.colorScheme.onSurface,
        contentDescription = "show controls"
    )
}
