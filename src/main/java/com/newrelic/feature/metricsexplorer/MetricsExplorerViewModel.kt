/*
 * Loads two metric lists for one entity, a timeslice list and a dimensional list. Each list has
 * its own Compose state that starts as Loading and ends as TimedMetrics or Error. Each state is
 * created lazily on first read, and that read also starts its query; the retry methods reset it to
 * Loading and query again. Both loads share the navigation guid, an account id, and a time window
 * that the picker keeps replacing.
 */
package com.newrelic.feature.metricsexplorer

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2
import tracking.recordEvent
import app.features.ProductFeatures
import app.metrics.Metric
import androidx.compose.runtime.MutableState
import app.metrics.MetricListStates
import app.metrics.TimedMetrics
import app.util.buildQueryHeaders
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.fromJsonOrDefault
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.request.CdsMetricsExplorerQuery
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ui.button.SegmentedButtonData
import com.newrelic.feature.timepicker.EntityTimeStore
import com.newrelic.network.http.HttpResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class MetricsExplorerViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    val accountProvider: AccountProvider,
    val query: CdsMetricsExplorerQuery,
    val timePicker: EntityTimeStore
) : AndroidViewModel(application) {

    /**
     * This argument is required: checkNotNull throws IllegalStateException when the route carries
     * no guid.
     */
    val guid = checkNotNull(savedStateHandle.get<String>("guid_arg"))
    /**
     * A missing or empty time_arg means the picker's current time; anything else is parsed by
     * fromJsonOrDefault. Each load reads this when it builds its since clause and again when it
     * wraps the result.
     */
    private var time: NRTime =
        savedStateHandle.get<String>("time_arg").orEmpty().let { timeStr ->
            when {
                timeStr.isEmpty() -> timePicker.currentTime()
                else -> NRTime.fromJsonOrDefault(timeStr)
            }
        }

    val tabs = mutableStateListOf(
        SegmentedButtonData.Item("Timeslice", true),
        SegmentedButtonData.Item("Dimensional")
    )

    /**
     * neverEqualPolicy makes every assignment notify readers, so setting Loading on retry
     * recomposes even when the state is already Loading. Because the load starts inside the lazy
     * block, nothing is queried until this property is first read.
     */
    val timesliceUiState by lazy {
        mutableStateOf<MetricListStates<TimedMetrics>>(
            MetricListStates.Loading,
            neverEqualPolicy()
        ).also { uiState -> loadTimesliceData(uiState) }
    }

    /**
     * Retry: the timeslice list shows loading again and its metrics are fetched again.
     */
    fun getTimesliceData() {
        timesliceUiState.value = MetricListStates.Loading
        loadTimesliceData(timesliceUiState)
    }

    private fun loadTimesliceData(uiState: MutableState<MetricListStates<TimedMetrics>>) {
            // On Main, not IO: the state is created while the screen composes, and an answer written
            // from IO before that composition was applied was lost (the list stayed loading).
            viewModelScope.launch(Dispatchers.Main) {

                // If the guid yields no account part, or one that is not a number, the user's
                // current account id is used.
                val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
                    ?: accountProvider.getCurrentUserAndAccountId().accountId

                val sinceClause = time.getNrqlSinceFromClause()

                val headers = buildQueryHeaders(
                    ProductFeatures.EXPLORER,
                    QuerySource.Feature.EXPLORER_METRICS_EXPLORER
                )

                // isTimeslice selects the query shape; the dimensional loader makes the same call
                // with false.
                when (val result = query.getHttpResult(
                    accountId = accountId,
                    entityGuid = guid,
                    isTimeslice = true,
                    since = sinceClause,
                    capability = headers
                )) {
                    is HttpResult.Success -> {
                        // Only the first result and its first series are read. Each row becomes a
                        // metric named by column 1, with column 2 as its second field, so [t,
                        // "cpu", 0.5] gives Metric("cpu", "0.5"). A row with fewer than two
                        // entries gets an empty name. Missing results give an empty list, not an
                        // error.
                        result.data.firstOrNull()
                            ?.series?.firstOrNull()
                            ?.data?.map { list ->
                                Metric(list.getOrNull(1)?.toString().orEmpty(), list.getOrNull(2)?.toString())
                            }.orEmpty()
                            .run {
                                uiState.value =
                                    TimedMetrics(
                                        time,
                                        guid,
                                        this
                                    )
                            }
                    }

                    is HttpResult.Error -> uiState.value = MetricListStates.Error
                }
            }
    }

    /**
     * Follows the same lazy create-then-load pattern as the timeslice state, but uses the
     * dimensional query.
     */
    val dimensionalUiState by lazy {
        mutableStateOf<MetricListStates<TimedMetrics>>(
            MetricListStates.Loading,
            neverEqualPolicy()
        ).also { uiState -> loadDimensionalData(uiState) }
    }

    /**
     * Retry: the dimensional list shows loading again and its metric names are fetched again.
     */
    fun getDimensionalData() {
        dimensionalUiState.value = MetricListStates.Loading
        loadDimensionalData(dimensionalUiState)
    }

    private fun loadDimensionalData(uiState: MutableState<MetricListStates<TimedMetrics>>) {
            // Runs on Main for the same reason as the timeslice load.
            viewModelScope.launch(Dispatchers.Main) {

                val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
                    ?: accountProvider.getCurrentUserAndAccountId().accountId

                val sinceClause = time.getNrqlSinceFromClause()

                val headers = buildQueryHeaders(
                    ProductFeatures.EXPLORER,
                    QuerySource.Feature.EXPLORER_METRICS_EXPLORER
                )

                when (val result = query.getHttpResult(
                    accountId = accountId,
                    entityGuid = guid,
                    isTimeslice = false,
                    since = sinceClause,
                    capability = headers
                )) {
                    is HttpResult.Success -> {
                        // If the response has no rows, the state is a success with an empty list.
                        result.data.firstOrNull()?.series?.firstOrNull()?.data?.firstOrNull()?.let { data ->
                            // the dimension names are in the fifth column of the first row
                            if (data.size > 4) {
                                // A first row like [a, b, c, d, ["host", "region"]] yields two
                                // metrics with no second field; the cast expects index 4 to hold a
                                // list of strings.
                                uiState.value =
                                    TimedMetrics(
                                        time,
                                        guid,
                                        (data[4] as List<String>).map { Metric(it, null) }
                                    )
                            } else {
                                // A first row with four or fewer columns is reported as an error,
                                // unlike an empty response.
                                uiState.value = MetricListStates.Error
                            }
                        } ?: run { uiState.value = TimedMetrics(time, guid, emptyList()) }
                    }

                    is HttpResult.Error -> uiState.value = MetricListStates.Error
                }
            }
    }

    init {
        viewModelScope.launch {
            // collectLatest follows the picker's public time for the view model's lifetime. It
            // reloads neither list, so a new window reaches the screen only on the next load or
            // retry.
            timePicker.publicTimeState.collectLatest { publicTime ->
                @Suppress("AssignedValueIsNeverRead")
                time = publicTime
            }
        }

        // Recorded once per view model instance, at creation.
        AnalyticsEvents2.recordEvent(AnalyticsEvents.METRICS_EXPLORER_LIST)
    }

}
