/*
 * Passes the show-controls icon resource to composableIcon with a full-height modifier, the
 * current theme's onSurface tint and a content description.
 */
package com.newrelic.feature.entity.host.system

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.icons.Icons2 as Icons
import app.icons.IconResource
import com.newrelic.theme.icon.composableIcon

@Composable
internal fun HostSystemDestinationLambda1() {
    // Only the height is constrained here; the modifier sets no width.
    val modifier = Modifier.fillMaxHeight()
    // The tint is read from the current MaterialTheme, so it follows whichever color scheme is
    // active.
    composableIcon(
        modifier = modifier,
        icon = IconResource(Icons.showControls),
        tint = MaterialTheme.colorScheme.onSurface,
        contentDescription = "show controls",
    )
}
