/*
 * Shows a login URL either in a browser Auth Tab or in an in-app Compose web view. When the view
 * is created, it checks which Custom Tabs services are installed. If the view model's store
 * prefers Auth Tab and any such service exists, it launches the tab and stops. Otherwise it
 * renders LoginTestWebView and takes over the back button. The Auth Tab result goes straight to
 * the view model. Pressing back reverts to the previous user and restarts LoginActivity as a fresh
 * task.
 */
package com.newrelic.feature.login.webview

import tracking.Analytics
import app.analytics.AnalyticsEvents
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.browser.auth.AuthTabIntent
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.newrelic.common.FragmentViewBindingDelegate
import com.newrelic.feature.login.LoginActivity
import com.newrelic.feature.login.databinding.FragmentLoginWebviewBinding
import com.newrelic.feature.login.email.LoginTestWebView
import com.newrelic.host.AuthScheme
import com.newrelic.theme.NrTheme
import kotlinx.coroutines.launch
import ui.hilt.HiltComponentFragment
import loginwebview.LoginWebViewArgs

class LoginWebViewFragment : HiltComponentFragment() {

    private val binding by FragmentViewBindingDelegate(this, FragmentLoginWebviewBinding::bind)
    private val navArgs: LoginWebViewArgs by navArgs()
    private val viewModel: LoginWebViewViewModel by viewModels()

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created, not later in onViewCreated.
     */
    private val authTabLauncher: ActivityResultLauncher<Intent> =
        AuthTabIntent.registerActivityResultLauncher(this) { result ->
            viewModel.onAuthTabResult(result)
        }

    private fun launchAuthTab(url: String, fromFallback: Boolean) {
        Analytics.logEvent(AnalyticsEvents.authTabOpened, mapOf("openedAsFallback" to fromFallback))

        with(AuthTabIntent.Builder().build()) {
            val intentUrl = Uri.parse(url)
            // These flags reuse an existing matching activity instead of stacking a new one on
            // top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Passed to launch as the redirect scheme that ends the Auth Tab session. It differs
            // between staging and production according to navArgs.isStaging.
            val authPromptCancelScheme = AuthScheme.toAuthScheme(navArgs.isStaging).scheme
            launch(authTabLauncher, intentUrl, authPromptCancelScheme)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // True only when a Custom Tabs service also advertises the Auth Tab category.
        val isCustomTabsSupported = requireContext().packageManager.queryIntentServices(
            Intent("android.support.customtabs.action.CustomTabsService")
                .addCategory("androidx.browser.auth.category.AuthTab"),
            0
        ).isNotEmpty()
        // True when any Custom Tabs service is installed, with or without Auth Tab.
        val isCustomTabsSupportedLegacy = requireContext().packageManager.queryIntentServices(
            Intent("android.support.customtabs.action.CustomTabsService"),
            0
        ).isNotEmpty()

        // Example: a browser with Custom Tabs but without Auth Tab gives false and true. The event
        // is logged with true, and launchAuthTab is still called below.
        if (viewModel.store.toPreferAuthTab()) {
            if (!isCustomTabsSupported) {
                Analytics.logEvent(
                    AnalyticsEvents.authTabNotSupported,
                    mapOf("isCustomTabsSupported" to isCustomTabsSupportedLegacy)
                )
            }

            if (isCustomTabsSupported || isCustomTabsSupportedLegacy) {
                launchAuthTab(navArgs.url, false)
                // Returning here skips the Compose content and the back callback, so neither
                // exists while the Auth Tab path is used.
                return
            }
        }

        // Otherwise show the in-app login screen
        binding.composeView.setContent {
            NrTheme(false, false) {
                LoginTestWebView(
                    url = navArgs.url,
                    accountId = null,
                    isLaunched = navArgs.toClearCookies,
                )
            }
        }

        // Bound to viewLifecycleOwner so the callback is removed when the view is destroyed.
        // Passing true enables it at once, replacing the default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // handleBackPress suspends, so it runs in a coroutine on the fragment's
                    // lifecycleScope.
                    lifecycleScope.launch { handleBackPress() }
                }
            }
        )
    }

    /**
     * The previous user is reverted before LoginActivity restarts. CLEAR_TASK with the new intent
     * leaves LoginActivity as the only activity, and the current activity is finished as well.
     */
    private suspend fun handleBackPress() {
        viewModel.revertToPreviousUser(navArgs.revertConfig)

        requireActivity().startActivity(Intent(requireContext(), LoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        requireActivity().finish()
    }
}
