/*
 * Backs the email login screen. It reads its LoginEmailFragmentConfig from saved state, holds the
 * typed email and screen flags as state flows, and turns a submitted email into a one-shot event.
 * submitEmail first stores a fresh PKCE, the staging flag and the email in LoginPreferences. It
 * then validates the email, builds a login URL with the stored code challenge, and posts
 * OpenSamlLink, NoSAMLUrl or InvalidEmail to events. Analytics events are recorded when the model
 * is created and along a valid submission.
 */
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
    val accountProvider: LoginPreferences,
    val appConfig: AppCallbacks,
    val implicitFeatures: DashboardPreferences
) : ViewModel() {

    /** What the screen was opened with: add-user mode, and the account to log in to. */
    val passedInAuthProviderInfo: LoginEmailFragmentConfig = checkNotNull(savedStateHandle["config"])

    /** The account the browser login is for (set from the config in add-user mode). */
    var accountId: String? = null
    /**
     * Every outcome of submitEmail is posted here with postValue, which hands the value to
     * observers on the main thread.
     */
    val events: MutableLiveData<SingleLiveEvent<Any?>> = MutableLiveData()

    /** The email typed in. */
    val email: MutableStateFlow<String> = MutableStateFlow("")

    /** Shows the cancel button of the add-user screen. */
    val addUserMode: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** When set, the login page is shown in the in-app test web view. */
    val testWebViewUrl: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * The login view event is recorded once per ViewModel instance, not each time the screen is
     * redrawn.
     */
    init {
        AppState.analyticsConfig.recordEvent(
            AnalyticsEvents.getLoginView()
        )
    }

     fun submitEmail(email: String, staging: Boolean) {
         // A new PKCE is made for each submit; the code challenge given to the URL builder is read
         // back from accountProvider after this store, so the store must come first.
         val pkce = PKCE()
         accountProvider.setCurrentPKCE(pkce)
         accountProvider.setIsStaging(staging)
         // The PKCE, staging flag and email are saved even for an invalid email, so the last
         // attempt is kept either way.
         accountProvider.setLastLoginAttemptEmail(email)
         if (email.isValidEmail()) {
             // The start time is recorded only for valid emails, before the URL is built.
             accountProvider.setLoginStartTime(System.currentTimeMillis())
             AppState.analyticsConfig.recordEvent(
                 AnalyticsEvents.getLoginLoginNextButtonPressed()
             )
             val saml = LoginUrlBuilder.buildLoginUrl(
                 email = email,
                 staging = staging,
                 accountId = accountId,
                 codeChallenge = accountProvider.getCurrentCodeChallenge()
             )
             // A null URL and an empty URL are both treated as failure: the error is logged and
             // NoSAMLUrl is posted.
             if (!saml.isNullOrEmpty()) {
                 AppState.analyticsConfig.recordEventWithAttributes(
                     AnalyticsEvents.getLoginAttemptWebLogin(),
                     mapOf("email" to email, "isStaging" to accountProvider.isStaging())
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
