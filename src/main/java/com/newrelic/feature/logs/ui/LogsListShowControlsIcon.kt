/*
 * Holds a composable that draws Icons2.showControls through composableIcon, filling its
 * container's height and passing the theme's onSurface colour and the label "show controls".
 */
package com.newrelic.feature.logs.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.theme.icon.composableIcon
import app.icons.IconResource
import app.icons.Icons2

internal object LogsListShowControlsIcon {
    val content: @Composable () -> Unit = {
        composableIcon(
            Modifier.fillMaxHeight(),
            IconResource(Icons2.showControls),
            MaterialTheme.colorScheme.onSurface,
            "show controls"
        )
    }
}
