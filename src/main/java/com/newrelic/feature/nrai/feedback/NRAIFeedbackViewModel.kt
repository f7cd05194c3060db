/*
 * Sends positive or negative feedback with a message for the current account and exposes progress
 * and outcome as state flows. submitFeedback launches a coroutine that sets submitting and reads
 * the region and environment. The staging flag picks the auth scheme and environment name for the
 * FeedbackRequest call. Afterwards it clears submitting and moves state to SubmitSuccess or Error
 * depending on the HttpResult.
 */
package com.newrelic.feature.nrai.feedback

import analytics.AnalyticsEvents
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.data.feedback.api.FeedbackRequest
import com.newrelic.host.AuthScheme
import com.newrelic.network.http.HttpResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NRAIFeedbackViewModel(
    savedStateHandle: SavedStateHandle,
    val feedbackRequest: FeedbackRequest,
    val accountProvider: AccountProvider,
) : ViewModel() {


    /**
     * Falls back to an empty string when the navigation argument is absent.
     */
    val type = savedStateHandle.get<String?>(NRAIFeedbackDestination.typeArg) ?: ""

    /**
     * Starts Pending and changes only after a submit completes; nothing here sets it back to
     * Pending.
     */
    val state = MutableStateFlow<State>(State.Pending)



    val textViewState = MutableStateFlow("")

    val submitting = MutableStateFlow(false)


    fun submitFeedback(isPositive: Boolean, message: String) {
        viewModelScope.launch {
            submitting.value = true
            val regionAndEnvironment = accountProvider.getCurrentRegionAndEnvironment()
            // The same staging flag drives both this scheme and the environment string passed
            // below, so the two always agree.
            val authScheme = AuthScheme.toAuthScheme(regionAndEnvironment.environment.isStaging)

            val parameters =
                mapOf(
                    "appVersion" to "5.41.7",
                    "device" to app.analytics.AnalyticsEvents2.getDeviceModel(),
                )

            val result =
                feedbackRequest.submitFeedback(
                    accountId = accountProvider.getCurrentAccount()!!.id,
                    platformStateAttributes = parameters,
                    feedbackType = if (isPositive) FeedbackRequest.FeedbackType.POSITIVE else FeedbackRequest.FeedbackType.NEGATIVE,
                    message = message,
                    scheme = "${authScheme.scheme}://",
                    environment = if (regionAndEnvironment.environment.isStaging) {
                        "staging"
                    } else {
                        "production"
                    },
                )

            // Both branches clear submitting before setting state, so observers see the flag false
            // once the final state arrives.
            when (result) {
                is HttpResult.Success -> {
                    submitting.value = false
                    state.value = State.SubmitSuccess
                }

                is HttpResult.Error -> {
                    submitting.value = false
                    state.value = State.Error("Error sending feedback.")
                }
            }
        }
    }

    /**
     * Outcome of the latest submit; Error carries a fixed message rather than any detail from the
     * response.
     */
    sealed class State {
        object Pending : State()
        object SubmitSuccess : State()
        data class Error(val errorMessage: String) : State()
    }
}
