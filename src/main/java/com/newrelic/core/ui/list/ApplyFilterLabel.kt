/*
 * Composable label that draws the fixed text "Add value to query" in the current MaterialTheme
 * onSurface color.
 */
package com.newrelic.core.ui.list

import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal val ApplyFilterLabel: @Composable () -> Unit = {
  Text(
    text = "Add value to query",
    color = MaterialTheme.colorScheme.onSurface
  )
}
