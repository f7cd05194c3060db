/*
 * Draws the show-controls icon at the full available height, tinted with the theme's onSurface
 * colour.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.icons.IconResource
import app.icons.Icons2
import com.newrelic.theme.icon.composableIcon

@Composable
internal fun EntityPillChartTrace() {
    // The last argument is the literal string "show controls".
    composableIcon(
        Modifier.fillMaxHeight(),
        IconResource(Icons2.showControls),
        MaterialTheme.colorScheme.onSurface,
        "show controls",
    )
}
