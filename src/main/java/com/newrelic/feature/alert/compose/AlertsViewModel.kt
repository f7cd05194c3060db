/*
 * Holds the alerts screen state: the two tabs, the current tab index, and the filters for
 * activated issues and created incidents. Reading tabState for the first time starts a coroutine.
 * That coroutine merges the time picker's range into both filters from alertFilter and copies them
 * into one Compose state. The change handlers only write alertFilter's filter flows, and the
 * combined collectors then push the new filters into tabState. onSwitchTab starts a second
 * collector that does the same and also stamps the chosen tab index.
 */
package com.newrelic.feature.alert.compose

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import alerts.AlertsUiState
import app.analytics.AnalyticsEvents2
import app.widget.pin.VisualizationWidgetPinner
import analytics.AnalyticsEvents
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.domain.alert.filter.AlertFilterStore
import com.newrelic.domain.alert.filter.subscribeToEntityTime
import com.newrelic.domain.alert.model.Incident
import com.newrelic.domain.alert.model.Issue
import com.newrelic.feature.timepicker.EntityTimeStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class AlertsViewModel(
    app: Application,
    val alertFilter: AlertFilterStore,
    val timePicker: EntityTimeStore,
    val accountProvider: AccountProvider
) : AndroidViewModel(app) {

    private val widgetPinner = VisualizationWidgetPinner

    /**
     * Only one tab-switch collector runs at a time, because onSwitchTab cancels the previous one;
     * an older tab index therefore cannot overwrite a newer one.
     */
    private var switchTabJob: Job? = null

    /**
     * Built on first access, and that first access also launches the filter collector.
     * neverEqualPolicy makes every assignment notify readers, even when the copied state equals
     * the old one. Index 0 is the activated-issues tab and index 1 the created-issues tab,
     * matching the order of tabs.
     */
    val tabState = lazy {
        getFiltersState()

        mutableStateOf(AlertsUiState(
            tabs = listOf(R.string.activated_issues_title, R.string.created_issues_title),
            currentTabId = 0,
            activatedFilter = alertFilter.activatedFilter(),
            createdFilter = alertFilter.createdFilter()
        ), neverEqualPolicy())
    }

    /**
     * Each emission of any of the three flows rebuilds both filters with since and until taken
     * from the current time state, so a filter's own time bounds are replaced. collectLatest drops
     * an unfinished update when a newer one arrives. The update copies the current state, so
     * currentTabId is kept.
     */
    private fun getFiltersState() {
        viewModelScope.launch {
            alertFilter.subscribeToEntityTime()

            // Both filters follow the time range picked in the time picker
            combine(
                timePicker.publicTimeState,
                alertFilter.getCreatedFlow(),
                alertFilter.getActivatedFlow()
            ) { time, created, activated ->
                activated.copy(since = time.since().time, until = time.until().time) to
                        created.copy(since = time.since().time, until = time.until().time)
            }.collectLatest { (activated, created) ->
                tabState.value.value = tabState.value.value.copy(
                    activatedFilter = activated,
                    createdFilter = created
                )
            }
        }
    }

    /**
     * Tab 1 records the incident-list event, and any other id records the issues-list event. The
     * collector repeats the combine from getFiltersState but also writes the tab id on every
     * emission, so a time or filter change keeps the chosen tab.
     */
    fun onSwitchTab(tabId: Int) {
        switchTabJob?.cancel()
        switchTabJob = viewModelScope.launch {
            if (tabId == 1) {
                AnalyticsEvents2.recordEvent(AnalyticsEvents.ALERTS_INCIDENT_LIST)
            } else {
                AnalyticsEvents2.recordEvent(AnalyticsEvents.ALERTS_ISSUES_LIST)
            }

            combine(
                timePicker.publicTimeState,
                alertFilter.getCreatedFlow(),
                alertFilter.getActivatedFlow()
            ) { time, created, activated ->
                activated.copy(
                    since = time.since().time,
                    until = time.until().time
                ) to
                        created.copy(
                            since = time.since().time,
                            until = time.until().time
                        )
            }.collectLatest { (activated, created) ->
                tabState.value.value = tabState.value.value.copy(
                    activatedFilter = activated,
                    createdFilter = created,
                    currentTabId = tabId
                )
            }
        }
    }

    /**
     * Works on the created filter. A null list keeps the current value, while an empty list clears
     * it. Enum values are stored by name; for example, null states and a one-item priority list
     * replace only priorityFilters, with that item's name.
     */
    fun onIncidentFiltersChanged(
        incidentStates: List<Incident.State>?,
        incidentPriorities: List<Incident.Priority>?
    ) {
        viewModelScope.launch {
            val filterFlow = alertFilter.getCreatedFilterFlow()
            with(filterFlow.value) {
                filterFlow.value = copy(
                    stateFilters = incidentStates?.map { it.name } ?: stateFilters,
                    priorityFilters = incidentPriorities?.map { it.name } ?: priorityFilters
                )
            }
        }
    }

    /**
     * A null clause is stored as an empty string, which becomes the created filter's searchText.
     */
    fun onIncidentSearchChanged(clause: String?) {
        viewModelScope.launch {
            val filterFlow = alertFilter.getCreatedFilterFlow()
            with(filterFlow.value) {
                filterFlow.value = copy(searchText = clause.orEmpty())
            }
        }
    }

    /**
     * Same null-keeps, empty-clears rule as the incident handler, applied to the activated filter.
     */
    fun onIssueFiltersChanged(
        issueStateFilter: List<Issue.State>?,
        issuePriorityFilter: List<Issue.Priority>?
    ) {
        viewModelScope.launch {
            val filterFlow = alertFilter.getActivatedFilterFlow()
            with(filterFlow.value) {
                filterFlow.value = copy(
                    stateFilters = issueStateFilter?.map { it.name } ?: stateFilters,
                    priorityFilters = issuePriorityFilter?.map { it.name } ?: priorityFilters
                )
            }
        }
    }

    /**
     * Writes searchClause, not searchText as the created filter does; null becomes an empty
     * string.
     */
    fun onIssueSearchChanged(clause: String?) {
        viewModelScope.launch {
            val filterFlow = alertFilter.getActivatedFilterFlow()
            with(filterFlow.value) {
                filterFlow.value = copy(searchClause = clause.orEmpty())
            }
        }
    }
}
