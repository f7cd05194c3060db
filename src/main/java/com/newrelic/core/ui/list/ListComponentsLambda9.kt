/*
 * Places ListComponentsLambda8 as the content of a Material3 Surface.
 */
package com.newrelic.core.ui.list

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val ListComponentsLambda9: @Composable () -> Unit = {
  Surface(
    content = ListComponentsLambda8
  )
}
