/*
 * Draws the show-controls icon filling the available height and tinted with the theme's onSurface
 * color. A content description labels it for accessibility services.
 */
package com.newrelic.feature.explorer.entitydetail.errors

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.icons.IconResource
import app.icons.Icons2 as Icons
import com.newrelic.theme.icon.composableIcon

internal object ErrorsScreenControlsIcon {
    @Composable
    operator fun invoke() {
        composableIcon(modifier = Modifier.fillMaxHeight(), icon = IconResource(Icons.showControls), tint = MaterialTheme.colorScheme.onSurface, contentDescription = "show controls")
    }
}
