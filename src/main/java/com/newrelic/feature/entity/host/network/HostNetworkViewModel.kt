/*
 * Loads the network table and the group-by options for one host entity, scoping each query to the
 * guid from the navigation arguments. Both loaders launch in viewModelScope and take the account
 * from the guid, falling back to the current account. They report results by writing loading,
 * error, group-by or success states to the inherited uiState. The group-by list starts with the
 * default filter, and items matching the current filter's key are marked selected.
 */
package com.newrelic.feature.entity.host.network

import tracking.Analytics
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.newrelic.common.NRLogger
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ext.TAG
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.domain.infrastructure.model.InfraScreenName
import com.newrelic.feature.infrastructure.BaseInfraScreenViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import analytics.AnalyticsEvents
import app.infra.filters.InfraFilterRepository
import app.groupby.GroupByState
import uistate.InfraErrorState
import uistate.InfraGroupByState
import uistate.InfraSuccessState
import kotlinx.coroutines.launch
import app.infra.InfraRepository
import app.screen2.EntityScope

class HostNetworkViewModel(
    repository: InfraRepository, application: Application,
    handle: SavedStateHandle,
    filterRepository: InfraFilterRepository,
    accountProvider: AccountProvider,
    favoritesManager: FavoritesManager,
    shareLinkProvider: ShareLinkProvider,
    timeStore: EntityTimeStore
) : BaseInfraScreenViewModel(application, accountProvider, repository, filterRepository, timeStore, shareLinkProvider, favoritesManager) {

    /**
     * checkNotNull throws IllegalStateException when the saved-state handle has no value under
     * GUID_ARG, so the view model cannot be built without a guid.
     */
    val guid: String = checkNotNull(handle[GUID_ARG])

    override fun getScreenName(): InfraScreenName = InfraScreenName.HOSTNETWORK

    override fun getTableData() {
        // Publish the entity guid before loading its table
        filterProvider.spareFlow.value = guid
        viewModelScope.launch {
            // The account id is parsed from the guid when possible. If that yields null or a
            // non-numeric value, the current account's id is used instead, and !! throws when
            // there is no current account.
            val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull() ?: accountProvider.getCurrentAccount()!!.id
            defaultFilterProvider.scopedTableQuery()(
                accountId,
                filterProvider.getScreenList(InfraScreenName.HOSTNETWORK),
                emptyList(),
                currentFilter,
                timePicker.currentTime(),
                EntityScope(guid)
            ).onFailure {
                NRLogger.logError(TAG, it)
                // The retry action calls getTableData again, which repeats the whole load,
                // including publishing the guid to spareFlow.
                uiState.value = InfraErrorState("Failed to load data.") { getTableData() }
            }.onSuccess {
                tableData = it.tableData
                // Charts stay null here, so the success state carries only the table, the
                // table/chart view flag and the active filter.
                uiState.value = InfraSuccessState(
                    tableData = tableData,
                    charts = null,
                    isTable = isTableView,
                    currentFilter = currentFilter
                )
            }
        }
    }

    override fun onShowGroupBy() {
        viewModelScope.launch {
            // The loading state is published before the query starts, replacing whatever uiState
            // held.
            uiState.value = InfraGroupByState(GroupByState(isLoading = true))
            val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull() ?: accountProvider.getCurrentAccount()!!.id
            defaultFilterProvider.scopedGroupByQuery()(
                accountId,
                timePicker.currentTime(),
                EntityScope(guid)
            ).onFailure {
                uiState.value = InfraGroupByState(GroupByState(errorMessage = it.message))
            }.onSuccess {
                val filters = it.toMutableList()
                // Inserting at index 0 puts the default filter first, so query results [a, b]
                // become [default, a, b].
                filters.add(0, defaultFilterProvider.defaultFilter())
                // Selection is recomputed by key: every item whose key equals currentFilter.key is
                // marked, and all others are cleared.
                filters.forEach { f -> f.isSelected = f.key == currentFilter.key }
                uiState.value = InfraGroupByState(GroupByState(items = filters))
            }
        }
    }

    override fun refreshData() {
        // This only records an analytics event and reloads no data.
        Analytics.recordEvent(AnalyticsEvents.HOST_DETAIL_NETWORK_DETAIL)
    }

    companion object {
        /**
         * Also used as the path argument name in the host network route pattern.
         */
        const val GUID_ARG = "guid_arg"
    }
}
