/*
 * Composable that draws HealthSquare with healthColor fixed to Color.Red; ListComponentsLambda6
 * uses it as the health indicator.
 */
package com.newrelic.core.ui.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val ListComponentsLambda4: @Composable () -> Unit = {
  HealthSquare(
    healthColor = Color.Red
  )
}
