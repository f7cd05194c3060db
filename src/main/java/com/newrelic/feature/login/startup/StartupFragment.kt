/*
 * Shows the startup screen and turns each state from StartupViewModel into a dialog or a
 * navigation step. The fragment observes two view model streams. Log messages put the spinner on
 * screen. States either finish the activity through an error dialog or move to the email, refresh
 * token, SAML or web view login screens. Once the view is set up, it records the app-installed
 * analytics event if the view model's deep link store has no install marked yet.
 */
package com.newrelic.feature.login.startup

import app.analytics.AnalyticsEvents
import app.analytics.AppState
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navigate
import app.login3.NavToLoginWebView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.common.FragmentViewBindingDelegate
import com.newrelic.core.ext.TAG
import com.newrelic.core.ui.SizzleSpinner
import com.newrelic.feature.login.R
import com.newrelic.feature.login.databinding.FragmentStartupBinding
import com.newrelic.feature.login.email.LoginEmailFragmentConfig
import com.newrelic.feature.login.refreshtoken.RefreshTokenFragmentConfig
import com.newrelic.feature.login.saml.SamlFragmentConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.nav.HiltFragmentBase
import nav.NavToEmailAction
import login.nav.NavToEmailDirections
import login.nav.NavToLoginWebViewAction
import login.nav.NavToRefreshTokenAction
import login.nav.NavToRefreshTokenDirections
import login.nav.NavToSamlAction
import login.nav.NavToSamlDirections
import login.nav.NoOpFragmentState

@Instrumented
class StartupFragment : HiltFragmentBase() {

    /**
     * The binding comes from the inflated view through FragmentStartupBinding::bind, so it is only
     * usable from onViewCreated onward.
     */
    private val binding by FragmentViewBindingDelegate(this, FragmentStartupBinding::bind)
    private val viewModel: StartupViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every emission replaces the compose content with the spinner, and the message value
        // itself is ignored.
        viewModel.logMessages.observe(viewLifecycleOwner) {
            // Both observers launch on Main in the view lifecycle scope, so the work is cancelled
            // once the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                binding.composeView.setContent {
                    SizzleSpinner()
                }
            }
        }

        // -- render
        viewModel.state.observe(viewLifecycleOwner) { state ->
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                LogInstrumentation.d(TAG, "render: $state")
                when (state) {
                    is NoOpFragmentState -> {
                        // The dialog's OK button finishes the whole hosting activity, not just
                        // this fragment.
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle(R.string.migration_version_check_error_title_configuration)
                            .setMessage(R.string.migration_version_check_error_message)
                            .setPositiveButton(R.string.ok) { _, _ ->
                                requireActivity().finish()
                            }
                            .show()
                    }
                    is NavToEmailAction -> {
                        val intent = state.intent
                        // A null intent or a missing extra both give false.
                        val addUser = intent?.getBooleanExtra("add_user_key", false) ?: false

                        // With a null intent the safe call gives null and the inner let keeps it
                        // null. Otherwise only positive ids are kept: 42 becomes "42", while the
                        // default -1 or 0 becomes null.
                        val testUserLoginId = intent?.getLongExtra("login_account_id_key", -1L).let { accountIdLong ->
                            accountIdLong?.let {
                                if (it > 0) it.toString() else null
                            }
                        }
                        val updateEmail = intent?.getLongExtra("test_login_account_id_key", -1L).let { accountIdLong ->
                            accountIdLong?.let {
                                if (it > 0) it.toString() else null
                            }
                        }
                        // Each navigation action wraps the state's data in the config of its
                        // target screen. The refresh token config also takes the state's link and
                        // notification flags.
                        findNavController().navigate(
                            directions = NavToEmailDirections(
                                LoginEmailFragmentConfig(addUser, testUserLoginId, updateEmail),
                            ),
                        )
                    }
                    is NavToRefreshTokenAction -> findNavController().navigate(
                        directions = NavToRefreshTokenDirections(RefreshTokenFragmentConfig(state.intent, state.isLink, state.isNotification)),
                    )
                    is NavToSamlAction -> findNavController().navigate(
                        directions = NavToSamlDirections(SamlFragmentConfig(state.intent)),
                    )
                    is NavToLoginWebViewAction -> findNavController().navigate(
                        directions = NavToLoginWebView(state.url, state.revertConfig, false),
                    )
                }
            }
        }

        // Track the first install only once
        with(viewModel.deepLinkStore) {
            // The flag is set before the event is recorded, so a later onViewCreated with the same
            // store skips the event.
            if (!isFirstInstallTracked()) {
                setFirstInstallTracked(true)
                AppState.logTracer.recordEvent(AnalyticsEvents.appInstalled)
            }
        }
    }
}
