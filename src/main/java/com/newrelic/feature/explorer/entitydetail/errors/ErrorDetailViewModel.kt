/*
 * Drives the error detail screen. On creation it loads the error detail named by the saved
 * arguments and builds a request-id log filter. Only when that load succeeds does it start
 * collectors on the shared time, column, filter and partition stores, and most of them trigger a
 * log reload. loadLogs cancels its previous job so that only the newest query publishes.
 * searchLogs runs a separate query with its own term. Results are sorted, deduplicated and
 * published to logsUiState, and the share link is built from the current time, columns and
 * filters.
 */
package com.newrelic.feature.explorer.entitydetail.errors

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvents2
import app.sort.LambdaDetailLoaded
import app.sort.LambdaDetailState
import app.time.TimeRangeHolder
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.NRTimeFactory
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.entity.dao.LambdaFunctionDAOImpl
import com.newrelic.domain.logs.LogPartition
import com.newrelic.domain.logs.LogRepository
import com.newrelic.domain.logs.filter.LogFilterStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import analytics.AnalyticsEvents
import app.chart3.LogChartData
import app.chart3.LogEntry
import app.galvedor.filter2.FilterListState as FilterAttributesStore
import app.galvedor.filter2.NrqlFilterState as LogsStore
import lambdadetail.LambdaDetailStatus
import logs.Error
import logs.LogsScreenState
import logs.LogsUiStateLoading
import logs.ShowData

/**
 * Backs the error detail screen with Summary, Event and Logs tabs. The Logs tab lists the logs of
 * the error's Lambda request id.
 */
