/*
 * Loads the detail of one synthetic monitor check for display, reading the guid, id, optional type
 * and name from saved state. The first read of stateLazy launches one load. The load fetches a job
 * and then a job summary on the IO dispatcher. On the main dispatcher it maps both into nested
 * Data classes and publishes RenderUi, or RetrievalError if either request failed. Until then the
 * state holds UnavailableError.
 */
package com.newrelic.feature.synthetics.ui

import androidx.annotation.Keep
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.monitor.ResultDetailState
import app.monitor.RetrievalError
import app.monitor.UnavailableError
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.data.entity.query.synthetics.MonitorJobQuery
import com.newrelic.data.entity.query.synthetics.MonitorJobSummaryQuery
import com.newrelic.network.http.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyntheticsResultDetailViewModel(
    handle: SavedStateHandle,
    private val accountProvider: AccountProvider,
    private val monitorJobQuery: MonitorJobQuery,
    private val monitorJobSummaryQuery: MonitorJobSummaryQuery
) : ViewModel() {

    // types

    @Keep
    data class ResultDetailTabState(
        val titles: List<String> = ArrayList(),
        val currentIndex: Int = 0
    )

    /**
     * The monitorType and checkResult fields have no defaults, so loadResults always supplies
     * them, using fallbacks when the response lacks them.
     */
    @Keep
    data class Data(
        val job: Job? = null,
        val result: Result? = null,
        val monitorType: String,
        val checkResult: String
    ) {

        @Keep
        data class Result(
            val screenshot: String? = null,
            val metaData: MetaData? = null
        ) {

            @Keep
            data class MetaData(
                val monitorName: String? = null,
                val type: String? = null,
                val error: String? = null,
                val totalResponseBodySize: Number? = null,
                val totalResponseHeaderSize: Number? = null,
                val duration: Number? = null,
                val result: String? = null,
                val location: String? = null,
                val locationLabel: String? = null,
                val timestamp: Long? = null,
            )
        }

        /**
         * Job is built from the monitor job response, and Result is built from the job summary
         * response.
         */
        @Keep
        data class Job(
            val browserLog: String? = null,
            val har: Har? = null,
            val log: String? = null,
            val scriptLog: String? = null
        ) {

            @Keep
            data class Har(
                val log: Log? = null
            ) {

                @Keep
                data class Log(
                    val entries: List<Entry>? = null
                ) {

                    /**
                     * Only the comment of each HAR entry is carried over from the response.
                     */
                    @Keep
                    data class Entry(
                        val comment: String? = null
                    )
                }
            }
        }
    }

    @Keep
    data class BrowserLogData(
        val level: String?,
        val message: String?,
        val timestamp: Long? = 0
    )

    // state

    val tabState = mutableStateOf(ResultDetailTabState())

    /**
     * checkNotNull throws IllegalStateException when the argument is absent, so a missing guid, id
     * or name fails construction. The type argument alone may be null.
     */
    private val guid = checkNotNull(handle.get<String>("guid_arg"))
    private val monitorId = checkNotNull(handle.get<String>("id_arg"))
    private val monitorType = handle.get<String>("type_arg")
    private val monitorName = checkNotNull(handle.get<String>("name_arg"))

    private suspend fun loadResults() {
        /**
         * Both the path id and the account id come from the guid. If the account part is missing
         * or is not a Long, the current account is used, and the !! throws when there is none.
         */
        val pathId = GuidUtil.getComponentIdFromGuid(guid)
        val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull() ?: accountProvider.getCurrentAccount()!!.id

        /**
         * The two requests run one after the other, and both are awaited even when the first has
         * already failed.
         */
        val job = withContext(Dispatchers.IO) {
            monitorJobQuery.getHttpResult(accountId, pathId, monitorId)
        }
        val result = withContext(Dispatchers.IO) {
            monitorJobSummaryQuery.getHttpResult(accountId, pathId, monitorId)
        }
        /**
         * The state is written on the main dispatcher, the thread Compose reads it from.
         */
        withContext(Dispatchers.Main) {
            val dataJob = (job as? HttpResult.Success)?.data
            val dataResult = (result as? HttpResult.Success)?.data

            // This is the MutableState made in the lazy initializer, so setting its value replaces
            // what the screen observes.
            stateLazy.value.value =
                if (dataJob != null && dataResult != null)
                    RenderUi(
                        monitorName,
                        Data(

                            job = Data.Job(
                                browserLog = dataJob.browserLog,
                                har = Data.Job.Har(
                                    log = Data.Job.Har.Log(
                                        entries = dataJob.har?.log?.entries?.map { entry ->
                                            Data.Job.Har.Log.Entry(
                                                comment = entry?.comment
                                            )
                                        } ?: emptyList()
                                    )
                                ),
                                log = dataJob.log,
                                scriptLog = dataJob.scriptLog
                            ),

                            result = Data.Result(
                                screenshot = dataResult.screenshot,
                                metaData = Data.Result.MetaData(
                                    duration = dataResult.metadata?.duration,
                                    error = dataResult.metadata?.error,
                                    location = dataResult.metadata?.location,
                                    locationLabel = dataResult.metadata?.locationLabel,
                                    monitorName = dataResult.metadata?.monitorName,
                                    type = dataResult.metadata?.type,
                                    result = dataResult.metadata?.result,
                                    timestamp = dataResult.metadata?.timestamp,
                                    totalResponseBodySize = dataResult.metadata?.totalResponseBodySize,
                                    totalResponseHeaderSize = dataResult.metadata?.totalResponseHeaderSize
                                )
                            ),
                            monitorType = monitorType ?: dataResult.metadata?.type ?: "",
                            checkResult = dataResult.metadata?.result ?: "FAILED"
                        )
                    )
                else RetrievalError()
        }
    }

    /**
     * Loading starts only on the first read of stateLazy.value and runs once per view model.
     * neverEqualPolicy makes every assignment notify observers, even when the new value is equal
     * to the old one.
     */
    val stateLazy = lazy {
        viewModelScope.launch {
            loadResults()
        }
        mutableStateOf<ResultDetailState>(UnavailableError.INSTANCE, neverEqualPolicy())
    }
}
