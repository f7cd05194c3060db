/*
 * Backs an infrastructure screen that toggles between a table view and a charts view and publishes
 * loading and success states through a Compose MutableState. The loaded table is kept in tableData
 * and per-row widgets in rowCache. Most actions set isTableView, clear rowCache and call
 * refreshUiState, which shows the cached table or, when tableData is null, starts getTableData to
 * reload it. Coroutines started at construction react to time-range, favorite and facet-list
 * changes. Each subclass names its screen and supplies refreshData.
 */
package com.newrelic.feature.infrastructure

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.infra.filters.InfraFilterRepository
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.entity.domain.Entity.AlertableEntity
import com.newrelic.core.ext.replace
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.domain.infrastructure.model.InfraScreenName
import com.newrelic.feature.timepicker.EntityTimeStore
import infrastructure.InfraRowHeaderWithFacet
import infrastructure.InfraTableData
import kotlinx.coroutines.launch
import app.infra.InfraRepository
import uistate.InfraLoadingState
import uistate.InfraSuccessState

abstract class BaseInfraScreenViewModel(
    application: Application,
    val accountProvider: AccountProvider,
    infraRepository: InfraRepository,
    val filterProvider: InfraFilterRepository,
    val timePicker: EntityTimeStore,
    val shareLinkProvider: ShareLinkProvider,
    val favoritesManager: FavoritesManager
) : AndroidViewModel(application) {

    /**
     * Null means no table is cached, so refreshUiState reloads it instead of showing anything.
     */
    var tableData: InfraTableData? = null

    init {
        viewModelScope.launch {
            // A new time range drops the cached table and rows, so refreshUiState has to fetch
            // data for that range.
            timePicker.initBlockSubscribeForTimeChanges {
                isTableView = true
                tableData = null
                rowCache = emptyMap()
                refreshUiState()
            }
        }
        viewModelScope.launch {
            favoritesManager.getFavoriteChanges().collect {
                // Re-renders whichever view is active, so favorite markers stay current in both
                // modes.
                if (isTableView) refreshUiState() else showChartsView()
            }
        }
        viewModelScope.launch {
            // Holds the last facet list so repeated emissions of an equal list do not reload. For
            // example, ["host"] sent twice loads once. A null first emission equals this null and
            // loads nothing.
            var prevList: List<String?>? = null
            infraRepository.getFacetListFlow().collect { list: List<String?>? ->
                if (list != prevList) {
                    prevList = list
                    getTableData()
                }
            }
        }
    }

    // Its first read starts the table load (InitialUiState).
    val uiState: MutableState<Any> by lazy(InitialUiState(this))
    /**
     * Built during base construction through the abstract getScreenName, so that override must not
     * rely on subclass fields that are not yet set.
     */
    val defaultFilterProvider = infraRepository.filterConfig(getScreenName())
    var rowCache: Map<String, List<Widget>> = emptyMap()
    var isTableView = true
    /**
     * Restores the filter saved earlier for this screen, or else uses the repository default.
     */
    var currentFilter: FilterItem = filterProvider.filters[getScreenName()]
        ?: defaultFilterProvider.defaultFilter()

    abstract fun getScreenName(): InfraScreenName

    /**
     * Loading shows first, then refreshData and fetchTableData run in that order in one coroutine.
     */
    open fun getTableData() {
        viewModelScope.launch {
            uiState.value = InfraLoadingState
            refreshData()
            fetchTableData()
        }
    }

    fun onFavoriteSelected(entity: AlertableEntity) {
        viewModelScope.launch {
            toggleFavorite(entity)
        }
    }

    fun onFilterSelected(item: FilterItem) {
        // Saved per screen so the currentFilter initializer picks it up the next time this screen
        // is built.
        filterProvider.filters[getScreenName()] = item
        currentFilter = item
        isTableView = true
        tableData = null
        rowCache = emptyMap()
        refreshUiState()
    }

    fun onRowHeaderClicked(row: InfraRowHeaderWithFacet) {
        // Works on a copy of the header list. A null or empty list does nothing.
        val headers = tableData?.rowHeader?.let { ArrayList(it) }
        if (headers == null || headers.isEmpty()) return

        val first = headers.firstOrNull { it.id == row.id }
        // Flips the clicked row's own isSelected flag, not the stored one.
        val updated = first?.copy(isSelected = !row.isSelected)

        // An id with no match keeps the headers as they are, but the UI still refreshes.
        val fixed = if (updated != null) {
            headers.replace(updated) { it.id == updated.id }
        } else {
            headers
        }
        isTableView = true
        tableData = tableData?.copy(rowHeader = fixed)
        rowCache = emptyMap()
        refreshUiState()
    }

    open fun onShowGroupBy() {
        viewModelScope.launch {
            uiState.value = InfraLoadingState
            loadGroupBy()
        }
    }

    fun updateTableData(newData: InfraTableData) {
        isTableView = true
        // When no table is cached this stays null, so refreshUiState reloads rather than showing
        // newData.
        tableData = tableData?.copy(
            rowHeader = newData.rowHeader,
            rows = newData.rows
        )
        rowCache = emptyMap()
        refreshUiState()
    }

    fun onViewModeChanged(index: Int) {
        // Index 0 selects the table, and any other index selects the charts.
        if (index == 0) {
            isTableView = true
            refreshUiState()
        } else {
            isTableView = false
            showChartsView()
        }
    }

    abstract fun refreshData()

    fun switchToCharts() {
        isTableView = false
        rowCache = emptyMap()
        showChartsView()
    }

    fun showChartsView() {
        // Set before the launch so the favorites collector routes to the charts view right away.
        isTableView = false
        viewModelScope.launch {
            uiState.value = InfraLoadingState
            loadCharts()
        }
    }

    fun refreshUiState() {
        // Loading is shown first. Cached data replaces it at once, and a missing table starts
        // getTableData.
        uiState.value = InfraLoadingState
        isTableView = true
        val data = tableData
        if (data == null) {
            getTableData()
            return
        }
        uiState.value = InfraSuccessState(data, null, isTableView, currentFilter)
    }
}
