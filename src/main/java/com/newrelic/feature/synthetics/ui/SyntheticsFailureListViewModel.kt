/*
 * Loads synthetic monitor failures for one entity into a Compose state that the screen observes,
 * and reloads them whenever the shared time range changes. The entity guid comes from saved state,
 * and the first time range comes from a JSON route argument or, failing that, from the time store.
 * Reading `state` for the first time starts the first load. Each load cancels the one before it,
 * queries on the IO dispatcher and writes either an error or the result back on Main.
 */
package com.newrelic.feature.synthetics.ui

import android.app.Application
import analytics.AnalyticsEvents
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.fromJsonOrDefault
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.domain.synthetics.SyntheticsMonitorDao
import com.newrelic.feature.timepicker.EntityTimeStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import monitor.entity.detail.FailuresRoute
import tracking.recordEvent
import app.monitor.EmptyResult
import app.monitor.ErrorResult
import app.monitor.LoadFailures
import app.monitor.NewTimeSelectedEvent
import app.monitor.ResultState

class SyntheticsFailureListViewModel constructor(
    application: Application,
    stateHandle: SavedStateHandle,
    private val accountProvider: AccountProvider,
    private val failureRepository: SyntheticsMonitorDao,
    private val timeRangeProvider: EntityTimeStore
) : AndroidViewModel(application) {
    /**
     * checkNotNull throws IllegalStateException if the route supplied no guid, so the view model
     * cannot be built without one.
     */
    private val guid: String = checkNotNull(stateHandle[FailuresRoute.INSTANCE.guidArg])
    private var selectedTime: NRTime
    private var loadJob: Job? = null
    /**
     * The lazy initializer starts the first load, so no query runs until something reads `state`.
     * neverEqualPolicy makes every assignment notify observers, even when it equals the current
     * value, such as two ErrorResults in a row.
     */
    val state: MutableState<ResultState> by lazy {
        loadFailures()
        mutableStateOf<ResultState>(EmptyResult.INSTANCE, neverEqualPolicy())
    }

    init {
        val timeJson = stateHandle.get<String>(FailuresRoute.INSTANCE.timeArg)
        // A null or empty argument falls back to the store's current time.
        selectedTime = if (timeJson?.isNotEmpty() == true) {
            NRTime.fromJsonOrDefault(timeJson)
        } else {
            timeRangeProvider.currentTime()
        }
        val startTime: NRTime? = stateHandle["time"]

        val fromLink: Boolean? = stateHandle["isFromLink"]
        val fromIncidents: Boolean? = stateHandle["isFromIncident"]
        viewModelScope.launch {
            // selectedTime must be updated before loadFailures runs, because the load snapshots
            // it. The new-time event is posted ahead of the results.
            timeRangeProvider.initBlockSubscribeForTimeChanges { nrTime ->
                selectedTime = nrTime
                state.value = NewTimeSelectedEvent(nrTime)
                loadFailures()
            }
        }
        viewModelScope.launch {
            recordEvent(AnalyticsEvents.SYNTHETICS_DETAIL_RESULTS_LIST)
        }
    }

    fun loadFailures() {
        // Cancelling the previous job stops a load for an older range from overwriting a newer
        // result.
        loadJob?.cancel()
        val time = selectedTime
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            // Prefer the account encoded in the entity guid, else fall back to the current account
            val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
                ?: accountProvider.getCurrentAccount()!!.id
            // Uses the range selected when this load started; a newer selection cancels this load.
            val since = time.getNrqlSinceFromClause()
            val failuresResult = failureRepository.getMonitorFailures(accountId, guid, since)
            // On failure only a generic ErrorResult is posted, and the exception itself is
            // dropped.
            if (failuresResult.isFailure) {
                withContext(Dispatchers.Main) {
                    state.value = ErrorResult()
                }
            } else {
                val failues = failuresResult.getOrThrow()
                withContext(Dispatchers.Main) {
                    state.value = LoadFailures(
                        currentTime = time,
                        entityGuid = guid,
                        failures = failues
                    )
                }
            }
        }
    }
}
