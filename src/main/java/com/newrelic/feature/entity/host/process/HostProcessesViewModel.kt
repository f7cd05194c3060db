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
import kotlinx.coroutines.launch
import repository.InfraRepository
import app.screen2.EntityScope
import infrastructure.InfrastructureTableScreenData
import app.analytics.AnalyticsEvents2
import uistate.GroupByUiState
import uistate.TableUiState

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
    infraFilterRepository = infraFilterRepository,
    timePicker = timePicker,
    shareLinkProvider = shareLinkProvider,
    favoritesManager = favoritesManager
) {

    /**
     * Must match the guid_arg route argument. Construction throws IllegalStateException when it is
     * absent.
     */
    val guid = checkNotNull(savedStateHandle.get<String>("guid_arg"))

    override val screenName = InfraScreenName.HOSTPROCESSES

    override fun loadTableData() {
        // This is a base-class level flow, shared by every instance, and it is set before the
        // coroutine starts.
        BaseInfraScreenViewModel.guidFlow.value = guid
        viewModelScope.launch {
            // Uses the account encoded in the guid when it parses as a Long. A missing or
            // non-numeric value falls back to the current account.
            val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
                ?: accountProvider.getCurrentAccount().id
            val tableFunction = defaultFilterProvider.processesTableFunction()
            val screenList = infraFilterRepository.getScreenList(InfraScreenName.HOSTPROCESSES)
            val tableResult = tableFunction(
                accountId,
                screenList,
                emptyList(),
                currentFilter,
                timePicker.currentTime(),
                EntityScope(guid)
            )

            if (tableResult.isFailure)
                // The retry lambda reruns the whole load, including setting guidFlow again.
                uiState.value = TableUiState.Error("Failed to load data.") { loadTableData() }

            if (tableResult.isSuccess) {
                val tableUiState = tableResult.getOrNull() as InfrastructureTableScreenData
                // Stored on the view model so later states can reuse the last loaded table.
                tableData = tableUiState.tableData
                uiState.value = TableUiState(
                    tableData = tableData,
                    showGroupByBottomSheet = null,
                    isTableView = isTableView,
                    currentFilter = currentFilter
                )
            }
        }
    }

    override fun onShowGroupBy() {
        viewModelScope.launch {
            // Group-by loading
            uiState.value = GroupByUiState(
                GroupByState(
                    groupByStatus = 6, metricName = null, groups = null
                )
            )

            val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
                ?: accountProvider.getCurrentAccount().id
            val filtersFunction = defaultFilterProvider.groupByFunction()
            val processFiltersResult =
                filtersFunction(accountId, timePicker.currentTime(), EntityScope(guid))

            // Group-by failed
            processFiltersResult.exceptionOrNull()?.let {
                uiState.value =
                    GroupByUiState(
                        GroupByState(
                            groupByStatus = 5,
                            metricName = processFiltersResult.exceptionOrNull()!!.message,
                            groups = null
                        )
                    )
            }

            // Group-by loaded, with the "all" item first and the current filter selected
            if (processFiltersResult.isSuccess) {
                // toMutableList makes a copy, so inserting the all item leaves the result's own
                // list untouched.
                val items = processFiltersResult.getOrNull()?.toMutableList() as MutableList<FilterItem>
                items.add(0, defaultFilterProvider.allFilterItem())
                // Every item is assigned, which clears any selection left from an earlier opening.
                // The all item is selected only if its key equals currentFilter.key.
                items.forEach { item ->
                    item.selected = item.key == currentFilter.key
                }
                uiState.value =
                    GroupByUiState(
                        GroupByState(
                            groupByStatus = 3, metricName = null, groups = items
                        )
                    )
            }
        }
    }

    override fun refreshData() {
        // Only records an analytics event. No data is reloaded here.
        AnalyticsEvents2.recordEvent(AnalyticsEvents.HOST_DETAIL_PROCESS_DETAIL)
    }
}
