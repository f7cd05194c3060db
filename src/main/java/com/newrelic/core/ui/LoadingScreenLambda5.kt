/*
 * Renders LoadingScreen in its ERROR state.
 */
package com.newrelic.core.ui

import androidx.compose.runtime.Composable

/**
 * The retry callback is a no-op.
 */
internal val loadingScreenLambda5: @Composable () -> Unit = {
  LoadingScreen(
    state = LoadingScreenState.ERROR,
    onRetryClick = {}
  )
}
