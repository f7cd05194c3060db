/*
 * Draws the show-controls icon stretched to the full height its parent allows, tinted with the
 * theme's onSurface color so it matches the surrounding content.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.theme.icon.composableIcon as Icon
import app.icons.Icons2 as AppIcons
import app.icons.IconResource

@Suppress("FunctionNaming")
internal val InvocationsScreenControlsIcon: @Composable () -> Unit = {
    Icon(
        modifier = Modifier.fillMaxHeight(),
        icon = IconResource(AppIcons.showControls),
        contentDescription = "show controls",
        tint = MaterialTheme.colorScheme.onSurface
    )
}
