/*
 * Turns an incoming URL into a LinkState for the UI to observe: a deep link, an intent that
 * reopens the link after switching to another signed-in user, Nothing, or an Error. Work starts
 * when state is first read, runs on the IO dispatcher and delivers its result on Main. nr-link
 * URLs go straight to a deep link. A link for the current account and environment is mapped by the
 * web link provider. Any other link triggers a search of every stored login for a user who can
 * access the account. Analytics events are recorded on each path.
 */
package com.newrelic.feature.login.links

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvents
import app.prefs.UserPreferenceKeys
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.getAccessibleDeepLink
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.TAG
import com.newrelic.core.link.LinkUtil
import com.newrelic.core.link.WebLinkProvider
import logindao.LoginDao
import com.pribeto.domainfeatureflag.usecase.GetNewDashboardEnabledUseCase
import fragment.LinkState
import fragment.UserIdResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.store.PreferencesStore
import java.net.URLDecoder

class ParseLinkViewModel(
    application: Application,
    handle: SavedStateHandle,
    private val accountProvider: AccountProvider,
    private val loginDao: LoginDao,
    private val webLinkProvider: WebLinkProvider,
    private val linkUtil: LinkUtil,
    private val nrpDashboardFlagUseCase: GetNewDashboardEnabledUseCase,
    private val dataPreferences: PreferencesStore,
) : AndroidViewModel(application) {
    /**
     * All four saved-state entries must be present; checkNotNull throws IllegalStateException
     * during construction if any is missing.
     */
    private val urlToParse: String = checkNotNull(handle["urlToParse"])
    private val accessToken: String = checkNotNull(handle["accessToken"])
    private val tokenType: String = checkNotNull(handle["tokenType"])
    private val isLink: Boolean = checkNotNull(handle["isLink"])

    /**
     * Because of lazy, the coroutine is launched once, on first access, and observers see Loading
     * until a result arrives; the job runs in viewModelScope, so clearing the view model cancels
     * it.
     */
    val state: LiveData<LinkState> by lazy {
        val liveData = MutableLiveData<LinkState>(LinkState.Loading)
        // LiveData.value must be set on the main thread, which is why every call to this callback
        // is wrapped in withContext(Dispatchers.Main).
        val callback: (LinkState) -> Unit = { newState ->
            liveData.value = newState
        }
        viewModelScope.launch(Dispatchers.IO) {
            val parsedUrl = linkUtil.normalizeLinkUrl(urlToParse)
            // Percent-escapes are decoded, so "%2F" becomes "/"; the decoded form supplies the
            // account number and staging check and is the fallback input for mapping.
            val decodedUrl = URLDecoder.decode(parsedUrl, "UTF-8")
            val parsedAccountNumber = linkUtil.getAccountNumberFromURL(decodedUrl)
            // Staging links are recognised by their host
            val isStaging =
                decodedUrl.contains("https://staging") || decodedUrl.contains("radar-api.staging-service.example")
            val currentUserAndAccountId = accountProvider.getCurrentUserAndAccountId()
            val uiState: LinkState
            // The scheme check uses the raw urlToParse, not the normalized or decoded one.
            if (urlToParse.startsWith("nr-link://")) {
                val deepLink = urlToParse.getAccessibleDeepLink(accountProvider)
                withContext(Dispatchers.Main) {
                    val attributes = mutableMapOf(
                        "url" to urlToParse
                    )
                    Uri.parse(urlToParse).getQueryParameter("notifier")?.let { notifier ->
                        attributes["notifier"] = notifier
                    }
                    AnalyticsEvents.LINK_SUPPORTED.also {
                        AnalyticsEvents.recordEventWithAttributes(it, attributes)
                    }
                    callback(LinkState.Deeplink(deepLink))
                }
                // The early return is needed because this branch never assigns uiState and has
                // already delivered its state.
                return@launch
            } else if (currentUserAndAccountId.accountId.toString() == parsedAccountNumber && currentUserAndAccountId.environment.isStaging == isStaging) {
                uiState = getParsedUiState(urlToParse, decodedUrl, accessToken, tokenType)
            } else {
                // A null result means no stored login has this account in the requested
                // environment.
                val userId = getUserIdForAccountNumber(parsedAccountNumber, isStaging)
                if (userId != null) {
                    val attributes = mutableMapOf(
                        "url" to urlToParse
                    )
                    AnalyticsEvents.recordEventWithAttributes(
                        app.analytics.AnalyticsEvents.switchUserToOpenLink,
                        attributes
                    )
                    // The current user, account, environment and region are switched before the
                    // intent is emitted.
                    accountProvider.changeCurrentUserIdAndCurrentAccountIdEnvironmentAndRegion(
                        userId.id,
                        parsedAccountNumber.toLong(),
                        isStaging,
                        userId.regionCode
                    )
                    val intent: Intent
                    // When isLink is true, the URL is the intent's data; otherwise the intent has
                    // no data, carries the URL as the "extras_share_url" extra, and
                    // forceLoginToOpenLink is recorded.
                    if (isLink) {
                        intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlToParse)).apply {
                            addCategory(Intent.CATEGORY_DEFAULT)
                            addCategory(Intent.CATEGORY_BROWSABLE)
                        }
                    } else {
                        AnalyticsEvents.recordEventWithAttributes(
                            app.analytics.AnalyticsEvents.forceLoginToOpenLink,
                            mutableMapOf("url" to urlToParse)
                        )
                        intent = Intent(Intent.ACTION_VIEW).apply {
                            addCategory(Intent.CATEGORY_DEFAULT)
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            putExtra("extras_share_url", urlToParse)
                        }
                    }
                    uiState = LinkState.Intent(intent)
                } else {
                    // Recorded as addUserToOpenLink, because no signed-in user can open this
                    // account.
                    val attributes = mutableMapOf(
                        "url" to urlToParse
                    )
                    AnalyticsEvents.recordEventWithAttributes(
                        app.analytics.AnalyticsEvents.addUserToOpenLink,
                        attributes
                    )
                    uiState = LinkState.Nothing
                }
            }
            withContext(Dispatchers.Main) {
                callback(uiState)
            }
        }
        liveData
    }

    /**
     * Both NRTime objects are discarded right away, so any effect comes from their constructors
     * alone.
     */
    init {
        NRTime(true)
        NRTime(duration = NRTime.Duration.Last7Days)
    }

    /**
     * The original URL is mapped first and the decoded URL second; if either mapping throws or
     * both come back null or empty, the result is an Error holding the raw URL.
     */
    private suspend fun getParsedUiState(urlToParse: String, decodedUrl: String, accessToken: String, tokenType: String): LinkState {
        return try {
            // The flag is computed once and passed to both mapping attempts.
            val shouldUseStaging = shouldUseNrpDashboard()
            val deepLink = webLinkProvider.mapWebLinkToDeepLink(accessToken, tokenType, urlToParse, shouldUseStaging)
            if (!deepLink.isNullOrEmpty()) {
                val attributes = mutableMapOf(
                    "url" to urlToParse
                )
                Uri.parse(deepLink).getQueryParameter("notifier")?.let { notifier ->
                    attributes["notifier"] = notifier
                }
                val newDeepLink = deepLink.getAccessibleDeepLink(accountProvider)
                // The url attribute is the original URL, while notifier comes from the mapped deep
                // link.
                AnalyticsEvents.recordEventWithAttributes(AnalyticsEvents.LINK_SUPPORTED, attributes)
                return LinkState.Deeplink(newDeepLink)
            }
            val second = webLinkProvider.mapWebLinkToDeepLink(accessToken, tokenType, decodedUrl, shouldUseStaging)
            if (second.isNullOrEmpty()) {
                    // The throw sends control to the catch block, so an unmappable link is
                    // reported as LINK_UNSUPPORTED and becomes an Error state.
                    throw IllegalArgumentException(urlToParse)
                }
            // In this fallback, the url attribute is the decoded URL rather than the original.
            val attributes = mutableMapOf(
                "url" to decodedUrl
            )
            Uri.parse(second).getQueryParameter("notifier")?.let { notifier ->
                attributes["notifier"] = notifier
            }
            val newDeepLink = second.getAccessibleDeepLink(accountProvider)
            AnalyticsEvents.recordEventWithAttributes(AnalyticsEvents.LINK_SUPPORTED, attributes)
            LinkState.Deeplink(newDeepLink)
        } catch (e: Exception) {
            val attributes = mutableMapOf(
                "url" to urlToParse
            )
            Uri.parse(urlToParse).getQueryParameter("notifier")?.let { notifier ->
                attributes["notifier"] = notifier
            }
            // The event is marked as an error before it is recorded with the url and notifier
            // attributes.
            AnalyticsEvents.LINK_UNSUPPORTED.also {
                AnalyticsEvents.markError(it)
                AnalyticsEvents.recordEventWithAttributes(it, attributes)
            }
            NRLogger.logError(TAG, e)
            LinkState.Error(urlToParse)
        }
    }

    /**
     * Returns true only when the feature flag and the stored preference are both true; the
     * preference defaults to true when unset, first() reads its current value, and any failure
     * yields false.
     */
    private suspend fun shouldUseNrpDashboard(): Boolean {
        return try {
            val isNrp = nrpDashboardFlagUseCase.invoke()
            val isNrpDashboard =
                dataPreferences.source.getRawDataStore().getValue(UserPreferenceKeys.useNrpDashboard, true).first()
            (isNrp && isNrpDashboard)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            false
        }
    }

    /**
     * Refreshes every stored refresh token concurrently, then fetches a user for each successfully
     * refreshed token concurrently, and returns the first matching account in list order; failed
     * refreshes or fetches are skipped.
     */
    private suspend fun getUserIdForAccountNumber(
        parsedAccountNumber: String,
        isStaging: Boolean
    ): UserIdResult? = viewModelScope.async {
        val loginTokenAwaiters = accountProvider.getAllRefreshTokens().map {
            viewModelScope.async {
                loginDao.refreshToken(
                    it.refreshToken,
                    it.environment
                )
            }
        }
        // Waits for every refresh to finish before any user fetch is started.
        val loginTokens = loginTokenAwaiters.awaitAll()
        // Only tokens that were refreshed successfully are used to fetch users
        val userAwaiters = loginTokens.mapNotNull { result ->
            result.getOrNull()?.let {
                viewModelScope.async {
                    loginDao.getUserWithToken(
                        it.access_token,
                        it.refresh_token,
                        it.tokenType.name,
                        it.environment.isStaging,
                        false
                    )
                }
            }
        }
        val users = userAwaiters.awaitAll()
        // map is used only to iterate; return@async leaves the whole outer async block at the
        // first match, so later users are not examined.
        users.map { result ->
            result.onSuccess { user ->
                user.authorizedAccounts?.forEach { account: Account ->
                    if (account.id.toString() == parsedAccountNumber && user.environment.isStaging == isStaging) {
                        // For example, user 7 with account 12345 in region "eu01", matching
                        // "12345" and isStaging false, gives UserIdResult(7, email, "eu01"); a
                        // missing email becomes "" and a missing region code becomes "us01".
                        return@async UserIdResult(user.id, user.email ?: "", account.region.code ?: "us01")
                    }
                }
            }
        }
        // Reached when no user has the account in the requested environment, including when there
        // are no stored tokens.
        null
    }.await()
}
