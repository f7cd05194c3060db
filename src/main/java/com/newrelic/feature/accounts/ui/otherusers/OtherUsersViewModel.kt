/*
 * Shows the signed-in user's other authentication domains and switches to one when it is picked.
 * The first read of uiState starts a background load that stores the current user in a shared
 * field and publishes Loading, then Error or DataLoaded. onItemClicked uses that stored user, so
 * it must only run after the load has set it. It stores a fresh PKCE and builds a fallback login
 * URL. It then either switches user with a saved token or returns that URL, along with a config
 * holding the previous ids.
 */
package com.newrelic.feature.accounts.ui.otherusers

import state.ApmErrorTraceConfig
import dao.AccountDao
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.core.account.entity.User
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.account.provider.PKCE
import com.newrelic.core.ext.isEURegion
import com.newrelic.feature.login.webview.LoginWebViewConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import login.LoginUrlBuilder
import logindao.LoginDao
import preferences.LoginPreferences

@HiltViewModel
class OtherUsersViewModel @Inject constructor(
    application: Application,
    private val accountDao: AccountDao,
    private val loginDao: LoginDao,
    private val accountProvider: AccountProvider,
    private val loginPreferences: LoginPreferences,
) : AndroidViewModel(application) {

    // Loading the other user domains starts on first access of the state
    val uiState: MutableState<ApmErrorTraceConfig> by lazy {
        // Inside this coroutine, reading uiState waits on the synchronized lazy until the
        // initializer returns, so Loading is in place before a result replaces it.
        viewModelScope.launch(Dispatchers.IO) {
            user = accountProvider.getCurrentUser()
            user!!.email
            val result = accountDao.getListOfOtherUserDomains()
            if (result.isFailure) {
                uiState.value = `UiState$Error`("Unable to retrieve other user domains")
            }
            if (result.isSuccess) {
                val userDomains = result.getOrThrow()
                uiState.value = `UiState$DataLoaded`(
                    listItems = userDomains.map {
                        // Flags each domain whose userId equals the current user's id; with
                        // current id 7, only items with userId 7 get isCurrent true.
                        it.copy(isCurrent = user!!.id == it.userId)
                    }
                )
            }
        }
        return@lazy mutableStateOf<ApmErrorTraceConfig>(`UiState$Loading`)
    }
    /**
     * Set by the load in uiState; each user!! in onItemClicked throws while this is still null.
     */
    private var user : User? = null
    suspend fun onItemClicked(userDomain : User.AuthenticationDomain): Pair<String?, LoginWebViewConfig> {
        // Captures the current ids before any switch below changes them.
        val config = LoginWebViewConfig(
            loginPreferences.getCurrentUserId(),
            loginPreferences.getCurrentAccountId()
        )
        // The new PKCE is stored first so the challenge read next belongs to it, not to an earlier
        // login.
        loginPreferences.setCurrentPKCE(PKCE())
        val loginUrl = userDomain.loginUrl
        val email = user!!.email ?: ""
        val staging = user!!.environment.isStaging
        val codeChallenge = loginPreferences.getCurrentCodeChallenge()
        // This URL is returned when there is no saved token or the token lookup fails.
        val constructed = LoginUrlBuilder.buildLoginUrl(
            returnTo = loginUrl,
            email = email,
            staging = staging,
            codeChallenge = codeChallenge
        )

        val data = coroutineScope {
            async {
                accountProvider.getLoginTokenForUserId(userDomain.userId)
            }.await()
        }
        // With no saved token, only the user id is switched, using account -1 and the current
        // user's region, defaulting to us01.
        if (data == null) {
            accountProvider.changeCurrentUserIdAndCurrentAccountIdEnvironmentAndRegion(
                userDomain.userId,
                -1L,
                user!!.environment.isStaging,
                user?.region?.code ?: "us01"
            )
            return constructed to config
        }

        val url = coroutineScope {
            async {
                // A failed lookup ends this block with the constructed URL; a null refreshToken or
                // tokenType throws here instead.
                val user = loginDao.getUserWithToken(
                    data.accessToken ?: "",
                    data.refreshToken!!,
                    data.tokenType!!,
                    data.environment.isStaging,
                    data.regionCode.isEURegion()
                ).getOrNull() ?: return@async constructed
                // Prefers the fallback account, then the first authorized one; no fallback and
                // authorized ids [5, 9] gives 5, and neither gives -1.
                val accountId =
                    (user.fallbackAccount ?: user.authorizedAccounts?.firstOrNull())?.id
                        ?: -1L
                // With -1 the current user stays unchanged, but null is still returned.
                if (accountId != -1L) {
                    accountProvider.changeCurrentUserIdAndCurrentAccountIdEnvironmentAndRegion(
                        user.id,
                        accountId,
                        data.environment.isStaging,
                        data.regionCode
                    )
                }
                null
            }.await()
        }
        // Pairs the URL, null after a successful lookup, with the ids captured before the switch.
        return url to config
    }
}
