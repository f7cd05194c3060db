/*
 * Loads the host storage screen for one entity. The guid from saved state scopes both the table
 * query and the group-by query, and the account comes from the guid when it parses as a number,
 * else from the current account. Each query runs in viewModelScope and writes an error, success or
 * group-by state to the inherited uiState.
 */
package com.newrelic.feature.entity.host.storage

import tracking.Analytics
import analytics.AnalyticsEvents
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
import app.infra.filters.InfraFilterRepository
import kotlinx.coroutines.launch
import app.infra.InfraRepository
import app.screen2.EntityScope
import app.groupby.GroupByState
import uistate.InfraErrorState
import uistate.InfraGroupByState
import uistate.InfraSuccessState

class HostStorageViewModel(
    repository: InfraRepository,
    application: Application,
    savedStateHandle: SavedStateHandle,
    infraFilterProvider: InfraFilterRepository,
    accountProvider: AccountProvider,
    favoritesManager: FavoritesManager,
    shareLinkProvider: ShareLinkProvider,
    timePicker: EntityTimeStore,
) : BaseInfraScreenViewModel(
    application, accountProvider, repository, infraFilterProvider, timePicker, shareLinkProvider, favoritesManager
) {

    /**
     * checkNotNull throws at construction if "guid_arg" is absent, so every query below can rely
     * on a non-null guid.
     */
    val guid: String = checkNotNull(savedStateHandle.get<String>("guid_arg"))

    override fun getTableData() {
        // Set synchronously, before the coroutine starts, so the filter provider holds this guid
        // by the time the query runs.
        filterProvider.spareFlow.value = guid
        viewModelScope.launch {
            // Prefer the account encoded in the entity guid, else the current account.
            val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull() ?: accountProvider.getCurrentAccount()!!.id
            // The query function is fetched from the provider and then invoked. It returns a
            // Result rather than throwing.
            val result = defaultFilterProvider.scopedTableQuery()(
                accountId,
                filterProvider.getScreenList(InfraScreenName.HOSTSTORAGE),
                emptyList(),
                currentFilter,
                timePicker.currentTime(),
                EntityScope(guid)
            )
            result.exceptionOrNull()?.let {
                NRLogger.logError(this@launch.TAG, it)
                // The retry lambda calls getTableData again, which reassigns spareFlow and repeats
                // the whole load.
                uiState.value = InfraErrorState(errorMessage = "Failed to load data.") {
                    getTableData()
                }
            }
            // The failure and success checks are exclusive, so exactly one of the two states is
            // set.
            if (result.isSuccess) {
                val data = result.getOrThrow()
                tableData = data.tableData
                uiState.value = InfraSuccessState(tableData, charts = null, isTable = isTableView, currentFilter = currentFilter)
            }
        }
    }
    override fun onShowGroupBy() {
        viewModelScope.launch {
            // The loading state is shown before the query, so the sheet never sits on stale items.
            uiState.value = InfraGroupByState(GroupByState(isLoading = true))
            // If the guid gives no numeric account and there is no current account, the !! throws.
            val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull() ?: accountProvider.getCurrentAccount()!!.id
            val result = defaultFilterProvider.scopedGroupByQuery()(accountId, timePicker.currentTime(), EntityScope(guid))
            result.exceptionOrNull()?.let {
                uiState.value = InfraGroupByState(GroupByState(errorMessage = it.message))
            }
            if (result.isSuccess) {
                // The default filter is put first, so a result of [a, b] becomes [default, a, b].
                val filters = result.getOrThrow().toMutableList().apply { add(0, defaultFilterProvider.defaultFilter()) }
                // Every item with the current filter's key is marked selected, and every other
                // item is cleared.
                filters.forEach { it.isSelected = it.key == currentFilter.key }
                uiState.value = InfraGroupByState(GroupByState(items = filters))
            }
        }
    }

    override fun getScreenName(): InfraScreenName = InfraScreenName.HOSTSTORAGE

    override fun refreshData() {
        // This method only records an analytics event and does not reload any data.
        Analytics.recordEvent(AnalyticsEvents.HOST_DETAIL_STORAGE_DETAIL)
    }
}
