/*
 * Provides a reusable composable lambda that draws the show-controls icon at full available
 * height, tinted with the theme's onSurface color and given a content description for
 * accessibility.
 */
package com.newrelic.feature.results.detail

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.theme.icon.composableIcon
import app.icons.IconResource
import app.icons.Icons2

internal val showControlsIcon: @Composable () -> Unit = {
    composableIcon(
        modifier = Modifier.fillMaxHeight(),
        icon = IconResource(Icons2.showControlsRes),
        tint = MaterialTheme.colorScheme.onSurface,
        contentDescription = "show controls"
    )
}
