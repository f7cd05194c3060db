/*
 * Provides a composable slot that lays out a zero-size Box, so the slot takes up no space while
 * still emitting a layout node.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val entityTypeInstanceListScreenLambda4: @Composable () -> Unit = {
  Box(modifier = Modifier.size(size = 0.dp))
}
