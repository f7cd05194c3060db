/*
 * Runs a SAML sign-in that starts when an Intent arrives, and publishes each outcome through
 * loginResult. It pulls an auth token out of the Intent's data URL and exchanges it with LoginDao
 * for a login token. It then fetches the user, stores the user and tokens in AccountProvider, and
 * selects an account. Along the way it may queue device registration, save auth domains in
 * LoginPreferences, and record analytics. Each failure posts an error or message state and ends
 * the coroutine early; only a full run reaches LoginSuccessState.
 */
package com.newrelic.feature.login.saml

import app.analytics.AppState
import analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents as TraceEvents
import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.newrelic.common.NRLogger
import com.newrelic.core.account.entity.TokenType
import com.newrelic.core.account.entity.User
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.TAG
import com.newrelic.feature.login.DeviceProvider
import com.newrelic.feature.login.R
import devices.DeviceRegistrationScheduler
import kotlinx.coroutines.launch
import logindao.LoginDao
import preferences.LoginPreferences
import loginstate.LoadingState
import loginstate.LoginErrorState
import loginstate.LoginMessageState
import loginstate.LoginState
import loginstate.LoginSuccessState
import login.LoginUrlBuilder
import org.json.JSONObject
import java.net.URLDecoder

/**
 * The Application passed in must implement DeviceProvider, because processSamlLogin casts it to
 * that type to read the device model.
 */
