/*
 * Composable that renders RowItemWithChevron with a fixed label and ListComponentsLambda2Lambda1
 * as its click handler.
 */
package com.newrelic.core.ui.list

import androidx.compose.runtime.Composable

internal val ListComponentsLambda2: @Composable () -> Unit = {
  RowItemWithChevron(
    onClick = ListComponentsLambda2Lambda1,
    text = "View all APM Service (190)"
  )
}
