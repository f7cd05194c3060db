/*
 * Builds a full-size, hardware-layered WebView with JavaScript on. When clearData is set, it first
 * wipes the cache, cookies, history, form data and web storage. It then attaches a SAML client
 * that receives the account id and loading state, and a chrome client that writes URL, title and
 * progress into the given Compose states. The new view is also stored in webViewState for other
 * code to reach.
 */
package com.newrelic.feature.login.email

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.login.navigation.SamlWebViewClient
import app.login.navigation.TitleProgressChromeClient

internal class WebViewFactory(
  private val clearData: Boolean,
  private val accountId: Long?,
  private val loadingState: MutableState<Boolean>,
  private val urlState: MutableState<String?>,
  private val titleState: MutableState<String?>,
  private val progressState: MutableIntState,
  private val webViewState: MutableState<WebView?>,
) : (Context) -> WebView {
  override fun invoke(context: Context): WebView {
    val view = WebView(context)
    view.layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT,
    )
    view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    view.settings.javaScriptEnabled = true
    // Replaces the WebView's default user agent with the JVM's http.agent system property.
    view.settings.userAgentString = System.getProperty("http.agent")
    if (clearData) {
      view.clearCache(true)

      val cookieManager: CookieManager = CookieManager.getInstance()
      // Null means no completion callback; flush then persists the removal.
      cookieManager.removeAllCookies(null)
      cookieManager.flush()

      view.clearHistory()
      view.clearFormData()
      WebStorage.getInstance().deleteAllData()
    }
    view.webViewClient = SamlWebViewClient(accountId, view, loadingState)
    view.webChromeClient = TitleProgressChromeClient(urlState, titleState, progressState)
    webViewState.value = view

    return view
  }
}
