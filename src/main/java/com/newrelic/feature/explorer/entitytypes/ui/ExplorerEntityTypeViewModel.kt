/*
 * Holds the entity-type list screen's Compose state and loads it from the entity repository for
 * the current account ids. Reading the state the first time starts a background load. The load
 * hands its result back on the main thread as either the loaded items or a retry error whose
 * action reloads. On creation the view model logs an analytics event and reloads whenever the
 * cross-account flag changes.
 */
package com.newrelic.feature.explorer.entitytypes.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import tracking.Analytics
import analytics.AnalyticsEvents
import loading.LoadingState as Loading
import app.state4.LoadData
import app.state4.RetryError
import loading.LoadState as UiState
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.domain.entity.dao.EntityDAOImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExplorerEntityTypeViewModel(
    val accountProvider: AccountProvider,
    private val entityRepository: EntityDAOImpl
) : ViewModel() {

    /**
     * The initializer only launches the load, so the callback reads uiState after this block has
     * returned the Loading state.
     */
    val uiState: MutableState<UiState> by lazy {
        getListData { uiState.value = it }
        mutableStateOf<UiState>(Loading)
    }

    init {
        viewModelScope.launch {
            Analytics.trackEvent(AnalyticsEvents.EXPLORER_LIST)

            // Skip the current value; reload only when the account scope changes later
            accountProvider.isCrossAccountState()
                .drop(1).collectLatest { refreshList() }
        }
    }

    private fun getListData(callback: (UiState) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            entityRepository.getEntityTypes(accountProvider.getCurrentAccountIds())
                .onFailure {
                    // Results go back through Dispatchers.Main because the callback writes Compose
                    // state.
                    withContext(Dispatchers.Main) {
                        callback.invoke(
                            RetryError {
                                // Retrying first shows Loading, then reloads with a callback that
                                // writes uiState directly.
                                viewModelScope.launch {
                                    uiState.value = Loading
                                    getListData { uiState.value = it }
                                }
                            }
                        )
                    }
                }
                .onSuccess {
                    withContext(Dispatchers.Main) { callback.invoke(LoadData(itemsMap = it)) }
                }
        }
    }

    internal fun refreshList() {
        uiState.value = Loading
        getListData {
            uiState.value = it
        }
    }

    /**
     * Emits through the provider's flow, which triggers the reload collected in init.
     */
    internal fun onAccountScopeChanged(isCrossAccount: Boolean) {
        viewModelScope.launch {
            accountProvider.setCrossAccountState(isCrossAccount)
        }
    }
}
