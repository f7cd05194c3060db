/*
 * Drives the host processes table and its group-by picker for one host, whose guid comes from the
 * navigation arguments. getTableData publishes the guid to the filter repository and runs the
 * scoped table query for the resolved account, the current filter and the current time. It then
 * emits either an error state with a retry action or a success state holding the table.
 * onShowGroupBy emits a loading state, runs the scoped group-by query, and emits either the error
 * message or the filter items with the default filter prepended and the current one marked. Both
 * methods launch in viewModelScope and write the same uiState, so whichever finishes last decides
 * what is shown.
 */
package com.newrelic.feature.entity.host.process

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvents
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.domain.infrastructure.model.InfraScreenName
import com.newrelic.feature.infrastructure.BaseInfraScreenViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import app.infra.filters.InfraFilterRepository
import app.groupby.GroupByState
import uistate.InfraErrorState
import uistate.InfraGroupByState
import uistate.InfraSuccessState
import kotlinx.coroutines.launch
import app.infra.InfraRepository
import app.screen2.EntityScope
import infrastructure.InfrastructureTableScreenData
import app.analytics.AnalyticsEvents2

class HostProcessesViewModel(
    infraRepository: InfraRepository,
    application: Application,
    savedStateHandle: SavedStateHandle,
    infraFilterRepository: InfraFilterRepository,
    accountProvider: AccountProvider,
    favoritesManager: FavoritesManager,
    shareLinkProvider: ShareLinkProvider,
    timePicker: EntityTimeStore,
) : BaseInfraScreenViewModel(
    application = application,
    accountProvider = accountProvider,
    infraRepository = infraRepository,
    filterProvider = infraFilterRepository,
    timePicker = timePicker,
    shareLinkProvider = shareLinkProvider,
    favoritesManager = favoritesManager
) {

    /**
     * This is read once at construction, and a missing guid_arg throws IllegalStateException, so
     * this view model can only be built for a route that carries one.
     */
    val guid = checkNotNull(savedStateHandle.get<String>("guid_arg"))

    override fun getScreenName(): InfraScreenName = InfraScreenName.HOSTPROCESSES

    override fun getTableData() {
        // The filter repository's host flow, shared by the host screens; it is set before the
        // coroutine starts.
        filterProvider.spareFlow.value = guid
        viewModelScope.launch {
            // The account id comes from the guid when that part parses as a Long; otherwise it
            // falls back to the current account, and the !! throws if there is none.
            val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
                ?: accountProvider.getCurrentAccount()!!.id
            val tableFunction = defaultFilterProvider.scopedTableQuery()
            val screenList = filterProvider.getScreenList(InfraScreenName.HOSTPROCESSES)
            // The query is scoped to this host through EntityScope and gets an empty list as its
            // third argument.
            val tableResult = tableFunction(
                accountId,
                screenList,
                emptyList(),
                currentFilter,
                timePicker.currentTime(),
                EntityScope(guid)
            )

            // Failure and success are checked separately; the retry lambda calls getTableData
            // again, which republishes the guid and relaunches the whole query.
            if (tableResult.isFailure)
                uiState.value = InfraErrorState("Failed to load data.") { getTableData() }

            if (tableResult.isSuccess) {
                // The success value is cast to InfrastructureTableScreenData, and its table is
                // stored in the base class field as well as in the emitted state.
                val tableUiState = tableResult.getOrNull() as InfrastructureTableScreenData
                tableData = tableUiState.tableData
                // No chart data is built here, so charts is always null; isTable passes on the
                // base class's current view mode.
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
            // Group-by loading
            uiState.value = InfraGroupByState(
                GroupByState(
                    isLoading = true
                )
            )

            // This uses the same account fallback as getTableData, with the same !! throw when
            // there is no current account.
            val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
                ?: accountProvider.getCurrentAccount()!!.id
            val filtersFunction = defaultFilterProvider.scopedGroupByQuery()
            val processFiltersResult =
                filtersFunction(accountId, timePicker.currentTime(), EntityScope(guid))

            // Group-by failed
            processFiltersResult.exceptionOrNull()?.let {
                // The shown message is the exception's own message, which may be null.
                uiState.value =
                    InfraGroupByState(
                        GroupByState(
                            errorMessage = processFiltersResult.exceptionOrNull()!!.message
                        )
                    )
            }

            // Group-by loaded, with the "all" item first and the current filter selected
            if (processFiltersResult.isSuccess) {
                // The result is copied into a mutable list so the default item can go first. For
                // example, with results [A, B] and a current filter key of B, the list becomes
                // [default, A, B] and only B is selected. With the default filter current, only
                // the default item is selected. Any item whose key equals the current key is
                // marked, so duplicate keys would all be selected.
                val items = processFiltersResult.getOrNull()?.toMutableList() as MutableList<FilterItem>
                items.add(0, defaultFilterProvider.defaultFilter())
                items.forEach { item ->
                    item.isSelected = item.key == currentFilter.key
                }
                uiState.value =
                    InfraGroupByState(
                        GroupByState(
                            items = items
                        )
                    )
            }
        }
    }

    /**
     * This only records an analytics event; no data is reloaded here.
     */
    override fun refreshData() {
        AnalyticsEvents2.recordEvent(AnalyticsEvents.HOST_DETAIL_PROCESS_DETAIL)
    }
}
