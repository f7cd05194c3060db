/*
 * Drives a Synthetics monitor results screen by exposing a single observable content state that
 * moves between loaded, new-time, error and results values. The first read of state starts a load,
 * which fetches chart cards and then monitor results for the selected time range on the IO
 * dispatcher. Time changes from the shared time picker update selectedTime, announce the new range
 * and start another load. Each load cancels the previous one, so only the latest selection
 * publishes results.
 */
package com.newrelic.feature.synthetics.ui

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2
import app.features.ProductFeatures
import app.monitor.ContentLoaded
import app.monitor.ContentState
import app.monitor.ContentError as ErrorState
import app.monitor.NewTimeSelectedState
import app.monitor.ShowResultsState
import app.util.KotlinHelpers
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.NRTimeFactory
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ext.TAG
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.domain.synthetics.SyntheticsMonitorDao
import com.newrelic.feature.timepicker.EntityTimeStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import monitor.entity.detail.ResultsRoute

@Instrumented
class SyntheticsResultsViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val resultDao: EntityDAOImpl,
    private val accountProvider: AccountProvider,
    private val syntheticsRepository: SyntheticsMonitorDao,
    private val timePicker: EntityTimeStore,
) : AndroidViewModel(application) {

    /**
     * Reading state for the first time calls loadResults before the holder exists; the launched
     * job only reads state after suspending on IO, by which point the lazy value is set.
     */
    val state by lazy {
        loadResults()
        // neverEqualPolicy makes every assignment notify observers, even when the new state equals
        // the old one.
        mutableStateOf<ContentState>(ContentLoaded.INSTANCE, neverEqualPolicy())
    }

    /**
     * The monitor guid is a required navigation argument; checkNotNull throws
     * IllegalStateException if it is absent.
     */
    val guid: String = checkNotNull(savedStateHandle.get<String>(ResultsRoute.INSTANCE.guidArg))
    var selectedTime: NRTime

    private var cards: List<Widget> = emptyList()
    private var isFromLink: Boolean = false
    private var loadJob: Job? = null

    init {
        // A missing or empty time argument falls back to the time picker's current time; a
        // non-empty one is parsed as JSON with the factory's own default on failure.
        selectedTime = savedStateHandle.get<String>(ResultsRoute.INSTANCE.timeArg)
            ?.let {
                if (it.isEmpty()) {
                    timePicker.currentTime()
                } else {
                    NRTimeFactory.fromJsonOrDefault(it)
                }
            }
            ?: timePicker.currentTime()

        // Both flags are read from the saved state but not applied here
        savedStateHandle.get<Boolean>("isFromLink")?.let {
            it
        } ?: false

        savedStateHandle.get<Boolean>("isFromIncident")?.let {
            it
        } ?: false

        viewModelScope.launch {
            // On each picked time, state first shows NewTimeSelectedState and then a fresh load
            // replaces the earlier one.
            timePicker.initBlockSubscribeForTimeChanges {
                selectedTime = it
                state.value = NewTimeSelectedState(it)
                viewModelScope.launch(Dispatchers.IO) {
                    loadResults()
                }
            }
        }

        viewModelScope.launch {
            AnalyticsEvents2.recordEvent(AnalyticsEvents.SYNTHETICS_DETAIL_RESULTS_LIST)
        }
    }

    /**
     * Stores the chart cards in cards for the following results request in the same load job.
     */
    private suspend fun getMosaicCards() {
        // The account id comes from the guid when it parses as a Long, so "12345" gives 12345L;
        // otherwise the current account is used, and the !! throws if there is none.
        val entityId =
            GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
                ?: accountProvider.getCurrentAccount()!!.id
        val headerMap =
            KotlinHelpers.buildQueryHeaders(
                ProductFeatures.SYNTHETICS,
                QuerySource.Feature.SYNTHETICS_DETAIL
            )
        // The second component of the loaded pair holds the chart cards
        resultDao.getEntityWithResultsVisualizations(
            entityId,
            guid,
            headerMap
        ).onFailure {
            state.value = ErrorState("Unable to load charts")
        }.onSuccess {
            val pair =
                it as Pair<*, List<Widget>>

            LogInstrumentation.d(this@SyntheticsResultsViewModel.TAG, pair.toString())

            // cards is written on Main, the same thread that later reads it to build the results
            // state.
            withContext(Dispatchers.Main) {
                cards = pair.second
            }
        }
    }

    fun loadResults() {
        // Cancelling the previous job stops an older time range from overwriting newer results.
        loadJob?.cancel()
        // The time is captured before launching, so a later change to selectedTime cannot mix
        // ranges within one load.
        val time = selectedTime
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            getMosaicCards()

            val entityId =
                GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
                    ?: accountProvider.getCurrentAccount()!!.id

            // Uses the range selected when this load started; a newer selection cancels this load.
            val nrqlSinceFromClause = time.getNrqlSinceFromClause()

            syntheticsRepository.getMonitorResults(
                entityId,
                guid,
                nrqlSinceFromClause
            ).onFailure {
                withContext(Dispatchers.Main) {
                    state.value = ErrorState(it.message ?: "something went wrong")
                }
            }.onSuccess {
                withContext(Dispatchers.Main) {
                    // Results are bundled with the cards loaded earlier in this job plus the guid
                    // and time used for the query.
                    state.value =
                        ShowResultsState(
                            results = it,
                            cards,
                            isFromLink,
                            time,
                            guid
                        )
                }
            }
        }
    }
}
