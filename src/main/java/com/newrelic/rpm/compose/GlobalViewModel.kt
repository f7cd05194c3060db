/*
 * Holds app-wide UI state: whether the new dashboards are shown, whether loading is still under
 * way, and the current network status. It also saves a reordered left-navigation menu. The feature
 * flag is read once at construction in viewModelScope, so until then showNrpDashboard stays false
 * and isLoading stays true. onReordered writes one JSON document both through LoginDao and into
 * LoginPreferences, then records an analytics event.
 */
package com.newrelic.rpm.compose

import tracking.recordEvent
import app.nav.menu.DrawerItem
import com.squareup.moshi.Moshi
import com.newrelic.domain.login.model.LeftNavNerdstoreDocumentJsonAdapter
import analytics.AnalyticsEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.common.network.NetworkConnectionMonitor
import com.newrelic.common.network.NetworkStatus
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.stateFlowStopTimeout
import com.newrelic.domain.login.model.LeftNavNerdstoreDocument
import com.newrelic.rpm.compose.ui.leftnav.buildNerdstoreDocument
import com.pribeto.domainfeatureflag.usecase.GetNewDashboardEnabledUseCase
import preferences.DashboardPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import preferences.LoginPreferences
import logindao.LoginDao
import prefs.store.PreferencesStore

class GlobalViewModel(
    monitor: NetworkConnectionMonitor,
    private val loginDao: LoginDao,
    val leftNavRepository: LoginPreferences,
    val accountProvider: AccountProvider,
    val accountSettings: DashboardPreferences,
    private val featureFlagUseCase: GetNewDashboardEnabledUseCase,
    preferencesStore: PreferencesStore,
) : ViewModel() {

    /** Writes a left-navigation document as the JSON the nerdstore and the preferences keep. */
    private val leftNavAdapter = LeftNavNerdstoreDocumentJsonAdapter(Moshi.Builder().build())

    /**
     * Starts false and is set only by the init block, so showNrpDashboard keeps the dashboard
     * hidden until the flag has loaded, whatever the preference says.
     */
    private val nrpFeatureFlagState = MutableStateFlow(false)

    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * If featureFlagUseCase throws, the line clearing isLoading never runs, so isLoading stays
     * true.
     */
    init {
        viewModelScope.launch {
            nrpFeatureFlagState.value = featureFlagUseCase()
            isLoading.value = false
        }
    }

    // The dashboard is shown only when both the feature flag and the user preference (default on) are enabled.
    val showNrpDashboard: StateFlow<Boolean> =
        nrpFeatureFlagState.combine(
            useNrpDashboardPreference(preferencesStore)
        ) { required, optional -> required && optional }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(stateFlowStopTimeout()),
                initialValue = false
            )

    /**
     * The monitor is collected only while someone subscribes, plus the stop timeout. Until its
     * first emission this reports AVAILABLE, so an offline start shows only once the monitor
     * emits.
     */
    val networkStatusState: StateFlow<NetworkStatus> =
        monitor.observeNetworkStatus().stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(stateFlowStopTimeout()),
            initialValue = NetworkStatus.AVAILABLE
        )

    /**
     * The user's "use the new dashboards" setting (default on), as the list screens' switch saves it.
     */
    private fun useNrpDashboardPreference(preferencesStore: PreferencesStore): kotlinx.coroutines.flow.Flow<Boolean> =
        preferencesStore.source.getRawDataStore().getValue(app.prefs.UserPreferenceKeys.useNrpDashboard, true)

    /**
     * Persists a new menu order asynchronously. The items are built into a nerdstore document
     * once, and that document is serialized for each store.
     */
    fun onReordered(items: List<DrawerItem>) {
        viewModelScope.launch {
            // Nothing is saved without a token (the user is being logged out).
            val oauthToken = accountProvider.getCurrentToken() ?: return@launch
            val userAndAccountId = accountProvider.getCurrentUserAndAccountId()
            val menuDocument = buildNerdstoreDocument(items)

            loginDao.addLeftNav(
                access_token = oauthToken.access_token,
                tokenType = oauthToken.tokenType.name,
                account_id = userAndAccountId.accountId,
                isProduction = userAndAccountId.environment.isStaging,
                regionCode = userAndAccountId.regionCode,
                user_id = userAndAccountId.userId,
                doc = leftNavAdapter.toJson(menuDocument)
            )
            // The local copy is written only after addLeftNav returns without throwing.
            leftNavRepository.setCurrentUserLeftNav(leftNavAdapter.toJson(menuDocument))

            // Sends the ids of at most the first five menu items, joined by "|". For example, ids
            // a, b and c give "a|b|c".
            recordEvent(
                AnalyticsEvents.MENU_ORDER_CHANGED, mutableMapOf(
                    "tabItems" to menuDocument.menuItems.take(5).joinToString(separator = "|") { it.id }
                )
            )
        }
    }
}
