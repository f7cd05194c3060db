/*
 * Shows a spinner while a fragment-scoped view model decides where the session should go, then
 * turns each state it emits into a navigation step. The view model publishes states, and the
 * observer in onViewCreated reads them and calls either the nav controller or the injected
 * navigator.
 */
package com.newrelic.feature.login.refreshtoken

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navigate
import analytics.AnalyticsEvents
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.common.FragmentViewBindingDelegate
import com.newrelic.core.ext.TAG
import com.newrelic.feature.login.databinding.FragmentRefreshTokenBinding
import com.newrelic.feature.login.webview.LoginWebViewConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.login3.ActionRefreshTokenToParseLinkFragment
import app.login3.AutoLoginAgain
import app.login3.EmptyDestination
import app.login3.HiltBaseFragment
import login.Loading
import app.login3.NavLoginError
import app.login3.NavToLoginWebView
import app.login3.ParseLink
import login.RestoreSessionError
import app.di5.GlobalNavigator
import app.analytics.AppState

@AndroidEntryPoint
@Instrumented
class RefreshTokenFragment : HiltBaseFragment() {
    /**
     * Created by viewModels(), so it is scoped to this fragment and survives configuration
     * changes.
     */
    private val viewModel: RefreshTokenViewModel by viewModels()
    private val binding by FragmentViewBindingDelegate(this, FragmentRefreshTokenBinding::bind)

    @Inject
    lateinit var authLauncher: GlobalNavigator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Compose content only draws the spinner; every state change is handled by the
        // observer below.
        binding.composeView.setContent { RefreshTokenSpinner() }
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and no navigation
        // is attempted without a view.
        viewModel.state.observe(viewLifecycleOwner) {
            LogInstrumentation.d(TAG, "$it")
            // EmptyDestination hands control to the injected navigator with a null argument. A
            // RestoreSessionError with no message falls back to a fixed error text.
            when (it) {
                is EmptyDestination -> authLauncher.navigate(requireActivity(), null)
                is ParseLink -> {
                    findNavController().navigate(
                        directions = ActionRefreshTokenToParseLinkFragment(
                            urlToParse = it.url,
                            accessToken = it.accessToken,
                            isLink = it.isLink,
                            tokenType = it.tokenType
                        )
                    )
                }

                is RestoreSessionError -> findNavController().navigate(
                    directions = NavLoginError(it.message ?: "Error restoring session")
                )

                // The spinner is already on screen, so loading needs no action.
                Loading -> Unit

                is AutoLoginAgain -> {
                    // Records the web login attempt with the email and staging flag before
                    // navigating away.
                    AppState.analyticsConfig.recordEventWithAttributes(
                        AnalyticsEvents.LOGIN_ATTEMPT_WEB_LOGIN,
                        mapOf(
                            Pair("email", it.email),
                            Pair("isStaging", it.isStaging),
                        )
                    )

                    // Passes the login URL, a config carrying the email with toAutoLogin set, and
                    // the staging flag to the web view.
                    findNavController().navigate(
                        directions = NavToLoginWebView(
                            it.loginUrl,
                            LoginWebViewConfig(email = it.email, toAutoLogin = true),
                            it.isStaging
                        )
                    )
                }
            }
        }
    }
}
