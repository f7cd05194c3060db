/*
 * Puts the singletons object's loadingScreenLambda7 on a themed background Surface.
 */
package com.newrelic.core.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * The colour is read from the current MaterialTheme.
 */
internal val loadingScreenLambda8: @Composable () -> Unit = {
  Surface(
    color = MaterialTheme.colorScheme.background,
    content = LoadingScreenComposableSingletons.loadingScreenLambda7
  )
}
