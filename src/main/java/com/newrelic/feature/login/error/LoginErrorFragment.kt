/*
 * Shows a login error screen that displays a message received through navigation arguments, with
 * two actions: return to the email login step or open a support web page. The fragment inflates a
 * layout whose view binding exposes a ComposeView, and all UI is built in Compose inside
 * onViewCreated. A remembered SnackbarHostState and composition-bound coroutine scope are shared
 * by the support button so it can report a failed browser launch without leaving the screen.
 */
package com.newrelic.feature.login.error

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navigate
import com.newrelic.common.FragmentViewBindingDelegate
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.feature.login.databinding.FragmentLoginErrorBinding
import com.newrelic.feature.login.email.LoginEmailFragmentConfig
import com.newrelic.theme.NrTheme
import kotlinx.coroutines.launch
import loginnav.LoginErrorFragmentArgs
import app.login2.ActionLoginErrorFragmentToLoginEmail

/**
 * The layout resource passed to the Fragment constructor is inflated by the framework, so the
 * binding delegate only binds an existing view and never inflates one.
 */
internal class LoginErrorFragment : Fragment(R.layout.fragment_login_error) {
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding delegate is bound to this fragment's view, so it is read here, after
        // super.onViewCreated, when the view exists.
        binding.composeView.setContent {
            NrTheme(false, false) {
                // The snackbar state is remembered so it survives recomposition, and the scope is
                // tied to this composition because showSnackbar suspends and needs a coroutine.
                val snackbarHostState = remember { SnackbarHostState() }
                val coroutineScope = rememberCoroutineScope()

                // The snackbar host lives in the Scaffold, and innerPadding is applied to the
                // content column so the content respects the padding the Scaffold reports.
                Scaffold(
                    containerColor = Color.Transparent,
                    snackbarHost = { SnackbarHost(snackbarHostState) },
                ) { innerPadding ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Weights 0.55 and 0.45 split the available height between the two
                        // sections, and Arrangement.Bottom pushes the message down so it sits just
                        // above the buttons, 16dp apart after both 8dp paddings.
                        Column(
                            modifier =
                                Modifier
                                    .weight(0.55f)
                                    .fillMaxWidth()
                                    .padding(bottom = 8.dp),
                            verticalArrangement = Arrangement.Bottom,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The message comes straight from the navigation arguments, so the
                            // screen shows whatever text the caller supplied.
                            Text(
                                navArgs.message,
                                color = MaterialTheme.colorScheme.onSurface,
                                textAlign = TextAlign.Center,
                            )
                        }

                        Column(
                            modifier =
                                Modifier
                                    .weight(0.45f)
                                    .fillMaxWidth()
                                    .padding(top = 8.dp),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Navigates to the email login destination with a fresh
                            // LoginEmailFragmentConfig built from fixed arguments.
                            Button(
                                onClick = {
                                    findNavController().navigate(
                                        directions = ActionLoginErrorFragmentToLoginEmail(
                                            LoginEmailFragmentConfig(false, null, null),
                                        ),
                                    )
                                },
                                content = {
                                    Text(stringResource(R.string.loginError_backToLoginButton))
                                },
                            )
                            Button(
                                onClick = {
                                    val browserIntent =
                                        Intent(Intent.ACTION_VIEW).apply {
                                            // The activity is started from the application
                                            // context, not an Activity, and Android requires
                                            // FLAG_ACTIVITY_NEW_TASK in that case; without it,
                                            // startActivity throws.
                                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                            // requireContext throws if the fragment is detached,
                                            // which is why this lookup sits inside the click
                                            // handler, where the fragment is normally attached.
                                            data = Uri.parse(
                                                requireContext().getString(R.string.url_support_page),
                                            )
                                        }
                                    try {
                                        // If the fragment has no context, the safe calls skip the
                                        // launch silently, and if no app can handle the URL, the
                                        // resulting exception goes to the catch below.
                                        context?.applicationContext?.startActivity(browserIntent)
                                    } catch (exception: Exception) {
                                        NRLogger.logError(TAG, exception)
                                        // Failures are logged and then surfaced as a snackbar,
                                        // launched in the remembered scope because showSnackbar
                                        // suspends until it is dismissed.
                                        coroutineScope.launch {
                                            snackbarHostState.showSnackbar(
                                                requireContext().getString(R.string.error_failedToOpenWebPage),
                                            )
                                        }
                                    }
                                },
                                colors =
                                    ButtonDefaults.buttonColors(
                                        containerColor = Color.Transparent,
                                        contentColor = MaterialTheme.colorScheme.onSurface,
                                    ),
                            ) {
                                // The empty-string fallback keeps the formatted label valid if
                                // reading the version fails.
                                val versionName =
                                    try {
                                        "5.41.7"
                                    } catch (exception: Exception) {
                                        NRLogger.logError(TAG, exception)
                                        ""
                                    }
                                // The version is inserted into the label template with
                                // String.format, so a template with one %s placeholder gets the
                                // version in that spot, and with no context no label is drawn.
                                context?.getString(R.string.loginError_supportButton)
                                    ?.let { supportButtonTextString ->
                                        Text(String.format(supportButtonTextString, versionName))
                                    }
                            }
                        }
                    }
                }
            }
        }
    }

    private val binding by FragmentViewBindingDelegate(this, FragmentLoginErrorBinding::bind)
    /**
     * Navigation arguments are read lazily from the fragment's arguments the first time message is
     * accessed during composition.
     */
    private val navArgs by navArgs<LoginErrorFragmentArgs>()
}
