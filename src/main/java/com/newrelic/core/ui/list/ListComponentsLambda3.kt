/*
 * Places ListComponentsLambda2 as the content of a Material3 Surface, so the row is drawn on a
 * themed surface.
 */
package com.newrelic.core.ui.list

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val ListComponentsLambda3: @Composable () -> Unit = {
  Surface(
    content = ListComponentsLambda2
  )
}