class ErrorDetailViewModel(
    handle: SavedStateHandle,
    internal val accountProvider: AccountProvider,
    private val logsRepository: LogRepository,
    private val entityRepository: LambdaFunctionDAOImpl,
    internal val logsStore: LogsStore,
    private val filterStore: LogFilterStore,
    private val attributeStore: FilterAttributesStore,
    private val timeStore: TimeRangeHolder,
    private val shareLinkProvider: ShareLinkProvider
) :
    ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when an argument is absent, so the view model
     * cannot be built without guid, error class and message.
     */
    private val entityGuid: String = checkNotNull(handle["guid_arg"])
    private val errorClass: String = checkNotNull(handle["errorClass_arg"])
    private val errorMessage: String = checkNotNull(handle["errorMessage_arg"])
    /**
     * A missing or empty time argument falls back to NRTime.DEFAULT_TIME; a non-empty one goes
     * through fromJsonOrDefault.
     */
    private val time: NRTime =
        handle.get<String>("time_arg")?.takeIf { it.isNotEmpty() }
            ?.let { NRTimeFactory.fromJsonOrDefault(it) } ?: NRTime.DEFAULT_TIME
    /**
     * Assigned only inside fetchData's success branch.
     */
    private lateinit var requestId: String

    val title = mutableStateOf("Error detail")

    /**
     * neverEqualPolicy makes every assignment notify observers, even when an equal value is
     * assigned again.
     */
    val uiState = mutableStateOf<LambdaDetailState>(LambdaDetailStatus.LOADING, neverEqualPolicy())
    val tabs = listOf("Summary", "Event", "Logs")

    val logsUiState = mutableStateOf<LogsScreenState>(LogsUiStateLoading, neverEqualPolicy())
    /**
     * lateinit: stays unset when fetchData fails, which the init block checks before starting any
     * collector that reads it.
     */
    internal lateinit var filters: List<NrqlFilter>
    private var timeRanges = listOf(
        NRTime(duration = NRTime.Duration.Last1Min),
        NRTime(duration = NRTime.Duration.Last5Mins),
        NRTime(duration = NRTime.Duration.Last30Mins),
        NRTime(duration = NRTime.Duration.Last60Mins),
        NRTime(duration = NRTime.Duration.Last24Hours),
    )
    private var searchText = ""
    /**
     * Chart data from the last successful load, shown again by refreshList while the next reload
     * runs.
     */
    private var logPartitions: LogChartData? = null
    private var partitions = listOf<LogPartition>()
    private var logs: List<LogEntry> = emptyList()
    private var logsJob: Job? = null
    internal var columns = listOf<FilterItem>()
    internal val selectedTime = mutableStateOf(time)
    /**
     * Starts at 3, the Last60Mins preset; selectTime moves it and uses timeRanges.size for a time
     * outside the presets.
     */
    val selectedTimeIndex = mutableStateOf(3)

    init {
        // Seeds the shared store with the argument time, so the range collector's first value
        // loads logs for it.
        timeStore.setRange(time)
        viewModelScope.launch {
            fetchData()
            // If the error detail failed, filters was never assigned and no log collectors start;
            // uiState stays at ERROR.
            if (!::filters.isInitialized) return@launch
            launch {
                // loadLogs launches its own coroutine and cancels the request started for an
                // earlier range.
                timeStore.rangeFlowView.collectLatest {
                    selectTime(it)
                    loadLogs()
                }
            }
            launch {
                // Only records the current columns; a column change alone does not reload logs.
                logsStore.publicFilterFlow.collectLatest {
                    columns = it
                }
            }
            launch {
                // A filter change drops the cached logs, reloads with the store's current log
                // filters and publishes the loading state.
                filterStore.filterFlow.collectLatest {
                    filters = filterStore.getLogFilters()
                    logs = emptyList()
                    loadLogs()
                    logsUiState.value = LogsUiStateLoading
                }
            }
            launch {
                attributeStore.flowView.collectLatest {
                    @Suppress("UNCHECKED_CAST")
                    partitions = attributeStore.getItems() as List<LogPartition>
                    logs = emptyList()
                    loadLogs()
                    logsUiState.value = LogsUiStateLoading
                }
            }
        }
        AnalyticsEvents2.recordEvent(AnalyticsEvents.LAMBDA_ERROR_DETAIL_VIEW)
    }

    /**
     * The time presets offered as chips under the search field.
     */
    val timeList: List<NRTime> get() = timeRanges

    private fun selectTime(time: NRTime) {
        selectedTime.value = time
        // Example: a non-custom Last5Mins marks only that chip selected and sets index 1; a custom
        // range, or a duration not in the list, sets index 5 so no chip matches.
        if (!time.isCustom && timeRanges.map { it.duration }.contains(time.duration)) {
            timeRanges = timeRanges.map { it.copy(isSelected = it.duration == time.duration) }
            selectedTimeIndex.value = timeRanges.map { it.duration }.indexOf(time.duration)
            return
        }
        selectedTimeIndex.value = timeRanges.size
    }

    /**
     * A time chip puts its range into the shared time store; the store's collector reloads the
     * logs.
     */
    fun selectChip(time: NRTime) {
        timeStore.setRange(time)
    }

    /**
     * Runs on Dispatchers.IO, so the state writes inside the callbacks happen off the main thread.
     */
    private suspend fun fetchData() = withContext(Dispatchers.IO) {
        val accountId = accountProvider.getCurrentUserAndAccountId().accountId
        entityRepository.getErrorDetail(accountId, entityGuid, errorClass, errorMessage, time).onSuccess {
            it.event?.entityName?.let { errorName -> title.value = errorName }
            // When the event or its request id is null, this becomes the string "null" and is used
            // as the filter value.
            requestId = it.event?.requestId.toString()
            val requestFilters = listOf(
                NrqlFilter(
                    FilterAttribute("aws.lambda_request_id"),
                    NrqlFilter.Operator.EQUALS,
                    listOf(requestId)
                )
            )
            // The store update runs in its own coroutine, while filters is assigned directly
            // below, so the init block sees it set as soon as fetchData returns.
            viewModelScope.launch {
                filterStore.clearAllFilters()
                // Earlier filters are cleared first, leaving the request-id filter as the only one
                // under this key.
                filterStore.applyFilters("Logs_Key", requestFilters)
            }
            filters = requestFilters
            uiState.value = LambdaDetailLoaded(it)
        }.onFailure {
            uiState.value = LambdaDetailStatus.ERROR
        }
    }

    private fun loadLogs() {
        // Cancelling the earlier job keeps a slow, older query from overwriting newer results; its
        // CancellationException is ignored below.
        logsJob?.cancel()
        logsJob = viewModelScope.launch {
            logsRepository.getLogListData(
                filterStore.getLogAccountIdsFromFilters(),
                filterStore.getLogEventType(),
                filters,
                logPartitions = partitions.filter { it.selected },
                attributes = columns,
                searchTerm = searchText,
                timeRange = selectedTime.value
            ).onFailure {
                if (it is CancellationException) return@onFailure
                logsUiState.value = Error(it.message ?: "Failed to retrieve logs", ::refreshList)
            }.onSuccess { logsEvent ->
                val sortedLogs = logsEvent.logs.toMutableList()
                // Ascending by timestamp, for example 30, 10, 20 become 10, 20, 30.
                if (sortedLogs.size > 1) sortedLogs.sortBy { it.timestamp }
                logs = sortedLogs

                // A null or empty attribute list leaves the column store unchanged.
                logsEvent.logAttributes?.takeIf { it.isNotEmpty() }?.let { logsStore.updateFilters(it) }

                // Re-marks the selected chip before timeRanges is published.
                selectTime(selectedTime.value)
                logPartitions = logsEvent.logChartData

                logsUiState.value = ShowData(
                    logChartData = logsEvent.logChartData,
                    timesToShow = timeRanges,
                    selectedNRTime = selectedTime.value,
                    logs = logs.distinctBy { it.messageId },
                    isRefreshing = false,
                    searchTerm = searchText,
                    isLogsInContext = true
                )
            }
        }
    }

    fun searchLogs(query: String) {
        // This job is not stored in logsJob, so loadLogs does not cancel it and it does not cancel
        // a running load; searchText is left unchanged.
        viewModelScope.launch {
            logsRepository.getLogListData(
                filterStore.getLogAccountIdsFromFilters(),
                filterStore.getLogEventType(),
                filters,
                logPartitions = partitions.filter { it.selected },
                attributes = columns,
                searchTerm = query,
                timeRange = selectedTime.value
            ).onFailure {
                if (it is CancellationException) return@onFailure
                logsUiState.value = Error(it.message ?: "Failed to retrieve logs", ::refreshList)
            }.onSuccess { logsEvent ->
                val sortedLogs = logsEvent.logs.toMutableList()
                if (sortedLogs.size > 1) sortedLogs.sortBy { it.timestamp }
                logs = sortedLogs

                logsEvent.logAttributes?.takeIf { it.isNotEmpty() }?.let { logsStore.updateFilters(it) }

                logPartitions = logsEvent.logChartData

                logsUiState.value = ShowData(
                    logChartData = logsEvent.logChartData,
                    timesToShow = timeRanges,
                    selectedNRTime = selectedTime.value,
                    logs = logs.distinctBy { it.messageId },
                    isRefreshing = false,
                    searchTerm = query,
                    isLogsInContext = true
                )
            }
        }
    }

    fun clearAttributesAndFilters() {
        viewModelScope.launch {
            filterStore.clearAllFilters()
            // Resets the column store to its defaults after the filters are cleared.
            logsStore.filterFlow.value = logsStore.defaultFilters
        }
    }

    fun refreshList() {
        searchText = ""
        // Shows the previous logs and chart with isRefreshing set while loadLogs fetches again
        // with an empty search term.
        logsUiState.value = ShowData(
            logChartData = logPartitions,
            timesToShow = timeRanges,
            selectedNRTime = selectedTime.value,
            logs = logs,
            isRefreshing = true,
            isLogsInContext = true
        )
        loadLogs()
    }

    /**
     * A new share-params object is made on each read, and it reads the view model's state only
     * when invoked.
     */
    val onShareParams: ((ShareLinkProvider.ParamsScope) -> Unit)?
        get() = ErrorDetailViewModelShareParams(this)

    suspend fun getShareIntent() = shareLinkProvider.buildShareIntent { onShareParams?.invoke(this) }
}
