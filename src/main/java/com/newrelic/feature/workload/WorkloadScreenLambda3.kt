/*
 * Emits an empty zero-size Box as a placeholder that occupies a composable slot but draws nothing
 * and takes no layout space.
 */
package com.newrelic.feature.workload

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Composable lambda: @Composable () -> Unit
internal object WorkloadScreenLambda3 {
  @Composable
  operator fun invoke() {
    Box(modifier = Modifier.size(0.dp))
  }
}
