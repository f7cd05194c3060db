/*
 * Places ListComponentsLambda6 as the content of a Material3 Surface, so the list item is drawn on
 * a themed surface.
 */
package com.newrelic.core.ui.list

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val ListComponentsLambda7: @Composable () -> Unit = {
  Surface(
    content = ListComponentsLambda6
  )
}
