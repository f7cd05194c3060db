/*
 * Given a WebView, loads the stored URL through the agent's WebViewInstrumentation instead of
 * calling the view directly.
 */
package com.newrelic.feature.login.email

import android.webkit.WebView
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.WebViewInstrumentation

@Instrumented
internal class LoadUrlAction(private val url: String) : ((WebView) -> Unit) {
  override fun invoke(view: WebView) {
    WebViewInstrumentation.loadUrl(view, url)
  }
}
