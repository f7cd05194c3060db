/*
 * Wraps a stored composable in a Surface painted with the theme background.
 */
package com.newrelic.core.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * Content is the singletons object's loadingScreenLambda3.
 */
internal val loadingScreenLambda4: @Composable () -> Unit = {
  Surface(
    color = MaterialTheme.colorScheme.background,
    content = LoadingScreenComposableSingletons.loadingScreenLambda3
  )
}
