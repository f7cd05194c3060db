/*
 * Restores a signed-in session from a cached refresh token and turns the outcome into one
 * LoginEvent for the screen to act on. The flow runs in order: pick the cached token, refresh it
 * through LoginDao, load the User, cache the left nav, then store tokens, register the device and
 * select an account. Any failure stops the flow and goes through buildNavState, which returns
 * either an auto-login link or a RestoreSessionError. AccountProvider and LoginPreferences hold
 * the shared session state that each step reads and writes.
 */
package com.newrelic.feature.login.refreshtoken

import analytics.AnalyticsEvents
import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.newrelic.host.AuthScheme.Companion.toAuthScheme
import com.newrelic.core.account.entity.User
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.account.provider.PKCE
import com.newrelic.feature.login.DeviceProvider
import com.newrelic.host.AuthScheme
import app.login3.AutoLoginAgain
import app.login3.EmptyDestination
import app.login3.LoginEvent
import login.Loading
import login.RestoreSessionError
import app.login3.ParseLink
import devices.DeviceRegistrationScheduler
import kotlinx.coroutines.launch
import logindao.LoginDao
import preferences.LoginPreferences
import tracking.Analytics
import tracking.recordEvent

/**
 * This viewModel is for getting an access token from a cache refresh token and resolving errors.
 *
 * The fragment will watch the LiveData [state] to receive a navigation state [LoginEvent]
 */
