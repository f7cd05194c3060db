/*
 * Renders LoadingScreen in its EMPTY state.
 */
package com.newrelic.core.ui

import androidx.compose.runtime.Composable

/**
 * onRetryClick is left at its default.
 */
internal val loadingScreenLambda7: @Composable () -> Unit = {
  LoadingScreen(
    state = LoadingScreenState.EMPTY
  )
}
