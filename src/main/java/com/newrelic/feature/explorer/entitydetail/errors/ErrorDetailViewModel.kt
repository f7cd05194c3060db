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
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.entity.dao.LambdaFunctionDAOImpl
import com.newrelic.domain.logs.LogRepository
import com.newrelic.domain.logs.filter.LogFilterStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import analytics.AnalyticsEvents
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
    private val filterStore: LogFilterStore,
    private val timeStore: TimeRangeHolder,
    private val shareLinkProvider: ShareLinkProvider
) :
    ViewModel() {

    /**
     * checkNotNull throws IllegalStateException if a required navigation argument is absent, so
     * construction fails fast.
     */
    private val entityGuid: String = checkNotNull(handle["guid_arg"])
    private val errorClass: String = checkNotNull(handle["errorClass_arg"])
    private val errorMessage: String = checkNotNull(handle["errorMessage_arg"])
    /**
     * A missing or empty time argument falls back to NRTime.DEFAULT_TIME instead of being parsed.
     */
    private val time: NRTime =
        handle.get<String>("time_arg")?.takeIf { it.isNotEmpty() }
            ?.let { NRTimeFactory.fromJsonOrDefault(it) } ?: NRTime.DEFAULT_TIME
    /**
     * Assigned only when fetchData succeeds.
     */
    private lateinit var requestId: String

    val title = mutableStateOf("Error detail")

    /**
     * neverEqualPolicy makes every assignment notify observers, even one equal to the current
     * value.
     */
    val uiState = mutableStateOf<LambdaDetailState>(LambdaDetailStatus.LOADING, neverEqualPolicy())
    val tabs = listOf("Summary", "Event", "Logs")

    val logsUiState = mutableStateOf<LogsScreenState>(LogsUiStateLoading, neverEqualPolicy())
    /**
     * Read by loadLogs; set when fetchData succeeds.
     */
    internal lateinit var filters: List<NrqlFilter>

    init {
        timeStore.setRange(time)
        viewModelScope.launch {
            // fetchData suspends until it finishes, so the logs load starts only after the error
            // detail request is done.
            fetchData()
            if (::filters.isInitialized) loadLogs()
        }
        AnalyticsEvents2.recordEvent(AnalyticsEvents.LAMBDA_ERROR_DETAIL_VIEW)
    }

    /**
     * Queries with the time from the navigation argument, not the currently selected range.
     */
    private suspend fun fetchData() = withContext(Dispatchers.IO) {
        val accountId = accountProvider.getCurrentUserAndAccountId().accountId
        entityRepository.getErrorDetail(accountId, entityGuid, errorClass, errorMessage, time).onSuccess {
            it.event?.entityName?.let { errorName -> title.value = errorName }
            requestId = it.event?.requestId.toString()
            filters = listOf(
                NrqlFilter(
                    FilterAttribute("aws.lambda_request_id"),
                    NrqlFilter.Operator.EQUALS,
                    listOf(requestId)
                )
            )
            uiState.value = LambdaDetailLoaded(it)
        }.onFailure {
            uiState.value = LambdaDetailStatus.ERROR
        }
    }

    private fun loadLogs() {
        viewModelScope.launch {
            logsRepository.getLogListData(
                filterStore.getLogAccountIdsFromFilters(),
                filterStore.getLogEventType(),
                filters,
                logPartitions = null,
                attributes = null,
                searchTerm = "",
                timeRange = time
            ).onFailure {
                // A cancelled request keeps the current state rather than showing an error.
                if (it is CancellationException) return@onFailure
                logsUiState.value = Error(it.message ?: "Failed to retrieve logs", ::loadLogs)
            }.onSuccess { logsEvent ->
                // Ascending by timestamp.
                val sortedLogs = logsEvent.logs.sortedBy { it.timestamp }
                logsUiState.value = ShowData(
                    logChartData = logsEvent.logChartData,
                    timesToShow = emptyList(),
                    selectedNRTime = time,
                    logs = sortedLogs.distinctBy { it.messageId },
                    isRefreshing = false,
                    isLogsInContext = true
                )
            }
        }
    }
}
