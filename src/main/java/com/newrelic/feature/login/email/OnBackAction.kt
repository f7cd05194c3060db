/*
 * Back handler that steps back in the WebView's history while canGoBack is true, and otherwise
 * passes the press to the dispatcher.
 */
package com.newrelic.feature.login.email

import android.webkit.WebView
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableState

internal class OnBackAction(
  private val dispatcher: OnBackPressedDispatcher?,
  private val canGoBack: MutableState<Boolean>,
  private val webViewState: MutableState<WebView?>,
) : (() -> Unit) {
  override fun invoke() {
    if (canGoBack.value) {
      webViewState.value?.goBack()
    } else {
      // A null dispatcher turns this press into a no-op.
      dispatcher?.onBackPressed()
    }
  }
}
