package com.newrelic.feature.metricsexplorer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.icons.Icons2
import app.icons.ImageVectorIcon
import com.newrelic.theme.icon.composableIcon

// Falls back to the rounded hexagon when the custom vector is not available.
internal val MetricListItemArrowIcon: @Composable () -> Unit = {
  composableIcon(
    icon = ImageVectorIcon(Icons2.arrowRight ?: Icons.Rounded.Hexagon),
    tint = MaterialTheme.colorScheme.onSurface,
    contentDescription = "arrow right"
  )
}
