/*
 * Holds the state of a log list screen: it seeds the filter, partition, column and time stores
 * from navigation arguments, then refetches logs whenever those stores change. Each fetch reads
 * the current filters, selected partitions, columns, search text and time range, sorts the
 * returned entries by timestamp, and publishes them through uiState as ShowData or an error with a
 * retry. getData keeps one cancellable fetch job, while refreshList and searchLogs launch
 * independent coroutines. updateTimeState keeps timeState, the preset selection flags and
 * selectedTimeIndex consistent.
 */
package com.newrelic.feature.logs.ui

import tracking.AnalyticsLogger
import analytics.AnalyticsEvents
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.TAG
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.mapping.LuceneConverter
import com.newrelic.domain.logs.LogDAOImpl
import com.newrelic.domain.logs.LogPartition
import com.newrelic.domain.logs.filter.LogFilterStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import app.chart3.LogChartData as LogsPage
import app.chart3.LogEntry as PairsItem
import com.newrelic.common.date.fromJsonOrDefault
import app.galvedor.filter2.FilterListState
import app.galvedor.filter2.NrqlFilterState
import logsquery.getLogListPage
import logs.Error as ErrorState2
import logs.LogsUiStateLoading
import logs.ShowData
import app.time.TimeRangeHolder
import java.util.ArrayList
import java.util.concurrent.CancellationException

