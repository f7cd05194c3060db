/*
 * Drives the host system infrastructure screen for the one entity named by the guid navigation
 * argument. Both the group-by list and the table query resolve an account id the same way. They
 * use the id from the guid, or the current account if the guid yields no numeric id, and scope the
 * query to that entity. Results are published by replacing uiState with loading, error, group-by
 * or success states. Filter selection, table data, the time picker and the view mode come from the
 * base class and are shared between the two queries.
 */
package com.newrelic.feature.entity.host.system

import tracking.Analytics
import analytics.AnalyticsEvents
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.domain.infrastructure.model.InfraScreenName
import com.newrelic.feature.infrastructure.BaseInfraScreenViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import app.screen2.EntityScope
import app.infra.filters.InfraFilterRepository
import app.groupby.GroupByState
import uistate.InfraErrorState
import uistate.InfraGroupByState
import uistate.InfraSuccessState
import app.infra.InfraRepository
import kotlinx.coroutines.launch
import java.util.ArrayList

class HostSystemViewModel(
    infraRepository: InfraRepository,
    application: Application,
    savedStateHandle: SavedStateHandle,
    filterRepository: InfraFilterRepository,
    accountProvider: AccountProvider,
    favoritesManager: FavoritesManager,
    shareLinkProvider: ShareLinkProvider,
    entityTimeStore: EntityTimeStore
) : BaseInfraScreenViewModel(
    application,
    accountProvider,
    infraRepository,
    filterRepository,
    entityTimeStore,
    shareLinkProvider,
    favoritesManager
) {
    /**
     * checkNotNull throws IllegalStateException during construction if saved state has no
     * guid_arg, so the ViewModel cannot exist without an entity.
     */
    val guid: String = checkNotNull(savedStateHandle.get<String>("guid_arg"))

    override fun getScreenName(): InfraScreenName = InfraScreenName.HOSTSYSTEM

    /**
     * The loading state is emitted first. Then exactly one of the error or item-list states
     * replaces it, depending on the query result.
     */
    override fun onShowGroupBy() {
        viewModelScope.launch {
            uiState.value = InfraGroupByState(GroupByState(isLoading = true))

            // Prefer the account encoded in the entity guid, fall back to the current account
            val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull() ?: accountProvider.getCurrentAccount()!!.id
            // scopedGroupByQuery() returns a function, which is called here with the account, the
            // picker's current time and this entity's scope.
            val filtersResult = defaultFilterProvider.scopedGroupByQuery()(accountId, timePicker.currentTime(), EntityScope(guid))
            // On failure the exception's own message is shown. The success branch below is then
            // skipped because isSuccess is false.
            filtersResult.exceptionOrNull()?.let {
                uiState.value = InfraGroupByState(
                    GroupByState(
                        errorMessage = it.message
                    )
                )
            }

            if (filtersResult.isSuccess) {
                // The result is copied into a mutable list so the default filter can be put first.
                // For example, a result of [a, b] becomes [default, a, b].
                val list = ArrayList<FilterItem>(filtersResult.getOrNull()!!)
                list.add(0, defaultFilterProvider.defaultFilter())

                // Every item whose key equals the current filter's key is marked selected, and all
                // others are cleared. If no key matches, nothing is selected.
                list.forEach {
                    it.isSelected = it.key == currentFilter.key
                }

                uiState.value = InfraGroupByState(GroupByState(items = list))
            }
        }
    }

    /**
     * Refreshing only records an analytics event here. No query is rerun.
     */
    override fun refreshData() {
        Analytics.recordEvent(AnalyticsEvents.HOST_DETAIL_SYSTEM_DETAIL)
    }

    override fun getTableData() {
        // The guid is written to spareFlow synchronously, before the query coroutine starts.
        filterProvider.spareFlow.value = guid
        viewModelScope.launch {
            // If the guid has no numeric account id and there is no current account, the !! throws
            // NullPointerException.
            val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull() ?: accountProvider.getCurrentAccount()!!.id
            // The query takes the screen list for this screen, an empty list, the current filter,
            // the current time and the entity scope.
            val result = defaultFilterProvider.scopedTableQuery()(
                accountId,
                filterProvider.getScreenList(InfraScreenName.HOSTSYSTEM),
                emptyList(),
                currentFilter,
                timePicker.currentTime(),
                EntityScope(guid)
            )

            // A fixed message replaces the exception text. Retry calls getTableData again, which
            // resets spareFlow and launches a new query.
            result.exceptionOrNull()?.let {
                uiState.value = InfraErrorState(
                    errorMessage = "Failed to load data.",
                    onRetry = { getTableData() }
                )
            }

            if (result.isSuccess) {
                // The table is kept in the shared field before the success state is emitted, so
                // the state and the field hold the same data.
                tableData = result.getOrNull()!!.tableData
                uiState.value = InfraSuccessState(tableData, null, isTableView, currentFilter)
            }
        }
    }

}
