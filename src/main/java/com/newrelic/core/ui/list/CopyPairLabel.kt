/*
 * Composable label that draws the fixed text "Copy both" in the current MaterialTheme onSurface
 * color.
 */
package com.newrelic.core.ui.list

import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal val CopyPairLabel: @Composable () -> Unit = {
  Text(
    text = "Copy both",
    color = MaterialTheme.colorScheme.onSurface
  )
}
