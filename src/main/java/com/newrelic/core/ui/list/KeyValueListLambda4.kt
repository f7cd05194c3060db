package com.newrelic.core.ui.list

import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Identical to CopyPairLabel: the same text and the same onSurface color.
 */
internal val KeyValueListLambda4: @Composable () -> Unit = {
  Text(
    text = "Copy both",
    color = MaterialTheme.colorScheme.onSurface
  )
}
