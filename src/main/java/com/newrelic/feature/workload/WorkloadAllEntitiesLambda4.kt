/*
 * Wraps the WorkloadAllEntitiesLambda3 sample in a Material Surface, giving it themed background
 * and content colours.
 */
package com.newrelic.feature.workload

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Composable lambda: @Composable () -> Unit
internal object WorkloadAllEntitiesLambda4 {
  @Composable
  operator fun invoke() {
    Surface(content = { WorkloadAllEntitiesLambda3() })
  }
}
