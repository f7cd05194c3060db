/*
 * Drives a Kubernetes summary screen for one entity guid. A refresh signal and the time store's
 * public time feed two loads: chart widgets for the selected filter, and a summary holding the
 * title, clusters and error. These are merged into one UI state that is loading, error or loaded.
 * Reloads happen on refresh() and on a new time, and widget reloads also happen on selectFilter();
 * each newer trigger drops the load in flight. The mutable fields time and entityName are
 * rewritten as values flow through and are read by the UI state and the share intent.
 */
package com.newrelic.feature.kubernetes

import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.fromJsonOrDefault
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ext.inline.Result
import com.newrelic.core.ext.inline.asResult
import com.newrelic.core.ext.stateFlowStopTimeout
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.domain.entity.dao.KubernetesDAOImpl
import com.newrelic.feature.timepicker.EntityTimeStore
import app.k8s.SummaryData2
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.flow.DataLoadedSummaryState
import app.flow.NoDataFilterState

@Suppress("LongParameterList")
class KubernetesViewModel(
    handle: SavedStateHandle,
    private val accountProvider: AccountProvider,
    private val entityDao: KubernetesDAOImpl,
    timeStore: EntityTimeStore,
    private val shareLinkProvider: ShareLinkProvider
) : ViewModel() {
    /**
     * Throws IllegalStateException when the saved state has no "guid_arg", so the view model
     * cannot be built without a guid.
     */
    private val guid: String = checkNotNull(handle.get<String>("guid_arg"))

    /**
     * Fallback title; uiState replaces it with any non-empty summary title and keeps the last one
     * when a later title is empty or an error arrives.
     */
    private var entityName = "Kubernetes"

    /**
     * A non-empty "time_arg" is parsed and also pushed into the time store; a null or empty
     * argument takes the store's current time instead.
     */
    private var time: NRTime = handle.get<String>("time_arg").let { timeArg ->
        if (!timeArg.isNullOrEmpty()) {
            NRTime.fromJsonOrDefault(timeArg).also { timeStore.updateTime(it) }
        } else {
            timeStore.currentTime()
        }
    }

    /**
     * selectFilter marks the entry whose key matches; readers take the first selected entry and
     * fall back to the first default filter when none is selected.
     */
    private val filters = MutableStateFlow<List<FilterItem>>(SummaryData2.defaultFilters)
    /**
     * Replays the last refresh: init's emit runs before anything collects, and every combine below
     * stays silent until it has seen one refresh.
     */
    private val refreshTrigger = MutableSharedFlow<Unit>(replay = 1)

    /**
     * Shown until the combined stream first emits; its retry does nothing, unlike the error
     * state's retry.
     */
    private val initialUiState = NoDataFilterState(
        title = entityName,
        guid = guid,
        currentTime = time,
        nrqlFunctionChartFilters = filters.value,
        retry = {},
        errorMessage = null,
        state = LoadingScreenState.LOADING
    )

    // Remembers the latest picked time so later requests and share links use it
    private val widgetsTime = combine(refreshTrigger, timeStore.publicTimeState) { _, t ->
        t.also { time = t }
    }

    /**
     * Reruns on every refresh, time change or filter change, and flatMapLatest abandons the
     * previous widget query. The account id comes from the guid when it parses as a Long, else
     * from the current account, and this throws if there is no current account.
     */
    private val widgets = widgetsTime
        .combine(filters) { t, f -> f to t }
        .flatMapLatest { (filterList, t) ->
            val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
                ?: accountProvider.getCurrentAccount()!!.id
            val selectedFilter = filterList.firstOrNull(FilterItem::isSelected)
                ?: SummaryData2.defaultFilters.first()
            entityDao.kubernetesSummaryWidgets(accountId, t, selectedFilter, guid)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(stateFlowStopTimeout()),
            initialValue = emptyList()
        )

    /**
     * transformLatest drops the previous summary load on each refresh or time change and queries
     * the time emitted with it.
     */
    private val summaryState: StateFlow<SummaryData2> = widgetsTime
        .transformLatest { t ->
            val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
                ?: accountProvider.getCurrentAccount()!!.id
            val selectedFilter = filters.value.firstOrNull(FilterItem::isSelected)
                ?: SummaryData2.defaultFilters.first()
            // Each Result becomes a SummaryData2. An error without a message gets "no data", so
            // uiState's non-empty errorMessage check still takes the error branch. A success is
            // cast to SummaryData2.
            emitAll(
                entityDao.kubernetesSummaryForApm(accountId, guid, t)
                    .asResult()
                    .map { result ->
                        when (result) {
                            is Result.Error -> SummaryData2(errorMessage = result.exception?.message ?: "no data")
                            Result.Loading -> SummaryData2()
                            is Result.Success<*> -> result.data as SummaryData2
                        }
                    }
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(stateFlowStopTimeout()),
            initialValue = SummaryData2()
        )

    /**
     * Pairs widgets with the refresh signal so this stream also waits for the first refresh; only
     * the widget list is kept.
     */
    private val uiStateWithWidgets = refreshTrigger.combine(widgets) { _, widgets -> widgets }

    /**
     * Widgets come from the widget query, while title, clusters and error come from the summary;
     * time is read from the field that widgetsTime last set.
     */
    private val uiStateCombined = uiStateWithWidgets.combine(summaryState) { widgets, summary ->
        SummaryData2(
            title = summary.title,
            widgets = widgets,
            clusters = summary.clusters,
            time = time,
            errorMessage = summary.errorMessage
        )
    }

    /**
     * The error text decides the screen: non-empty text gives an error state whose retry calls
     * refresh(), otherwise the data state is used. Example: summary error "timeout" gives ERROR,
     * while summary title "" keeps the previous entityName.
     */
    val uiState = uiStateCombined
        .mapLatest { summary ->
            if (!summary.errorMessage.isNullOrEmpty()) {
                NoDataFilterState(
                    title = entityName,
                    guid = guid,
                    currentTime = time,
                    nrqlFunctionChartFilters = filters.value,
                    retry = { refresh() },
                    errorMessage = summary.errorMessage,
                    state = LoadingScreenState.ERROR
                )
            } else {
                entityName = summary.title.ifEmpty {
                    entityName
                }
                DataLoadedSummaryState(
                    title = entityName,
                    guid = guid,
                    currentTime = time,
                    nrqlFunctionChartFilters = filters.value,
                    summaryData = summary
                )
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(stateFlowStopTimeout()),
            initialValue = initialUiState
        )

    /**
     * platformState gets the latest picked time, and the account id here is the current user's
     * account, not the one parsed from the guid.
     */
    suspend fun getShareIntent() = shareLinkProvider.buildShareIntent {
        val accountId = accountProvider.getCurrentUserAndAccountId().accountId
        main(
            "kubernetes-cluster-explorer.application",
            mapOf(
                "entityGuid" to guid,
                "selectedCluster" to "all"
            )
        )
        launcher(
            "nr1-core.launcher",
            mapOf("selectedInstance" to "all")
        )
        platformState(
            "(domain IN ('APM', 'EXT') AND type IN ('APPLICATION', 'SERVICE'))",
            time,
            accountId
        )
        privatePlatformState(true)
    }

    fun selectFilter(item: FilterItem) {
        AnalyticsEvents2.recordEventWithAttributes(
            AnalyticsEvents.chartFunctionChanged,
            mapOf(
                "chartFunction" to item.label,
                "screen" to "Kubernetes Overview"
            )
        )
        // Sets isSelected only where the key matches. For example, [A selected, B] with B picked
        // becomes [A unselected, B selected]. A key not in the list leaves none selected, so the
        // widget load falls back to the first default filter.
        filters.update {
            filters.value.map { thisItem -> thisItem.copy(isSelected = thisItem.key == item.key) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    /**
     * Each emission restarts the widget and summary loads, even though the value is always Unit.
     */
    fun refresh() {
        viewModelScope.launch { refreshTrigger.emit(Unit) }
    }

    /**
     * Runs after every property above is initialised, so the first refresh lands in
     * refreshTrigger's replay buffer, ready for the first collector.
     */
    init {
        AnalyticsEvents2.recordEvent(AnalyticsEvents.detailKubernetesSummaryView)
        refresh()
    }
}
