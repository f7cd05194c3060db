/*
 * Shows a single icon that fills its container's height, tinted with the theme's onSurface color
 * and labelled "show controls" for accessibility.
 */
package com.newrelic.feature.infrastructure.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.theme.icon.composableIcon
import app.icons.IconResource
import app.icons.Icons2 as Icons

internal object InfrastructureDetailScreenLambda1 {
    @Composable
    fun invoke() {
        // The tint is read from MaterialTheme, so the icon follows the active color scheme.
        composableIcon(
            modifier = Modifier.fillMaxHeight(),
            icon = IconResource(Icons.showControls),
            tint = MaterialTheme.colorScheme.onSurface,
            contentDescription = "show controls",
        )
    }
}
