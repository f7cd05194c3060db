/*
 * Shows the email step of login as a Compose screen inside a view-bound fragment, and turns
 * view-model events into dialogs and navigation. The UI reads the email, add-user mode and a test
 * URL from the view model's state flows, and writes the typed email back. Continue or Enter either
 * submits the email or posts an environment-dialog event. A LiveData observer handles events: it
 * opens dialogs, switches to add-user mode, or calls navigateToNext, which checks the network,
 * navigates to the SSO fragment and then posts EventConsumed. A browser button builds a login URL
 * from a fresh PKCE, and a privacy button opens the policy link and shows the app version.
 */
package com.newrelic.feature.login.email

import tracking.Analytics
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navigate
import login.LoginUrlBuilder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.newrelic.common.FragmentViewBindingDelegate
import com.newrelic.common.NRLogger
import com.newrelic.common.network.NetworkConnectionMonitor
import com.newrelic.common.network.NetworkStatus
import com.newrelic.core.account.AppUpdateManager
import com.newrelic.core.account.provider.PKCE
import com.newrelic.core.ext.TAG
import com.newrelic.feature.login.BuildConfig
import com.newrelic.feature.login.R
import com.newrelic.feature.login.databinding.FragmentLoginEmailBinding
import com.newrelic.theme.NrTheme
import directions.LoginEmailFragmentDirections
import analytics.AnalyticsEvents
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.login.navigation.ShowEnvironmentDialog
import login.EventConsumed
import app.login.navigation.ExitOnBackPressedCallback
import app.login.navigation.InjectableFragment
import app.login.navigation.LoginDialogClickListener
import app.login.navigation.OpenSamlLink
import login.NoNetwork
import login.ShowAddUser
import login.SignInFailed
import app.login.navigation.SimpleDialogClickListener
import app.di5.GlobalNavigator

/**
 * Gets its dependencies by field injection through InjectableFragment, so the lateinit fields
 * below are read only from callbacks that run after the view exists.
 */
class LoginEmailFragment : InjectableFragment() {
    /**
     * Used only by the Cancel button shown in add-user mode.
     */
    @Inject
    lateinit var ssoLauncher: GlobalNavigator

    /**
     * navigateToNext reads this before every navigation to the SSO fragment.
     */
    @Inject
    lateinit var networkConnectionMonitor: NetworkConnectionMonitor

    /**
     * Scoped to this fragment, so its state flows and events outlive view recreation but not the
     * fragment.
     */
    val viewModel: LoginEmailViewModel by viewModels()
    /**
     * The binding follows the fragment's view, so the Compose content is set in onViewCreated and
     * not earlier.
     */
    private val binding by FragmentViewBindingDelegate(this, FragmentLoginEmailBinding::bind)

