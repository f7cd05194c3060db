/*
 * Emits an empty Box sized to zero, which fills a composable slot without drawing anything or
 * taking layout space.
 */
package com.newrelic.feature.workload

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Composable lambda: @Composable () -> Unit
internal object WorkloadAllEntitiesLambda2 {
  @Composable
  operator fun invoke() {
    val modifier: Modifier = Modifier.size(0.dp)
    Box(modifier = modifier)
  }
}
