/*
 * Draws the show-controls icon stretched to its parent's full height and tinted with the theme's
 * onSurface colour, so the tint follows the active colour scheme.
 */
package com.newrelic.feature.workload

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.icons.Icons2
import app.icons.IconResource
import com.newrelic.theme.icon.composableIcon

// Composable lambda: @Composable () -> Unit
internal object WorkloadAllEntitiesLambda1 {
  @Composable
  operator fun invoke() {
    val modifier = Modifier.fillMaxHeight()
    val icon = IconResource(Icons2.showControls)
    val tint = MaterialTheme.colorScheme.onSurface
    // The content description gives accessibility services a label to announce for the icon.
    composableIcon(
      modifier = modifier,
      icon = icon,
      tint = tint,
      contentDescription = "show controls",
    )
  }
}