class LogsListViewModel(
    stateHandle: SavedStateHandle,
    val logRepository: LogDAOImpl,
    val attributeStore: NrqlFilterState,
    val filterStore: LogFilterStore,
    val partitionStore: FilterListState,
    val timeStore: TimeRangeHolder,
    val accountProvider: AccountProvider,
    val shareLinkProvider: ShareLinkProvider,
) : ViewModel() {
    /**
     * Passed to every ShowData as isLogsInContext; nothing in this class changes it, so it stays
     * false unless set from outside.
     */
    var hasMore: Boolean = false

    /** Set by the list route on each composition. */
    var drawerEnabled: Boolean = false

    /**
     * Chart data from the last successful fetch, which refreshList shows immediately before its
     * own request returns.
     */
    var pageInfo: LogsPage? = null

    /**
     * Only getData uses this job, so a new getData cancels the previous getData fetch but not the
     * coroutines launched by refreshList or searchLogs.
     */
    private var fetchJob: Job? = null

    /**
     * neverEqualPolicy makes every assignment notify observers, even when the same value is
     * assigned again, such as LogsUiStateLoading twice in a row.
     */
    val uiState: MutableState<Any> by lazy { mutableStateOf<Any>(LogsUiStateLoading, neverEqualPolicy()) }

    /**
     * updateTimeState replaces this list with copies whose isSelected flag marks the active
     * preset.
     */
    var timePresets: List<NRTime> = listOf(
        NRTime(duration = NRTime.Duration.Last1Min),
        NRTime(duration = NRTime.Duration.Last5Mins),
        NRTime(duration = NRTime.Duration.Last30Mins),
        NRTime(duration = NRTime.Duration.Last60Mins),
        NRTime(duration = NRTime.Duration.Last24Hours),
    )

    /**
     * Read by getData; refreshList resets it to empty, and searchLogs passes its query directly
     * without storing it here.
     */
    var searchText: String = ""

    var filters: List<NrqlFilter>

    var partitions: List<LogPartition>

    var searchResults: List<PairsItem>

    var filterItems: List<FilterItem>

    val timeState: MutableState<NRTime>
    val selectedTimeIndex: MutableState<Int>

    init {
        // Decoded by NrqlFilter.parseFilters; the same parsed list is assigned to filters
        // synchronously, while the store update runs in a coroutine.
        val filtersArg: String? = stateHandle["logs_filter_args"]
        val parsedFilters = NrqlFilter.parseFilters(filtersArg)

        viewModelScope.launch {
            filterStore.clearAllFilters()
            filterStore.applyFilters("Logs_Key", parsedFilters)
        }
        filters = parsedFilters

        val partitionsArg: String? = stateHandle["logs_partitions_args"]
        // The "{[]}" marker is stripped first; if nothing is left, or the argument is absent, the
        // result is an empty list and no decoding is attempted.
        val parsedPartitions: ArrayList<LogPartition> = partitionsArg?.replace("{[]}", "")
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                val list = try {
                    Gson().fromJson(Uri.decode(it), Array<LogPartition>::class.java).toList()
                } catch (exception: Exception) {
                    // A malformed partition argument is logged and treated as no partitions rather
                    // than failing construction.
                    NRLogger.logError(TAG, exception)
                    emptyList()
                }
                ArrayList(list)
            } ?: arrayListOf()

        // Only a non-empty list overwrites the partition store, so a link without partitions keeps
        // the store's current ones.
        if (parsedPartitions.isNotEmpty()) {
            partitionStore.stateFlow.value = parsedPartitions.toList()
        }

        partitions = parsedPartitions
        searchResults = emptyList()

        val attrsArg: String? = stateHandle["logs_attrs_args"]
        val parsedFilterItems: ArrayList<FilterItem> = attrsArg?.replace("{[]}", "")
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                try {
                    FilterItem.gson.fromJson(Uri.decode(it), Array<FilterItem>::class.java).toList()
                        .let { list -> ArrayList(list) }
                } catch (exception: Exception) {
                    // A parse failure here is logged and yields no attributes.
                    NRLogger.logError(TAG, exception)
                    arrayListOf()
                }
            } ?: arrayListOf()

        // As with partitions, an empty result leaves the attribute store unchanged.
        if (parsedFilterItems.isNotEmpty()) {
            attributeStore.filterFlow.value = parsedFilterItems.toList()
        }

        // Without columns in the link, the store's current columns are searched.
        filterItems = parsedFilterItems.ifEmpty { attributeStore.filterFlow.value }

        val timeArg: String? = stateHandle["time_arg"]
        // An absent or empty argument falls back to the last five minutes; non-empty JSON goes
        // through fromJsonOrDefault.
        val initialTime: NRTime = timeArg
            ?.takeIf { it.isNotEmpty() }
            ?.let { NRTime.fromJsonOrDefault(it) }
            ?: NRTime(duration = NRTime.Duration.Last5Mins)

        timeStore.setRange(initialTime)
        timeState = mutableStateOf(initialTime)
        // Starting index before updateTimeState runs; updateTimeState overwrites it with the
        // position of the active preset, or with timePresets.size.
        selectedTimeIndex = mutableStateOf(3)

        // The first emission of each store is skipped; only later changes are handled.
        viewModelScope.launch {
            attributeStore.filterFlow.drop(1).collectLatest { filterItems = it }
        }

        viewModelScope.launch {
            // collectLatest cancels only this block when a new value arrives. Each getData call
            // cancels the fetch launched by the previous call.
            filterStore.filterFlow.drop(1).collectLatest {
                // Filters are re-read from the store rather than taken from the emitted value, and
                // old results are dropped before the new fetch starts.
                filters = filterStore.getLogFilters()
                searchResults = emptyList()
                getData()
                // Loading is shown until the launched fetch sets ShowData or an error.
                uiState.value = LogsUiStateLoading
            }
        }

        viewModelScope.launch {
            partitionStore.flowView.drop(1).collectLatest {
                // The unchecked cast assumes the partition store holds only LogPartition items.
                partitions = partitionStore.getItems() as List<LogPartition>
                searchResults = emptyList()
                getData()
                uiState.value = LogsUiStateLoading
            }
        }

        viewModelScope.launch {
            // Unlike the other collectors there is no drop(1), so every emission, including the
            // first, updates timeState and triggers a fetch.
            timeStore.rangeFlow.collectLatest {
                updateTimeState(it)
                getData()
            }
        }

        AnalyticsLogger.recordEvent(AnalyticsEvents.LOGS_LIST)
    }

    /**
     * Fetches with all current criteria, including filterItems and searchText, and replaces both
     * searchResults and pageInfo with the response.
     */
    fun getData() {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            val repo = logRepository
            val logPartitions = filterStore.getLogAccountIdsFromFilters()
            val currentFilters = filters
            val uiFilters = filterStore.getLogEventType()
            val selectedPartitions = partitions.filter { it.selected }

            val result = repo.getLogListData(
                logPartitions,
                uiFilters,
                currentFilters,
                selectedPartitions,
                filterItems,
                searchText,
                timeState.value,
            )

            // Cancellation of a superseded fetch is not shown as an error; any other failure shows
            // its message, or a default one, with refreshList as the retry.
            result.onFailure { err ->
                if (err !is CancellationException) {
                    val msg = err.message ?: "Failed to retrieve logs"
                    uiState.value = ErrorState2(msg, ::refreshList)
                }
            }
            val data = result.getOrElse { return@launch }

            val logs = ArrayList<PairsItem>()
            logs.addAll(data.logs)
            // Sorted ascending by timestamp; the displayed list then keeps the first entry per
            // messageId. For example, A at 5, B at 2 and A at 9 sort to B2, A5, A9 and display as
            // B, A (5).
            logs.sortBy { it.timestamp }
            searchResults = logs

            val chartData = data.logAttributes
            // Only a non-empty attribute list is pushed to the attribute store.
            if (!chartData.isNullOrEmpty()) {
                attributeStore.updateFilters(chartData)
            }

            updateTimeState(timeState.value)
            pageInfo = data.logChartData

            uiState.value = ShowData(
                data.logChartData,
                timePresets,
                timeState.value,
                searchResults.distinctBy { it.messageId },
                isPaging = false,
                isRefreshing = false,
                searchTerm = searchText,
                isLogsInContext = hasMore,
            )
        }
    }

    /**
     * Clears the search and immediately reshows the cached chart and results, without
     * deduplication, then requests a fresh page.
     */
    fun refreshList() {
        searchText = ""
        uiState.value = ShowData(
            logChartData = pageInfo,
            timesToShow = timePresets,
            selectedNRTime = timeState.value,
            logs = searchResults,
            isLogsInContext = hasMore,
        )

        viewModelScope.launch {
            val repo = logRepository
            val logPartitions = filterStore.getLogAccountIdsFromFilters()
            val currentFilters = filters
            val uiFilters = filterStore.getLogEventType()
            val selectedPartitions = partitions.filter { it.selected }

            // Unlike getData, this request omits filterItems and search text.
            val result = repo.getLogListPage(
                logPartitions,
                uiFilters,
                currentFilters,
                selectedPartitions,
                timeState.value,
            )
            // Failures are dropped silently here, so the cached view stays on screen.
            val data = result.getOrElse { return@launch }

            val page = data.logChartData
            val entries = ArrayList(page.values)
            updateTimeState(timeState.value)
            // pageInfo is rebuilt from a copy of the page values and its inspected count.
            pageInfo = LogsPage(entries, page.inspectedCount)

            val logs = ArrayList<PairsItem>()
            logs.addAll(data.logs)
            logs.sortBy { it.timestamp }
            searchResults = logs

            val chartData = data.logAttributes
            // Here a non-null but empty attribute list is still passed to the attribute store,
            // unlike in getData and searchLogs.
            if (chartData != null) {
                attributeStore.updateFilters(chartData)
            }

            uiState.value = ShowData(
                pageInfo,
                timePresets,
                timeState.value,
                searchResults.distinctBy { it.messageId },
                isPaging = false,
                isRefreshing = false,
                searchTerm = searchText,
                isLogsInContext = hasMore,
            )
        }
    }

    /**
     * Runs outside fetchJob, so neither it nor getData cancels the other; the query appears as
     * searchTerm, and timeState is left as it is.
     */
    fun searchLogs(query: String) {
        viewModelScope.launch {
            val repo = logRepository
            val logPartitions = filterStore.getLogAccountIdsFromFilters()
            val currentFilters = filters
            val uiFilters = filterStore.getLogEventType()
            val selectedPartitions = partitions.filter { it.selected }

            val result = repo.getLogListData(
                logPartitions,
                uiFilters,
                currentFilters,
                selectedPartitions,
                filterItems,
                query,
                timeState.value,
            )

            result.onFailure { err ->
                if (err !is CancellationException) {
                    val msg = err.message ?: "Failed to retrieve logs"
                    uiState.value = ErrorState2(msg, ::refreshList)
                }
            }
            val data = result.getOrElse { return@launch }

            val logs = ArrayList<PairsItem>()
            logs.addAll(data.logs)
            logs.sortBy { it.timestamp }
            searchResults = logs

            val chartData = data.logAttributes
            if (!chartData.isNullOrEmpty()) {
                attributeStore.updateFilters(chartData)
            }

            pageInfo = data.logChartData

            uiState.value = ShowData(
                data.logChartData,
                timePresets,
                timeState.value,
                searchResults.distinctBy { it.messageId },
                isPaging = false,
                isRefreshing = false,
                searchTerm = query,
                isLogsInContext = hasMore,
            )
        }
    }

    fun clearAttributesAndFilters() {
        viewModelScope.launch {
            filterStore.clearAllFilters()
            // Resetting filterFlow reaches filterItems only through the attribute collector in
            // init, which handles changes after its first emission.
            attributeStore.filterFlow.value = attributeStore.defaultFilters
        }
    }

    /**
     * The link carries the current time range and account ID, the column keys from filterItems,
     * and filters converted to a Lucene query.
     */
    suspend fun onGetShareIntent() = shareLinkProvider.buildShareIntent {
        val scope = this
        val accountId = accountProvider.getCurrentUserAndAccountId().accountId
        scope.launcher(
            "logger.launcher",
            mapOf(
                "activeView" to "View All Logs",
                "eventTypes" to listOf("Log"),
                "isEntitled" to true,
            ),
        ).platformState(timeRange = timeState.value, accountId = accountId)
            .main(
                urlState = mapOf(
                    "immutableQuery" to "",
                    "logTableColumns" to filterItems.map { it.key },
                    "eventType" to "Log",
                    "mutableQuery" to LuceneConverter.mapToLuceneQuery(filters),
                ),
            )
    }

    private fun updateTimeState(value: NRTime) {
        timeState.value = value

        if (!value.isCustom) {
            // A preset counts as matching by duration alone, and custom ranges never match. For
            // example, Last30Mins sets index 2 and marks only that preset as selected.
            if (timePresets.map { it.duration }.contains(value.duration)) {
                // This is a predefined time range
                timePresets = timePresets.map { it.copy(isSelected = it.duration == value.duration) }
                selectedTimeIndex.value = timePresets.map { it.duration }.indexOf(value.duration)
                return
            }
        }
        // Custom or non-preset ranges get the index one past the last preset, 5 with the default
        // list, so no preset index matches.
        selectedTimeIndex.value = timePresets.size
    }
}
