/*
 * Builds the paged incident stream from the alert filter store and pushes refreshed time ranges to
 * the time picker. A new filter value is used only after 400 ms without another change.
 * transformLatest then cancels the previous pager's collection and its coroutineScope, dropping
 * that inner cache, and a fresh Pager takes over. The outer cachedIn keeps the latest pages shared
 * across collectors for the view model's lifetime.
 */
package com.newrelic.feature.alert.compose.incident

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import analytics.AnalyticsEvents
import com.newrelic.common.date.NRTimeFactory
import com.newrelic.domain.alert.dao.AlertDao
import com.newrelic.domain.alert.dao.IncidentListPagingSource
import com.newrelic.domain.alert.filter.AlertFilterStore
import com.newrelic.domain.alert.model.Incident
import com.newrelic.feature.timepicker.EntityTimeStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.analytics.AnalyticsEvents2

class IncidentListViewModel(
    application: Application,
    private val incidentDao: AlertDao,
    private val timePicker: EntityTimeStore,
    private val filter: AlertFilterStore
) : AndroidViewModel(application) {

    /**
     * Pages hold 100 incidents. The inner debounce also waits 400 ms between PagingData emissions.
     * The factory creates a new IncidentListPagingSource for each paging generation, with the
     * current filters.
     */
    val incidents: Flow<PagingData<Incident>> =
        filter.createdFlow.debounce(400L).transformLatest { filters ->
            coroutineScope {
                emitAll(
                    Pager(
                        PagingConfig(pageSize = 100)
                    ) {
                        IncidentListPagingSource(incidentDao, filters)
                    }.flow.debounce(400L).cachedIn(this)
                )
            }
        }.cachedIn(viewModelScope)

    init {
        // Runs once per view model instance, so the event is sent once per creation, not on each
        // resume.
        viewModelScope.launch {
            AnalyticsEvents2.recordEvent(AnalyticsEvents.ALERTS_INCIDENT_LIST)
        }
    }

    // Pushes the filter's time range, moved up to the present, to the time picker
    fun onRefreshList() {
        // The time range is read when the coroutine runs. The job belongs to viewModelScope and is
        // cancelled if the model is cleared.
        viewModelScope.launch {
            val time = NRTimeFactory.toCurrentWindow(filter.timeRange)
            timePicker.updateTime(time)
        }
    }
}
