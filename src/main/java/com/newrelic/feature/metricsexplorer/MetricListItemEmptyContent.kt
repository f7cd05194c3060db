/*
 * Provides a composable that draws nothing but a zero-size box, for slots that need some content.
 */
package com.newrelic.feature.metricsexplorer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val MetricListItemEmptyContent: @Composable () -> Unit = {
  Box(Modifier.size(0.dp))
}
