/*
 * Supplies a lazy-list item lambda that pads the end of a metric list.
 */
package com.newrelic.feature.metricsexplorer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Its height follows the bottom safe-drawing inset, so the last rows can scroll above the system
 * bars.
 */
internal val MetricListBottomInsetSpacer: @Composable LazyItemScope.() -> Unit = {
  Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.safeDrawing))
}
