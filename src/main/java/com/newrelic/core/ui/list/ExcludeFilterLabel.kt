/*
 * Composable label that draws the fixed text "Exclude value from query" in the current
 * MaterialTheme onSurface color.
 */
package com.newrelic.core.ui.list

import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal val ExcludeFilterLabel: @Composable () -> Unit = {
  Text(
    text = "Exclude value from query",
    color = MaterialTheme.colorScheme.onSurface
  )
}
