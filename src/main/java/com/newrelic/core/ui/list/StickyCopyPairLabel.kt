/*
 * Composable label that draws "Copy both" in onSurface, with the same text and color as
 * CopyPairLabel.
 */
package com.newrelic.core.ui.list

import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal val StickyCopyPairLabel: @Composable () -> Unit = {
  Text(
    text = "Copy both",
    color = MaterialTheme.colorScheme.onSurface
  )
}
