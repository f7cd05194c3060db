package login.nav

import com.newrelic.feature.login.webview.LoginWebViewConfig

/** Startup was asked to log another user in on [url], returning to [revertConfig]'s user on back. */
data class NavToLoginWebViewAction(val url: String, val revertConfig: LoginWebViewConfig?) : FragmentStateBase()