class SamlViewModel(
    application: Application,
    private val accountProvider: AccountProvider,
    private val loginDataSource: LoginDao,
    val loginSession: LoginPreferences
) : AndroidViewModel(application) {

    /**
     * Starts at LoadingState before any login runs. Values are set with postValue from the
     * coroutine, so observers get them on the main thread, and only the latest of several quick
     * posts may be delivered.
     */
    val loginResult = MutableLiveData<LoginState>(LoadingState)

    /**
     * Turns a failed Result into null, so callers cannot tell a lookup error from a missing user.
     * The literal false is passed through unchanged as the fifth argument.
     */
    suspend fun getUserWithToken(
        accessToken: String,
        refreshToken: String?,
        tokenType: String,
        isStaging: Boolean
    ): User? {
        val userResult =
            loginDataSource.getUserWithToken(accessToken, refreshToken, tokenType, isStaging, false)
        return if (userResult.isFailure) {
            null
        } else {
            userResult.getOrNull()
        }
    }

    /**
     * Runs in viewModelScope, so clearing the view model cancels the whole sequence, even partway
     * through the storage steps.
     */
    fun processSamlLogin(intent: Intent) {
        viewModelScope.launch {
            val dataString = intent.dataString
            val providedToken = if (!dataString.isNullOrBlank()) {
                try {
                    val mobileCallbackRegex = Regex("(?<=\\/mobile_auth_callback\\/).*")
                    val authCallbackRegex = Regex("(?<=\\/\\/auth\\/).*")
                    val mobileCallback = mobileCallbackRegex.find(dataString)?.value
                    val authCallback = authCallbackRegex.find(dataString)?.value

                    // When both patterns match, the mobile callback wins.
                    if (mobileCallback != null) {
                        val decoded = URLDecoder.decode(
                            mobileCallback.split("?").first().replace("+", "%2B"),
                            "UTF-8",
                        )
                        AppState.logTracer.recordEvent(TraceEvents.parseSamlMobileCallbackFinish)
                        decoded
                    } else {
                        // If neither pattern matched, authCallback is null and !! throws; the
                        // catch below then turns that into a null token.
                        val withoutParams =
                            authCallback!!.split("?").first().replace("+", "%2B")
                        val decoded = URLDecoder.decode(withoutParams, "UTF-8")
                        AppState.logTracer.recordEvent(TraceEvents.parseSamlAuthCallback)
                        decoded
                    }
                } catch (e: Exception) {
                    // Any exception ends up here, including a malformed percent escape from
                    // URLDecoder. It is logged and counted as a parsing failure, and the token
                    // becomes null.
                    NRLogger.logError(LoginUrlBuilder.TAG, e)
                    AppState.analyticsConfig.markError(AnalyticsEvents.LOGIN_AUTH_TOKEN_PARSING_FAIL)
                    AppState.analyticsConfig.recordEvent(AnalyticsEvents.LOGIN_AUTH_TOKEN_PARSING_FAIL)
                    null
                }
            } else {
                null
            }

            // analytics
            val isFirstLogin = loginSession.isFirstLogin()

            // Covers a blank data string, a parsing failure, or a token that decodes to blank
            // text. isFirstLogin is read just before this check, so every later analytics event
            // uses that same value.
            if (providedToken.isNullOrBlank()) {
                AppState.analyticsConfig.markError(AnalyticsEvents.LOGIN_AUTH_TOKEN_EXCHANGE_FAIL)
                AppState.analyticsConfig.recordEvent(
                    AnalyticsEvents.LOGIN_AUTH_TOKEN_EXCHANGE_FAIL, mapOf(
                        "isFirstLogin" to isFirstLogin,
                        "error" to "Auth token is empty",
                    )
                )
                NRLogger.logError(TAG, NullPointerException("Saml Intent: ${intent.dataString}"))
                loginResult.postValue(LoginErrorState(getApplication<Application>().getString(R.string.login_error)))
                return@launch
            }

            // analytics - auth token successfully parsed from intent url
            AppState.logTracer.recordEvent(TraceEvents.authTokenParsed)

            // The code verifier must already be in loginSession from when the login was started;
            // it is sent with the token for the current environment.
            val tokenResult = loginDataSource.loginWithSamlAuth(
                accountProvider.getCurrentEnvironment(),
                providedToken,
                loginSession.getCurrentCodeVerifier()
            )
            // A failed exchange posts an error with a null message; the getOrElse just below then
            // returns, so nothing further runs.
            tokenResult.exceptionOrNull()?.let { error ->
                // analytics
                AppState.analyticsConfig.markError(AnalyticsEvents.LOGIN_AUTH_TOKEN_EXCHANGE_FAIL)
                AppState.analyticsConfig.recordEvent(
                    AnalyticsEvents.LOGIN_AUTH_TOKEN_EXCHANGE_FAIL, mapOf(
                        "isFirstLogin" to isFirstLogin,
                        "error" to (error.message ?: "Unknown error"),
                    )
                )
                loginResult.postValue(LoginErrorState(null))
            }

            // Retrieve loginToken and subsequent user
            val loginToken = tokenResult.getOrElse { return@launch }
            // analytics
            AppState.logTracer.recordEvent(TraceEvents.authTokenApiSuccess)
            Log.d(TAG, "Received ${loginToken.tokenType} login token")

            // Moves observers back to loading while the user lookup and account setup run.
            loginResult.postValue(LoadingState)

            val accessToken = loginToken.access_token
            val refreshToken = loginToken.refresh_token
            // The enum's name string is the token type form used by every later call and event.
            val tokenType = loginToken.tokenType.name

            // Step 3: Get user, type of token
            val user = getUserWithToken(
                accessToken,
                refreshToken,
                tokenType,
                accountProvider.getCurrentEnvironment().isStaging
            )
            if (user == null) {
                // analytics
                AppState.logTracer.markError(TraceEvents.loginUserFail)
                AppState.logTracer.recordEvent(
                    TraceEvents.loginUserFail, mapOf(
                        "tokenType" to tokenType,
                        "ex" to "user is null in processSamlLogin()",
                        "lastLoginAttemptEmail" to (loginSession.getLastLoginAttemptEmail() ?: "")
                    )
                )
                val newLoginMessage =
                    getApplication<Application>().getString(R.string.novalue)
                val lastLoginAttemptEmail = loginSession.getLastLoginAttemptEmail()
                loginResult.postValue(
                    LoginErrorState(
                        if (!lastLoginAttemptEmail.isNullOrEmpty()) {
                            "$newLoginMessage for this email: $lastLoginAttemptEmail"
                        } else {
                            newLoginMessage
                        }
                    )
                )
                return@launch
            }

            // If shortcut requests X-Access tokens, check user email against last login.
            if (user.email?.lowercase() != (loginSession.getLastLoginAttemptEmail()?.lowercase()) && loginToken.tokenType == TokenType.X_ACCESS) {
                // analytics
                AppState.logTracer.markError(TraceEvents.samlTokenEmailMismatch)
                // A mismatch is only traced and the login continues. The comparison ignores case,
                // and two null emails count as equal.
                AppState.logTracer.recordEvent(
                    TraceEvents.samlTokenEmailMismatch, mapOf(
                        "tokenType" to tokenType,
                        "user.email" to user.email.toString(),
                        "lastLoginAttemptEmail" to loginSession.getLastLoginAttemptEmail().toString()
                    )
                )
            }

            // Prefers the fallback account, then the first authorized account. With neither, a
            // message state (not an error) is posted, before any user or token is stored.
            val firstAccountId = user.fallbackAccount?.id ?: user.authorizedAccounts?.getOrNull(0)?.id
            if (firstAccountId == null) {
                AppState.logTracer.recordEvent(TraceEvents.noAuthorizedAccount)
                val newLoginMessage =
                    getApplication<Application>().getString(R.string.no_organization_found)
                loginResult.postValue(LoginMessageState(newLoginMessage))
                return@launch
            }

            // analytics - login user authorized account(s) found
            AppState.analyticsConfig.recordEvent(
                AnalyticsEvents.LOGIN_AUTHORIZED_ACCOUNT_FOUND,
                mapOf(
                    "tokenType" to tokenType,
                    "email" to user.email
                )
            )
            // user's account region, use default 'us01' if null
            val userAccountRegion =
                user.fallbackAccount?.region?.code ?: user.authorizedAccounts?.getOrNull(0)?.region?.code ?: "us01"
            // The region above follows the same fallback-then-first precedence as the account id
            // and does not change if the test extra below picks another account.
            val isStaging = accountProvider.getCurrentEnvironment().isStaging
            val impersonated = user.isImpersonated

            // register the device for notifications
            val deviceModel = (getApplication<Application>() as DeviceProvider).deviceModel
            // The cast fails with ClassCastException if the Application does not implement
            // DeviceProvider.
            val notificationToken = deviceModel.notificationToken
            // Registration is only queued, so login does not wait on it. It is skipped for
            // impersonated users and when there is no notification token.
            if (!notificationToken.isNullOrEmpty() && !impersonated) {
                DeviceRegistrationScheduler.enqueueDeviceRegistration(
                    getApplication<Application>().applicationContext,
                    accessToken,
                    tokenType,
                    deviceModel.applicationVersion,
                    deviceModel.id,
                    deviceModel.name,
                    deviceModel.notificationToken,
                    deviceModel.operatingSystem,
                    isStaging,
                    userAccountRegion
                )
            }

            // The user and tokens are stored before the account is chosen, and they stay stored if
            // the account step below fails.
            accountProvider.setCurrentUser(user)
            accountProvider.addTokensForUserId(
                accessToken,
                refreshToken,
                tokenType,
                user.id,
                accountProvider.getCurrentEnvironment().isStaging,
                userAccountRegion
            )

            // If the test code was called, and provided an account, then get that account out of the intent

            val selectedNrAccountId = intent.getLongExtra("test_login_account_id_key", -1L)

            // The value -1 means the extra is absent. An extra of 42 makes 42 the account, even
            // when the fallback account differs.
            val accountId = if (selectedNrAccountId == -1L) {
                user.fallbackAccount?.id ?: user.authorizedAccounts?.getOrNull(0)?.id
            } else {
                selectedNrAccountId
            }

            // Step 4: Store the current account
            val isAccountSuccess = if (accountId == null) {
                false
            } else {
                // The two lambdas let AccountProvider fetch account detail and user data through
                // LoginDao, using "us01" when no region is given. The Boolean result decides
                // success.
                accountProvider.setCurrentAccount(
                    accessToken,
                    tokenType,
                    accountId,
                    user.id,
                    userAccountRegion,
                    { token, type, id, staging, region -> loginDataSource.getAccountDetail(token, type, id, staging, region ?: "us01") },
                    { token, type, _, staging, region -> loginDataSource.getUserData(token, type, staging, region ?: "us01") }
                )
            }
            // Only the user's own email is appended here, not the last attempted email that the
            // user-null branch uses.
            if (!isAccountSuccess) {
                AppState.analyticsConfig.markError(AnalyticsEvents.LOGIN_ACCOUNT_FAIL)
                AppState.analyticsConfig.recordEvent(
                    AnalyticsEvents.LOGIN_ACCOUNT_FAIL,
                    mapOf(
                        "tokenType" to tokenType,
                        "email" to user.email
                    )
                )
                val newLoginMessage =
                    getApplication<Application>().getString(R.string.login_error_get_account)
                loginResult.postValue(
                    LoginErrorState(
                        if (!user.email.isNullOrEmpty()) {
                            "$newLoginMessage for this email: ${user.email}"
                        } else {
                            newLoginMessage
                        }
                    )
                )
                return@launch
            }

            val loginStartTime = loginSession.getLoginStartTime()
            // Whole seconds through integer division: a start of 10000 ms with the clock at 25500
            // ms gives 15. A start of zero or less gives 0.
            val loginDuration =
                if (loginStartTime > 0) (System.currentTimeMillis() - loginStartTime) / 1000 else 0L
            val metadata = JSONObject().apply {
                put("totalSessionTime", loginDuration)
            }

            // Keys each domain by userId, so when two domains share a userId the later one wins.
            // Setting the email inside the key selector also changes each domain object. The
            // LOGIN_AUTH_DOMAIN event is only sent for domains that belong to the signed-in user.
            val authDomains = user.otherDomains.associateBy { domain ->
                // Fill in the user's email on each domain.
                domain.email = user.email
                if (domain.userId == user.id) {
                    AppState.analyticsConfig.recordEvent(
                        AnalyticsEvents.LOGIN_AUTH_DOMAIN, mapOf(
                            "authDomainType" to domain.authenticationType,
                            "authDomainName" to domain.domainName,
                            "authDomainId" to domain.domainId,
                            "authOrgName" to domain.organizationName,
                        )
                    )
                }

                domain.userId
            }
            // Skipping an empty map means stored auth details are left as they were when the user
            // has no other domains.
            if (authDomains.isNotEmpty()) {
                // only add domains if there are any
                loginSession.addAllAuthDetails(authDomains)
            }

            AppState.analyticsConfig.recordEvent(
                AnalyticsEvents.LOGIN_SUCCESS, mapOf(
                    "email" to user.email,
                    "isFirstLogin" to isFirstLogin,
                    "eventMetadata" to metadata.toString()
                )
            )

            // The first-login flag is cleared only after every step succeeds, so a failed attempt
            // still counts as a first login next time. LOGIN_SUCCESS was recorded above with the
            // flag's earlier value. The success state is posted last, carrying the access token
            // and the token type name.
            if (isFirstLogin) {
                loginSession.setFirstLogin(false)
            }

            // step 5: Login successful state
            loginResult.postValue(LoginSuccessState(accessToken, tokenType))
        }
    }
}
