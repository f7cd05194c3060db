package com.newrelic.feature.entity.host.storage

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.theme.icon.composableIcon as Icon
import icons.IconDrawables
import app.icons.IconResource

// Full-height icon for the button that shows the storage controls.
private val ShowControlsIcon: @Composable () -> Unit = {
    Icon(
        Modifier.fillMaxHeight(),
        IconResource.DrawableResourceId(IconDrawables.showControls),
        MaterialTheme.colorScheme.onSurface,
        "show controls",
    )
}
