/*
 * Builds a stored composable lambda that draws the show-controls icon at full available height,
 * tinted with the theme's onSurface color and given the label "show controls".
 */
package com.newrelic.feature.entity.host.network

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.icons.IconResource
import app.icons.Icons2 as Icons
import com.newrelic.theme.icon.composableIcon

/**
 * As a value, it can be passed directly where a composable lambda parameter is expected.
 */
val `ShowControlsIcon`: @Composable () -> Unit = {
    composableIcon(
        Modifier.fillMaxHeight(),
        IconResource(Icons.showControls),
        MaterialTheme.colorScheme.onSurface,
        "show controls"
    )
}
