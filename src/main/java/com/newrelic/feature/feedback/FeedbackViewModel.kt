/*
 * Holds the feedback screen's submit state and sends a positive or negative feedback message for
 * the current account. Building the view model records a shown event once. Each submitFeedback
 * call launches a coroutine in viewModelScope. The coroutine reads the region and environment from
 * the account provider and builds the platform attributes, environment name and scheme. It then
 * calls the feedback request and moves state to Success or Failure from the result.
 */
package com.newrelic.feature.feedback

import analytics.AnalyticsEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.data.feedback.api.FeedbackRequest
import com.newrelic.host.AuthScheme
import com.newrelic.network.http.HttpResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import state.SubmitState
import app.analytics.AnalyticsEvents2

class FeedbackViewModel(
    val request: FeedbackRequest,
    accountProvider: AccountProvider,
) : ViewModel() {
    /**
     * Stays Idle until a submit returns. Repeated submits overwrite it with whichever result
     * arrives last.
     */
    val state = MutableStateFlow<SubmitState>(SubmitState.Idle)

    val comment = MutableStateFlow("")

    val accountProvider = accountProvider

    init {
        AnalyticsEvents2.recordEvent(AnalyticsEvents.FEEDBACK_SHOWN)
    }

    fun submitFeedback(isPositive: Boolean, comment: String) {
        viewModelScope.launch {
            val regionAndEnvironment = this@FeedbackViewModel.accountProvider.getCurrentRegionAndEnvironment()
            val isStaging: Boolean = regionAndEnvironment.environment.isStaging
            val authScheme: AuthScheme = AuthScheme.toAuthScheme(isStaging)
            val deviceModel = AnalyticsEvents2.getDeviceModel()
            val mapOfImmutable = mapOf(
                Pair("appVersion", "5.41.7"),
                Pair("device", deviceModel),
            )

            val appPlatform: String = "${authScheme.prefix}://"
            val env: String = if (regionAndEnvironment.environment.isStaging) {
                "staging"
            } else {
                "production"
            }

            // If there is no current account, !! throws inside the coroutine before any request is
            // sent, so state keeps its previous value.
            val result = this@FeedbackViewModel.request.submitFeedback(
                accountId = this@FeedbackViewModel.accountProvider.getCurrentAccount()!!.id,
                platformStateAttributes = mapOfImmutable,
                feedbackType = if (isPositive) FeedbackRequest.FeedbackType.POSITIVE else FeedbackRequest.FeedbackType.NEGATIVE,
                message = comment,
                environment = env,
                scheme = appPlatform
            )

            when (result) {
                is HttpResult.Success -> {
                    state.value = SubmitState.Success
                }

                is HttpResult.Error -> {
                    state.value = SubmitState.Failure()
                }
            }
        }
    }

}
