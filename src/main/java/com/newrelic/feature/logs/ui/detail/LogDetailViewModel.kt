/*
 * Loads one log record for a detail screen and exposes its progress as Compose state, moving from
 * Loading to either loaded data with a pretty-printed JSON copy of the attributes or Error. The
 * log id and time range are read once from saved state and shared by loading and share-link
 * building. Other methods add a filter to the shared log filter store, build a share intent, and
 * read or write the tutorial flag.
 */
package com.newrelic.feature.logs.ui.detail

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.logs.LogRepository
import com.newrelic.domain.logs.filter.LogFilterStore
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import java.lang.reflect.Type
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.Buffer
import preferences.DashboardPreferences
import app.data.loaded.DataLoaded
import uistate.LogDetailState
import StringLookup.StringTable.fromJson
import android.content.Intent

@HiltViewModel
internal class LogDetailViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val shareLinkProvider: ShareLinkProvider,
    private val logRepository: LogRepository,
    private val filterRepository: LogFilterStore,
    private val accountProvider: AccountProvider,
    private val dataStore: DashboardPreferences
) : ViewModel() {

    /**
     * Throws IllegalStateException when the argument is absent, and the cast throws when it is not
     * a String.
     */
    private val logId = checkNotNull(handle.get<Any>("log_id_arg")) as String
    /**
     * A missing or empty argument falls back to a default NRTime; otherwise the string is parsed
     * as JSON.
     */
    private val timeRange: NRTime = (handle.get<String>("time_arg") ?: "").let {
        if (it.isEmpty()) NRTime() else fromJson(NRTime::class.java, it)
    }

    val uiState by lazy { mutableStateOf<LogDetailState>(LogDetailState.Loading) }

    /**
     * Property initializers above run first, so logId and timeRange are set before this first load
     * starts.
     */
    init {
        getData()
    }

    fun getData() {
        // Resetting to Loading on every call lets a retry show progress again.
        uiState.value = LogDetailState.Loading

        viewModelScope.launch(Dispatchers.IO) {
            // The query uses the account ids and event type from the filter store plus the since
            // and until times of timeRange.
            val res = logRepository.getLog(
                filterRepository.getLogAccountIdsFromFilters(),
                filterRepository.getLogEventType(),
                logId,
                timeRange.since().time,
                timeRange.until().time
            )
            // Success yields DataLoaded with the log and raw JSON; any failure yields Error.
            res.fold(
                onSuccess = { log ->
                    val attributes = log.attributes
                        .mapValues { it.value.value.toString() }
                    var rawData = "{\"error\": \"JSON too large to serialize\"}"
                    try {
                        // Attribute values were converted to strings above, so a value of 42 is
                        // written as "42", with two-space indentation.
                        val buffer = Buffer()
                        val writer = JsonWriter.of(buffer)
                        writer.indent = "  "
                        Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
                            .adapter<Map<*, *>>(Map::class.java as Type)
                            .toJson(writer, attributes)
                        // Reading drains the buffer into the text shown as raw data.
                        rawData = buffer.readUtf8()
                    } catch (e: OutOfMemoryError) {
                        // keeps the placeholder when the attributes are too large to serialize
                    }
                    uiState.value = DataLoaded(log, rawData)
                },
                onFailure = {
                    uiState.value = LogDetailState.Error
                }
            )
        }
    }

    fun applyFilter(filter: NrqlFilter) {
        viewModelScope.launch {
            // The result is the stored filters, then an OR connector only if some exist, then the
            // new filter: [A] plus B gives [A, OR, B], and none plus B gives [B].
            val updatedFilters = mutableListOf<NrqlFilter>().apply {
                addAll(filterRepository.getLogFilters())

                if (filterRepository.getLogFilters().isNotEmpty()) {
                    add(
                        NrqlFilter(
                            FilterAttribute("OR", "connector"),
                            NrqlFilter.Operator.EQUALS
                        )
                    )
                }

                add(filter)
            }

            // The combined list is applied under the "Logs_Key" key.
            filterRepository.applyFilters("Logs_Key", updatedFilters)
        }
    }

    suspend fun getShareIntent(): Intent? = shareLinkProvider.buildShareIntent(::getShareIntentBlock)

    fun getShouldShowTutorial(): Boolean = dataStore.shouldShowLogsDetailTutorial

    fun setShouldShowTutorial(show: Boolean) {
        dataStore.shouldShowLogsDetailTutorial = show
    }

    /**
     * Fills the share parameters with the current account, the time range, and table state that
     * names this log and uses the range's start as its timestamp.
     */
    private fun getShareIntentBlock(scope: ShareLinkProvider.ParamsScope) {
        val accountId = accountProvider.getCurrentUserAndAccountId().accountId

        scope.launcher("nr1-core.launcher")
            .platformState(timeRange = timeRange, accountId = accountId)
            .main(
                urlState = mapOf(
                    "uniqueTableId" to "logger-all-logs",
                    "detailedLogId" to logId,
                    "eventType" to "Log",
                    "timestamp" to timeRange.since().time,
                    "rowDataAccountId" to accountId
                )
            )
            .launcher("logger.launcher")
    }
}
