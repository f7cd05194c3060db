/*
 * Shows a spinner while a SAML login carried in the host activity's intent is processed, then
 * navigates according to the result. onViewCreated attaches an observer to the view model's
 * loginResult first and only then hands the intent to processSamlLogin. A success goes to a
 * pending deep link if the login session holds one, otherwise to the global navigator. Errors and
 * message states both go to the login error destination.
 */
package com.newrelic.feature.login.saml

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.common.FragmentViewBindingDelegate
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.hide
import com.newrelic.core.ui.SizzleSpinner
import com.newrelic.feature.login.R
import com.newrelic.feature.login.databinding.FragmentSamlBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import login.BaseLoginFragment
import androidx.navigation.navigate
import app.login3.NavLoginError
import login.DeepLinkDirections
import login.SamlFragmentArgs
import loginstate.LoadingState
import loginstate.LoginErrorState
import loginstate.LoginMessageState
import loginstate.LoginSuccessState
import app.di5.GlobalNavigator

/**
 * Processes the SAML login intent and routes to the next screen based on the login result.
 */
@AndroidEntryPoint
class SamlFragment : BaseLoginFragment() {
    //region members

    private val viewModel by viewModels<SamlViewModel>()
    private val binding by FragmentViewBindingDelegate(this, FragmentSamlBinding::bind)

    @Inject
    lateinit var navigator: GlobalNavigator

    /**
     * Holds the activity whose intent supplies the SAML data read below.
     */
    private val navArgs: SamlFragmentArgs by navArgs()
    // endregion

    //region lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show a spinner while the SAML login is processed
        binding.composeView.setContent {
            SizzleSpinner()
        }

        // Bound to viewLifecycleOwner, so updates stop once this fragment's view is destroyed.
        viewModel.loginResult.observe(viewLifecycleOwner) { event ->
            LogInstrumentation.d(TAG, event.toString())
            when (event) {
                is LoadingState -> { /*do noting */ }
                is LoginSuccessState -> {
                    viewModel.loginSession.getDeepLinkUrl().let {
                        if (!it.isNullOrEmpty()) {
                            // The stored deep link is cleared before navigating, so a later
                            // successful login does not route to it again.
                            viewModel.loginSession.setDeepLinkUrl("")
                            // The deep link destination receives the URL together with the access
                            // token and token type from the success event.
                            findNavController().navigate(directions = DeepLinkDirections(it, event.accessToken, event.tokenType))
                        } else {
                            // No pending deep link, hand navigation over to the global navigator
                            navigator.navigate(requireActivity(), null)
                        }
                    }
                }
                is LoginErrorState -> {
                    // A null error message falls back to the generic unexpected-error string.
                    val err = event.message ?: getString(R.string.unexpected_error)
                    findNavController().navigate(directions = NavLoginError(err))
                }
                is LoginMessageState -> {
                    // Only the message branch hides the spinner before navigating; the error
                    // branch leaves it visible.
                    binding.composeView.hide()
                    findNavController().navigate(directions = NavLoginError(event.message))
                }
                else -> {} //do nothing
            }
        }
        LogInstrumentation.d(TAG, "Saml Intent: ${navArgs.activity.intent.data}")

        val intent = navArgs.activity.intent
        // Runs after the observer is attached, so its results are handled by the branches above.
        viewModel.processSamlLogin(intent)
    }
    //endregion
}