class RefreshTokenViewModel(
    application: Application,
    savedState: SavedStateHandle,
    private val accountProvider: AccountProvider,
    private val loginDao: LoginDao,
    private val session: LoginPreferences
) : AndroidViewModel(application) {

    /**
     * The config is required: checkNotNull throws when it is missing from the saved state, so
     * construction fails. Its isNotification, isLink and intent decide which user is refreshed and
     * where to go afterwards.
     */
    private val config: RefreshTokenFragmentConfig = checkNotNull(savedState["config"])

    /**
     * Being lazy, the refresh starts on the first read of state, not at construction. Observers
     * see Loading until getNavState reports. The job is cancelled with
     * viewModelScope.
     */
    val state: LiveData<LoginEvent> by lazy {
        MutableLiveData<LoginEvent>(Loading).also {
            viewModelScope.launch {
                // viewModelScope runs on the main dispatcher, so setting the value directly from
                // this callback is allowed.
                getNavState { navState -> it.value = navState }
            }
        }
    }

    /**
     * Refreshes the cached token and reports where to go next:
     * a link or notification target, the default destination,
     * or an auto-login / error state when the refresh fails.
     */
    private suspend fun getNavState(onNavState: (LoginEvent) -> Unit) {
        // -1 stays the user id when none is found, and it is what buildNavState then looks up.
        var user: AccountProvider.RefreshTokenData? = null
        var userId = -1L
        if (config.isNotification) {
            // A missing extra gives -1. If no token exists for that id, the current user's token
            // is used, but userId keeps the notification's id, so a later error path looks up that
            // user's auth details.
            userId = config.intent?.extras?.getLong("extras_user_id_key") ?: -1L
            user = accountProvider.getLoginTokenForUserId(userId) ?: accountProvider.getRefreshTokenForCurrentUser()
        } else {
            userId = session.getCurrentUserId()
            user = accountProvider.getRefreshTokenForCurrentUser()
        }
        val refreshToken = user?.refreshToken
        // A missing user and a user without a refresh token end the same way: buildNavState with
        // no message.
        if (user == null || refreshToken == null) {
            Analytics.markError(AnalyticsEvents.refreshTokenFail)
            Analytics.recordEvent(
                AnalyticsEvents.refreshTokenFail,
                mapOf(
                    "ex" to "refreshToken is null",
                    "lastLoginAttemptEmail" to (session.getLastLoginAttemptEmail() ?: "")
                )
            )
            onNavState.invoke(buildNavState(userId, null))
            return
        }

        // The refresh uses the environment stored with the cached token, not the current
        // environment.
        val tokenResult = loginDao.refreshToken(refreshToken, user.environment)

        if (tokenResult.isFailure) {
            Analytics.markError(AnalyticsEvents.refreshTokenFail)
            Analytics.recordEvent(
                AnalyticsEvents.refreshTokenFail,
                mapOf(
                    "ex" to "refreshToken is null",
                    "lastLoginAttemptEmail" to (session.getLastLoginAttemptEmail() ?: "")
                )
            )
            onNavState.invoke(buildNavState(userId, null))
            return
        }

        // This cannot throw, because the failure case returned above.
        val token = tokenResult.getOrThrow()

        // Use the newly provided refresh token
        val accessToken = token.access_token
        val accessTokenRefresh = token.refresh_token
        val refreshTokenResponseType = token.tokenType.name
        val refreshTokenResponseEnv = token.environment
        // The staging flag comes from the refreshed token's environment, and the EU flag comes
        // from the provider's current region.
        val currentUser =
            getUserWithToken(
                accessToken,
                accessTokenRefresh,
                refreshTokenResponseType,
                refreshTokenResponseEnv.isStaging,
                accountProvider.isCurrentRegionEU()
            )
        if (currentUser == null) {
            Analytics.markError(app.analytics.AnalyticsEvents.retrieveUserFail)
            Analytics.recordEvent(
                app.analytics.AnalyticsEvents.retrieveUserFail,
                mapOf(
                    "tokenType" to refreshTokenResponseType,
                    "ex" to "user is null in getNavState()",
                    "lastLoginAttemptEmail" to (session.getLastLoginAttemptEmail() ?: "")
                )
            )
            val error = getApplication<Application>().getString(com.newrelic.feature.login.R.string.fetch_fail_browser_msg)
            // A blank or missing email gives the plain string. An email e gives "<string> for this
            // email: e".
            val msg = session.getLastLoginAttemptEmail()?.takeUnless { it.isBlank() }
                ?.let { "$error for this email: $it" } ?: error
            onNavState.invoke(buildNavState(userId, msg))
            return
        }

        // The token just refreshed.
        val currentToken = token
        // These ids are read before onTokenRefreshed sets the current user and account, so they
        // reflect the session as it was before this refresh.
        val currentUserAndAccountId = accountProvider.getCurrentUserAndAccountId()
        val leftNavResult = loginDao.readLeftNav(
            currentToken.access_token,
            currentToken.tokenType.name,
            currentUserAndAccountId.accountId,
            currentUserAndAccountId.environment.isStaging,
            currentUserAndAccountId.regionCode
        )

        // A failed left-nav read is ignored, and navigation continues.
        if (leftNavResult.isSuccess) {
            session.setCurrentUserLeftNav(leftNavResult.getOrThrow())
        }

        onNavState(onTokenRefreshed(accessToken, accessTokenRefresh, refreshTokenResponseType, currentUser))
    }

    /**
     * Any failure result from the DAO is turned into null here.
     */
    suspend fun getUserWithToken(
        accessToken: String,
        refreshToken: String?,
        tokenType: String,
        isStaging: Boolean,
        isCurrentRegionEU: Boolean
    ): User? {
        return loginDao.getUserWithToken(accessToken, refreshToken, tokenType, isStaging, isCurrentRegionEU).getOrNull()
    }

    /**
     * If refresh token was able to get to this code by valid authentication:
     *
     * Figure out the user's region, store the tokens and select the current account.
     */
    private suspend fun onTokenRefreshed(
        accessToken: String,
        refreshToken: String?,
        tokenType: String,
        user: User
    ): LoginEvent {
        val accountId = accountProvider.getCurrentUserAndAccountId().accountId
        // The region comes from the first source that has one: the account matching the current
        // account id, then the fallback account, then the first authorized account, then the
        // hard-coded default code. For example, if no account matches id 42 but there is a
        // fallback account, the fallback account's code is used.
        val region = user.accounts?.filter { it.id == accountId }?.getOrNull(0)?.region?.code
            ?: user.fallbackAccount?.region?.code
            ?: user.authorizedAccounts?.getOrNull(0)?.region?.code
            // no region known for any account, use the default one
            ?: "us01"

        // This staging flag comes from the current environment and is used for device registration
        // and token storage.
        val isStaging = accountProvider.getCurrentEnvironment().isStaging
        val isImpersonated = user.isImpersonated

        val ourDeviceModel = (getApplication<Application>() as DeviceProvider).deviceModel
        // Registration is only queued, and only when a notification token exists and the user is
        // not impersonated.
        ourDeviceModel.notificationToken.let { notificationToken ->
            if (!notificationToken.isNullOrEmpty() && !isImpersonated) {
                val context = getApplication<Application>().applicationContext
                DeviceRegistrationScheduler.enqueueDeviceRegistration(
                    context,
                    accessToken,
                    tokenType,
                    ourDeviceModel.applicationVersion,
                    ourDeviceModel.id,
                    ourDeviceModel.name,
                    ourDeviceModel.notificationToken,
                    ourDeviceModel.operatingSystem,
                    isStaging,
                    region
                )
            }
        }

        // Remember the signed-in user
        accountProvider.setCurrentUser(user)

        // Store the tokens for this user
        accountProvider.addTokensForUserId(accessToken, refreshToken.orEmpty(), tokenType, user.id, accountProvider.getCurrentEnvironment().isStaging, region)

        // Pick the account: the notification's account first, else the current one, else a fallback
        var accountFromIntent = -1L
        // For a notification with the extra "123", account 123 is used. Otherwise the current
        // account id is used. An id of 0 or less falls back to the fallback account, then the
        // first authorized account, then -1.
        val fromIntent = config.intent?.extras?.getString("notification_account_id")
        if (!fromIntent.isNullOrEmpty() && config.isNotification) {
            accountFromIntent = fromIntent.toLong()
        } else {
            accountFromIntent = accountProvider.getCurrentUserAndAccountId().accountId
            // If the current accountId is not set
            if (accountFromIntent <= 0L) {
                accountFromIntent = user.fallbackAccount?.id
                    ?: user.authorizedAccounts?.getOrNull(0)?.id
                    ?: -1L
            }
        }

        // setCurrentAccount is given two fetchers: one for account details and one for user data.
        // Both replace a null region with the default code. Its Boolean result decides between a
        // destination and an error.
        val isSetSuccess = accountProvider.setCurrentAccount(accessToken, tokenType, accountFromIntent, user.id, region,
            { token, type, id, staging, region -> loginDao.getAccountDetail(token, type, id, staging, region ?: "us01") },
            { token, type, _, staging, region -> loginDao.getUserData(token, type, staging, region ?: "us01") })

        if (isSetSuccess) {
            Analytics.recordEvent(
                AnalyticsEvents.tokenRefreshSuccess,
                mapOf("tokenType" to tokenType, "email" to user.email)
            )

            val intent = config.intent
            val clickedShortcut = intent?.getStringExtra("clicked_shortcut")
            // The "link_key" extra wins, and the intent's data URI string is the fallback.
            val linkKey = config.intent?.extras?.getString("link_key") ?: intent?.dataString
            // Analytics is recorded only for these two shortcut values, and no others.
            when (clickedShortcut) {
                "capability" -> Analytics.recordEvent(AnalyticsEvents.capabilityShortcutClick)
                "favorite" -> Analytics.recordEvent(AnalyticsEvents.favoriteShortcutClick)
                else -> {}
            }
            return when {
                // isLink is checked before isNotification, and each passes a different final flag
                // to ParseLink. With no link key, the result is EmptyDestination.instance.
                config.isLink && !linkKey.isNullOrEmpty() -> ParseLink(linkKey, accessToken, tokenType, true)

                config.isNotification && !linkKey.isNullOrEmpty() -> ParseLink(linkKey, accessToken, tokenType, false)

                else -> EmptyDestination.instance
            }
        } else {
            Analytics.markError(AnalyticsEvents.selectAccountFail)
            Analytics.recordEvent(
                AnalyticsEvents.selectAccountFail,
                mapOf("tokenType" to tokenType, "email" to user.email)
            )
            val error = getApplication<Application>().getString(com.newrelic.feature.login.R.string.lack_select_account_browser_msg)
            // A null or empty email gives the bare string. Otherwise the email is appended after
            // "for this email:".
            val msg = if (user.email.isNullOrEmpty()) error else "$error for this email: ${user.email}"
            return buildNavState(user.id, msg)
        }
    }

    /*
     * Builds the state after a failed refresh: an auto-login link when the stored
     * email matches and auto-login is enabled, else an error with the given message.
     */
    fun buildNavState(userId: Long, message: String?): LoginEvent {
        // This error event is returned on every path except the auto-login one.
        val errorMsg = RestoreSessionError(message)

        val user = session.getAuthDetailsForUserId(userId)
        // Without stored auth details or a current email there is nothing to auto-login with, so
        // the error is returned.
        if (user == null) return errorMsg
        val currentUserEmail = session.getCurrentUserEmail() ?: return errorMsg
        val link = user.loginUrl
        val isStaging = session.isStaging()
        val isAutoRefreshEnabled = session.isAutoLoginOnRefreshTokenExpiry()

        // Auto-login requires the stored current email to equal the email in this user's auth
        // details, and the setting to be enabled.
        if (currentUserEmail == user.email && isAutoRefreshEnabled) {
            Analytics.recordEvent(AnalyticsEvents.LOGIN_AUTO_LOGIN_ON_REFRESH_TOKEN_EXPIRY)

            // generate PKCE for verification use as well
            val pkce = PKCE()
            // The whole PKCE object is kept in the session, and only its code challenge is put
            // into the link.
            session.setCurrentPKCE(pkce)

            // Build our authorization link target
            val challenge = pkce.codeChallenge
            val scheme = AuthScheme.toAuthScheme(isStaging)
            val clientId = scheme.clientId
            // Redirect back to our scheme once the browser login completes
            val redirectUri =
                if (isStaging) {
                    Uri.parse("https://staging-login.vendor.example/")
                } else {
                    Uri.parse("https://login.vendor.example/")
                }.buildUpon()
                    .appendPath("authorization")
                    .appendPath("authorize_for_mobile_saml")
                    .appendQueryParameter("client_id", clientId)
                    .appendQueryParameter("scheme", scheme.scheme)
                    .build()

            val linkUri = Uri.parse(link)
            // When the login URL has a return_to parameter, that URL becomes the target. For
            // example, "login?return_to=R" gives "R?code_challenge=C&return_to=D", where D is the
            // redirect.
            var webViewUri = linkUri.getQueryParameter("return_to")
                ?.let { returnTo ->
                    Uri.parse(returnTo)
                        .buildUpon()
                        .appendQueryParameter("code_challenge", challenge)
                        .appendQueryParameter("return_to", redirectUri.toString())
                        .build()
                        .toString()
                }

            // Without return_to, the same two parameters are appended to the login URL itself.
            if (webViewUri == null) {
                webViewUri = linkUri
                    .buildUpon()
                    .appendQueryParameter("code_challenge", challenge)
                    .appendQueryParameter("return_to", redirectUri.toString())
                    .build()
                    .toString()
            }
            // The event carries the built URL, the email and the staging flag for the browser
            // login.
            return AutoLoginAgain(webViewUri, currentUserEmail, isStaging)
        }

        return errorMsg
    }
}
