/*
 * Composes OneCoreLoadingView with the stored progress, which may be null.
 */
package com.newrelic.core.ui

import androidx.compose.runtime.Composable

internal class OneCoreLoadingViewContent(private val progress: Int?) {
  @Composable
  operator fun invoke() {
    OneCoreLoadingView(progress)
  }
}