    @OptIn(ExperimentalComposeUiApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The whole screen is Compose content hosted in the layout's ComposeView.
        binding.composeView.setContent {
            NrTheme(false, false) {
                // Each collectAsState makes the content recompose when the matching view-model
                // flow emits.
                val emailState = viewModel.email.collectAsState()
                val addUserMode = viewModel.addUserMode.collectAsState()
                val testWebViewUrl = viewModel.testWebViewUrl.collectAsState()
                val snackbarHostState = remember { SnackbarHostState() }
                val context = LocalContext.current
                val onLoginClick: () -> Unit = {
                    val email = emailState.value.trim()
                    // Emails on the internal domain get a confirmation dialog first
                    if (email.endsWith("@company.example")) {
                        // Only posts an event here; the observer below shows the dialog and passes
                        // the email into its message.
                        viewModel.events.postValue(ShowEnvironmentDialog(email))
                    } else {
                        // The second argument is always false on this path.
                        viewModel.submitEmail(email, false)
                    }
                }

                // In this file the URL is set only in the Espresso branch of the event observer;
                // once it is non-empty the test web view replaces the whole screen. A null
                // testAccountId is passed on as null.
                if (testWebViewUrl.value.isNotEmpty()) {
                    LoginTestWebView(
                        testWebViewUrl.value,
                        viewModel.passedInAuthProviderInfo.testAccountId?.toLong()
                    )
                } else {
                    // testTagsAsResourceId exposes the testTag strings below as resource ids, so
                    // UI automation outside Compose can find the field and button.
                    Scaffold(
                        modifier = Modifier.semantics { testTagsAsResourceId = true },
                        snackbarHost = {
                            SnackbarHost(snackbarHostState)
                        },
                        containerColor = Color.Transparent,
                        content = { paddingValues ->
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(paddingValues)
                            ) {
                                // The two weighted columns split the height 52 to 48. In add-user
                                // mode, SpaceBetween puts Cancel at the top and the email field at
                                // the bottom of this half; otherwise the field sits at the bottom.
                                Column(
                                    modifier = Modifier
                                        .weight(0.52f)
                                        .fillMaxWidth(),
                                    verticalArrangement = if (addUserMode.value) Arrangement.SpaceBetween else Arrangement.Bottom,
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    if (addUserMode.value) {
                                        Column(
                                            modifier = Modifier
                                                .padding(8.dp)
                                                .fillMaxWidth()
                                        ) {
                                            // Cancel passes the activity and null to the injected
                                            // navigator. If no activity can handle it, the error
                                            // is only logged and the screen stays as it is.
                                            Button(
                                                onClick = {
                                                    try {
                                                        ssoLauncher.navigate(requireActivity(), null)
                                                    } catch (e: ActivityNotFoundException) {
                                                        NRLogger.logError(TAG, e)
                                                    }
                                                },
                                                colors = ButtonDefaults.buttonColors(
                                                    containerColor = MaterialTheme.colorScheme.secondary,
                                                    contentColor = MaterialTheme.colorScheme.surface,
                                                ),
                                            ) {
                                                Text(stringResource(R.string.cancel))
                                            }
                                        }
                                    }
                                    // The field writes straight into the view model's email flow,
                                    // and the collected state feeds the value back, so the view
                                    // model holds the text.
                                    TextField(
                                        value = emailState.value,
                                        onValueChange = { viewModel.email.value = it },
                                        modifier = Modifier
                                            .testTag("LOGIN_EMAIL_TEXT_FIELD")
                                            .onFocusChanged {
                                                // Fires each time the field gains focus, not once
                                                // per screen.
                                                if (it.isFocused) {
                                                    Analytics.track(AnalyticsEvents.LOGIN_LOGIN_TEXTFIELD_PRESSED)
                                                }
                                            }
                                            .onKeyEvent {
                                                // Enter is consumed on both key-down and key-up so
                                                // no other handler sees it, but login runs only on
                                                // key-up, so one press submits once.
                                                if (it.key == Key.Enter) {
                                                    if (it.type == KeyEventType.KeyUp) {
                                                        onLoginClick()
                                                    }
                                                    true
                                                } else {
                                                    false
                                                }
                                            },
                                        singleLine = true,
                                    )
                                }

                                // The lower half holds the two login buttons at the top and the
                                // privacy button at the bottom.
                                Column(
                                    modifier = Modifier
                                        .weight(0.48f)
                                        .fillMaxWidth(),
                                    verticalArrangement = Arrangement.SpaceBetween,
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                        TextButton(
                                            onClick = onLoginClick,
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(start = 32.dp, top = 32.dp, end = 32.dp)
                                                .testTag("LOGIN_BUTTON"),
                                            shape = ShapeDefaults.Small,
                                            colors = ButtonDefaults.buttonColors(
                                                containerColor = MaterialTheme.colorScheme.secondary,
                                                contentColor = MaterialTheme.colorScheme.surface,
                                            ),
                                        ) {
                                            Text(stringResource(R.string.login_screen_continue_button))
                                        }
                                        Spacer(Modifier.size(16.dp))
                                        Divider(Modifier.padding(horizontal = 16.dp))
                                        Spacer(Modifier.size(16.dp))
                                        // The order matters: a new PKCE is stored first and the
                                        // code challenge is then read back from the account
                                        // provider. Building the URL before setCurrentPKCE would
                                        // send the challenge of an older PKCE.
                                        TextButton(
                                            onClick = {
                                                viewModel.accountProvider.setCurrentPKCE(PKCE())
                                                viewModel.accountProvider.setLoginStartTime(System.currentTimeMillis())
                                                Analytics.track(AnalyticsEvents.getLoginSocialLoginButtonPressed())
                                                Analytics.track(AnalyticsEvents.getLoginAttemptWebLogin())
                                                val url = LoginUrlBuilder.buildLoginUrl(
                                                    staging = false,
                                                    accountId = viewModel.accountId,
                                                    codeChallenge = viewModel.accountProvider.getCurrentCodeChallenge(),
                                                )
                                                if (url != null) {
                                                    // Staging is set to false only when a URL was built;
                                                    // if buildLoginUrl returns null, the tap only
                                                    // records the PKCE, the start time and the analytics
                                                    // events.
                                                    viewModel.accountProvider.setIsStaging(false)
                                                    navigateToNext(url, false)
                                                }
                                            },
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(horizontal = 32.dp),
                                            shape = ShapeDefaults.Small,
                                            colors = ButtonDefaults.buttonColors(
                                                containerColor = MaterialTheme.colorScheme.primary,
                                                contentColor = MaterialTheme.colorScheme.surface,
                                            ),
                                        ) {
                                            Text(stringResource(R.string.login_screen_sign_in_with_browser))
                                        }
                                    }
                                    // Placed last so SpaceBetween pushes it to the bottom of the
                                    // screen.
                                    PrivacyButton(snackbarHostState)
                                }
                            }
                        }
                    )
                }
            }
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        // LiveData hands its latest value to a new observer, which is why navigateToNext posts
        // EventConsumed afterwards.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            Log.d(TAG, event.toString())
            when (event) {
                is EventConsumed -> Unit
                is OpenSamlLink -> {
                    // Under Espresso the URL is loaded in the test web view instead of navigating
                    if (Thread.currentThread().stackTrace.any { it.className.contains("androidx.test.espresso") }) {
                        // Setting the URL makes the content above recompose into LoginTestWebView.
                        viewModel.testWebViewUrl.value = event.url
                    } else {
                        navigateToNext(event.url, event.isStaging)
                    }
                }
                is ShowAddUser -> viewModel.addUserMode.value = true
                is ShowEnvironmentDialog -> {
                    // The dialog uses the fragment's context and is shown directly from the
                    // observer, so it follows the current view lifecycle.
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(getString(R.string.guided_login_environment_not_set_dialog_title))
                        .setMessage(getString(R.string.guided_login_environment_not_set_dialog_message, event.email))
                        .setPositiveButton(
                            getString(R.string.guided_login_environment_not_set_add_now_button),
                            LoginDialogClickListener(0, this, event)
                        )
                        .setNegativeButton(R.string.cancel, LoginDialogClickListener(1, this, event))
                        .show()
                }
                is SignInFailed -> {
                    // A single OK button; the listener is built with the value 1.
                    MaterialAlertDialogBuilder(requireContext())
                        .setMessage(getString(R.string.guided_account_login_signin_failed_msg))
                        .setNegativeButton(R.string.ok, SimpleDialogClickListener(1))
                        .show()
                }
                // NoNetwork is matched by equality, not by type.
                NoNetwork -> {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(getString(R.string.error))
                        .setMessage(getString(R.string.error_no_network_quick))
                        .setNegativeButton(R.string.ok, SimpleDialogClickListener(0))
                        .show()
                }
                else -> Unit
            }
        }

        // In add-user mode, reuse the account id passed in
        viewModel.apply {
            // Runs after the observer is registered, and postValue delivers later on the main
            // thread, so ShowAddUser reaches the observer and turns on add-user mode. The account
            // id is copied first so any login URL built later uses it.
            val config = passedInAuthProviderInfo
            if (config.isAddUser) {
                accountId = config.accountId
                events.postValue(ShowAddUser)
            }
        }

        // Tied to viewLifecycleOwner, so the callback is removed from the dispatcher when the view
        // is destroyed.
        val onBackPressedCallback = ExitOnBackPressedCallback(this)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // Check for app updates after a short delay
        lifecycleScope.launch {
            // Waits 2000 ms after the view is created. The coroutine runs in the fragment's
            // lifecycleScope and is cancelled if the fragment is destroyed first.
            delay(2000)

            AppUpdateManager.checkForUpdates(requireActivity(), viewModel.appConfig, viewModel.implicitFeatures)
        }
    }

    /**
     * Called by the browser button and by OpenSamlLink events. When the network is unavailable it
     * shows a long snackbar, returns before navigating and does not post EventConsumed.
     */
    fun navigateToNext(tabAuthnUrl: String, isStaging: Boolean) {
        if (networkConnectionMonitor.getNetworkStatus() == NetworkStatus.UNAVAILABLE) {
            Snackbar.make(requireView(), requireContext().getString(R.string.error_no_network), Snackbar.LENGTH_LONG).show()
            return
        }

        findNavController().navigate(
            directions = LoginEmailFragmentDirections.actionLoginEmailFragmentToLoginSsoFragment(
                tabAuthnUrl,
                isStaging,
                viewModel.email.value.trim() != viewModel.accountProvider.getCurrentUserEmail()
            )
        )
        // Reset the event so the navigation is not repeated
        viewModel.events.postValue(EventConsumed)
    }

    /**
     * Declared as a fragment member so it can use requireContext and the fragment's context when
     * tapped and when composed.
     */
    @Composable
    fun PrivacyButton(snackbarHostState: SnackbarHostState) {
        // showSnackbar suspends, so the error path needs a coroutine scope tied to this
        // composable.
        val coroutineScope = rememberCoroutineScope()
        // Its label is the version text composed below; the button background is transparent.
        Button(
            onClick = {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    // Starting an activity from the application context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    data = requireContext()
                        .getString(R.string.login_screen_privacy_policy_link_url).toUri()
                }

                try {
                    // If the fragment is detached, context is null and nothing starts. If starting
                    // fails, for example because no app handles the link, the error is logged and
                    // a snackbar explains it.
                    context?.applicationContext?.startActivity(intent)
                } catch (e: Exception) {
                    NRLogger.logError(TAG, e)

                    coroutineScope.launch {
                        snackbarHostState
                            .showSnackbar(
                                requireContext()
                                    .getString(R.string.login_screen_privacy_policy_error)
                            )
                    }
                }
            },
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = MaterialTheme.colorScheme.onSurface
            )
        ) {
            // Falls back to an empty version if reading it throws, so the label still renders.
            val version = try {
                BuildConfig.VERSION_NAME
            } catch (e: Exception) {
                NRLogger.logError(TAG, e)
                ""
            }
            // The version fills the format string, so a format "v%s" with version "1.2.3" shows
            // "v1.2.3". When context is null the button shows no text.
            val format = context?.getString(R.string.login_screen_privacy_policy_text_format)
            if (format != null) {
                Text(format.format(version))
            }
        }
    }
}
