package app.login.navigation

import analytics.AnalyticsEvents
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.findNavController
import androidx.navigation.navigate
import tracking.AnalyticsTracker
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.feature.login.LoginActivity
import com.newrelic.feature.login.saml.SamlFragmentConfig
import login.nav.NavToSamlDirections
import ui.hilt.NavToSamlFresh

class SamlWebViewClient(
  private val accountId: Long?,
  private val webView: WebView,
  private val canGoBackState: MutableState<Boolean>,
) : WebViewClient() {

  override fun onPageFinished(view: WebView?, url: String?) {
    // An index above zero means an earlier history entry exists. A null view counts as index 0, so
    // the result is false.
    val canGoBack = (view?.copyBackForwardList()?.currentIndex ?: 0) > 0
    canGoBackState.value = canGoBack
    super.onPageFinished(view, url)
  }
  override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
    val requestUrl: Uri = request?.url ?: return super.shouldOverrideUrlLoading(view, request)
    val requestStr = requestUrl.toString()

    if (requestStr.startsWith("newrelic-staging://") || requestStr.startsWith("newrelic://")) {
      AnalyticsTracker.recordEvent(AnalyticsEvents.LOGIN_ATTEMPT_AUTH_EXCHANGE)
      val intent = Intent(Intent.ACTION_VIEW, requestUrl)
      intent.putExtra("test_login_account_id_key", accountId)
      try {
        // With no account id, the fresh SAML action is taken from the current destination.
        // Otherwise the current destination is popped first, and the SAML action is then taken
        // from whatever destination remains.
        if (accountId == null) {
          val config = SamlFragmentConfig(intent)
          webView.findNavController().navigate(directions = NavToSamlFresh(config))
        } else {
          val navController = webView.findNavController()
          if (navController is NavHostController) navController.popBackStack() else navController.popBackStack()

          val config = SamlFragmentConfig(intent)
          webView.findNavController().navigate(directions = NavToSamlDirections(config))
        }
      } catch (e: Exception) {
        NRLogger.logError(TAG, e)
        // If navigation fails, attempt to go with the intent to LoginActivity.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.setClass(webView.context, LoginActivity::class.java)
        intent.flags = (
            Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_CLEAR_TASK
                or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        webView.context.startActivity(intent)
      }
      // The scheme URL is consumed whether navigation or the fallback ran, so the WebView never
      // tries to load it itself.
      return true
    }

    // Default to normal behavior.
    return super.shouldOverrideUrlLoading(view, request)
  }
}
