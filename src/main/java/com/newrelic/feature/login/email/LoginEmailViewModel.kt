package com.newrelic.feature.login.email

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AppState
import analytics.AnalyticsEvents
import app.login.navigation.SingleLiveEvent
import loginmodel.InvalidEmail
import loginmodel.NoSAMLUrl
import app.login.navigation.OpenSamlLink
import com.newrelic.common.NRLogger
import com.newrelic.core.account.provider.PKCE
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.isValidEmail
import kotlinx.coroutines.flow.MutableStateFlow
import login.LoginUrlBuilder
import preferences.LoginPreferences
import callbacks.AppCallbacks
import preferences.DashboardPreferences

class LoginEmailViewModel(
    savedStateHandle: SavedStateHandle,
    val authStore: LoginPreferences,
    val configRepository: AppCallbacks,
    private val accountStore: DashboardPreferences
) : ViewModel() {

    var pendingNonce: String? = null
    private val config: LoginEmailFragmentConfig = checkNotNull(savedStateHandle["config"])
    val events: MutableLiveData<SingleLiveEvent<Any?>> = MutableLiveData()
    private val _emailFlow: MutableStateFlow<String> = MutableStateFlow("")
    private val _loadingFlow = MutableStateFlow(false)
    private val _domainError: MutableStateFlow<String> = MutableStateFlow("")

    init {
        AppState.analyticsConfig.recordEventWithDefaultAttributes(
            AnalyticsEvents.getLoginView()
        )
    }

     fun submitEmail(email: String, staging: Boolean) {
         val pkce = PKCE()
         authStore.setCurrentPKCE(pkce)
         authStore.setIsStaging(staging)
         authStore.setLastLoginAttemptEmail(email)
         if (email.isValidEmail()) {
             authStore.setLoginStartTime(System.currentTimeMillis())
             AppState.analyticsConfig.recordEventWithDefaultAttributes(
                 AnalyticsEvents.getLoginNextButtonPressed()
             )
             val saml = LoginUrlBuilder.buildLoginUrl(
                 email = email,
                 staging = staging,
                 nonce = pendingNonce,
                 codeChallenge = authStore.getCurrentCodeChallenge(),
                 codeVerifier = authStore.getCurrentCodeVerifier()
             )
             if (!saml.isNullOrEmpty()) {
                 AppState.analyticsConfig.recordEventWithAttributes(
                     AnalyticsEvents.getAttemptWebLogin(),
                     mapOf("email" to email, "isStaging" to authStore.isStaging())
                 )
                 events.postValue(OpenSamlLink(saml, staging))
             } else {
                 NRLogger.logError(TAG, NullPointerException("saml url"))
                 events.postValue(NoSAMLUrl)
             }
         } else {
             events.postValue(InvalidEmail)
         }
     }
}
