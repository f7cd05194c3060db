/*
 * Backs a workload detail screen. It reads the workload guid and an optional time range from saved
 * state. A refresh trigger, the alerting-only toggle and the debounced search text combine into
 * NRQL filters, and each new filter list restarts the workload query through flatMapLatest. Each
 * query result becomes a loading, error, empty or loaded UI state in uiState. Refreshes, retries
 * and successful favorite toggles re-emit the shared trigger, and init fires the first trigger and
 * then looks up the owning teams.
 */
package com.newrelic.feature.workload

import androidx.compose.runtime.mutableStateOf
import tracking.AnalyticsTracker
import analytics.AnalyticsEvents
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.NRTimeFactory
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.inline.Result
import com.newrelic.core.ext.inline.asResult
import com.newrelic.core.ext.stateFlowStopTimeout
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.domain.entity.dao.WorkloadDao
import com.newrelic.domain.entity.dao.getWorkloadResults
import com.newrelic.domain.entity.ui.model.workload.Workload
import com.newrelic.feature.timepicker.EntityTimeStore
import entity.EntityItem
import app.features.ProductFeatures
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.util.buildQueryHeaders
import app.workload.ui.DataLoadedWorkloadState
import app.workload.ui.NoDataWorkloadState

/**
 * The opt-in is needed because flatMapLatest and mapLatest are experimental coroutine APIs and
 * debounce is a flow preview API.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class WorkloadViewModel(
    handle: SavedStateHandle,
    private val accountProvider: AccountProvider,
    private val workloadDao: WorkloadDao,
    timeStore: EntityTimeStore,
    private val favoritesManager: FavoritesManager,
    private val shareLinkProvider: ShareLinkProvider,
    private val workloadRepository: EntityDAOImpl,
) : ViewModel() {
    /**
     * checkNotNull throws IllegalStateException when "guid_arg" is missing, so the view model
     * cannot be built without a guid.
     */
    private val workloadGuid: String = checkNotNull(handle.get<String>("guid_arg"))
    /**
     * Starts as "Workload" and keeps the last entity name seen, so a later result without an
     * entity does not blank the title.
     */
    private var title: String = "Workload"
    private var owningTeams: List<String>? = null
    /**
     * A non-empty "time_arg" is parsed and also written into the time store. A missing or empty
     * argument falls back to the store's current time. The value is fixed once, at construction.
     */
    private val timeRange: NRTime =
        handle.get<String>("time_arg")
            ?.takeIf { it.isNotEmpty() }
            ?.let { NRTimeFactory.fromJsonOrDefault(it) }
            ?.also { timeStore.updateTime(it) }
            ?: timeStore.currentTime()

    private val alertingOnly = MutableStateFlow(false)
    private val searchText: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Keeps the last trigger for a late subscriber: the first refresh (from init) is emitted
     * before the screen collects, and combine below waits for every source to emit once.
     */
    private val refreshTrigger = MutableSharedFlow<Unit>(replay = 1)

    /**
     * combine emits only after both the trigger and the toggle have emitted once. After that,
     * every trigger emission rebuilds the filter list, even an unchanged one, so a refresh reaches
     * flatMapLatest and reruns the query.
     */
    private val results = combine(refreshTrigger, alertingOnly) { _, isAlertingOnly ->
        if (isAlertingOnly) {
            // With the toggle on, only entities whose alertSeverity is CRITICAL or WARNING are
            // kept.
            listOf(
                NrqlFilter(
                    FilterAttribute("alertSeverity"),
                    NrqlFilter.Operator.IN,
                    listOf("CRITICAL", "WARNING"),
                ),
            )
        } else {
            // An empty list means the query runs unfiltered.
            emptyList()
        }
    }
        .combine(searchText.debounce(300L)) { filters, text ->
            // A search term matches the name, the id or the domain id
            if (text.isNotEmpty()) {
                // The search filters come first and any alerting filter follows them. The id and
                // domainId filters carry the OR verb. For example, typing "db" quickly followed by
                // "dbx" within 300 ms yields one query for "dbx".
                listOf(
                    NrqlFilter(FilterAttribute("name"), NrqlFilter.Operator.CONTAINS, listOf(text)),
                    NrqlFilter(
                        FilterAttribute("id"),
                        NrqlFilter.Operator.EQUALS,
                        listOf(text),
                        NrqlFilter.FilterVerb.OR,
                    ),
                    NrqlFilter(
                        FilterAttribute("domainId"),
                        NrqlFilter.Operator.EQUALS,
                        listOf(text),
                        NrqlFilter.FilterVerb.OR,
                    ),
                ) + filters
            } else {
                // An empty search text leaves the alerting filters as they are.
                filters
            }
        }
        .flatMapLatest { filters ->
            workloadDao.getWorkloadResults(workloadGuid, filters, ProductFeatures.WORKLOADS).asResult().map { result ->
                when (result) {
                    is Result.Loading -> Workload(errorMessage = "loading")
                    is Result.Error -> Workload(errorMessage = result.exception?.message ?: "Unable to load workload")
                    is Result.Success<*> -> result.data as Workload
                }
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(stateFlowStopTimeout()),
            Workload(errorMessage = "loading"),
        )

    /**
     * Also combining the trigger means a refresh re-emits the current workload at once. The state
     * is then rebuilt with the current toggle and search values while the new query runs.
     */
    val uiState = combine(refreshTrigger, results) { _, workload -> workload }
        .mapLatest { workload ->
            title = workload.entity?.name ?: title
            val errorMessage = workload.errorMessage
            // Any non-empty errorMessage ends in one of the two no-data states below, so the
            // loaded state is reached only without one.
            if (!errorMessage.isNullOrEmpty()) {
                // Only the "loading" marker counts as still loading, not as a failure.
                if (errorMessage == "loading") {
                    // The "loading" marker comes from the Result.Loading mapping and from the
                    // results initial value.
                    return@mapLatest NoDataWorkloadState(
                        title,
                        workloadGuid,
                        timeRange,
                        alertingOnly.value,
                        searchText.value,
                        { viewModelScope.launch { refreshTrigger.emit(Unit) } },
                        null,
                        state = LoadingScreenState.LOADING,
                    )
                }
                // Every other message is treated as a failure. The retry lambda re-emits the
                // trigger, which restarts the query.
                return@mapLatest NoDataWorkloadState(
                    title,
                    workloadGuid,
                    timeRange,
                    alertingOnly.value,
                    searchText.value,
                    { viewModelScope.launch { refreshTrigger.emit(Unit) } },
                    null,
                    state = LoadingScreenState.ERROR,
                )
            }
            // For example, with the toggle on and a search for "db", the first message is chosen.
            // With neither set, the last one is chosen.
            if (workload.relatedEntities.isEmpty() && workload.errorMessage.isNullOrEmpty()) {
                val message = if (alertingOnly.value && searchText.value.isNotEmpty()) {
                    "No alerting entities found with ${searchText.value} in name, id, or domain. \nTry removing any applied filters"
                } else if (searchText.value.isNotEmpty()) {
                    "No entities found with ${searchText.value} in name, id, or domain.\nTry clearing the search text."
                } else if (alertingOnly.value) {
                    "No alerting entities found"
                } else {
                    "No entities found for this workload"
                }
                return@mapLatest NoDataWorkloadState(
                    title,
                    workloadGuid,
                    timeRange,
                    alertingOnly.value,
                    searchText.value,
                    { viewModelScope.launch { refreshTrigger.emit(Unit) } },
                    emptyResultsMessageString = message,
                    state = LoadingScreenState.EMPTY,
                )
            }
            // Reached only when the result has no error and at least one related entity.
            DataLoadedWorkloadState(
                title,
                workloadGuid,
                timeRange,
                alertingOnly.value,
                searchText.value,
                workload,
            )
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(stateFlowStopTimeout()),
            getInitialUiState(),
        )

    /**
     * Init runs after all property initializers above it, so both flows exist before the first
     * trigger is sent.
     */
    init {
        // Records the detail view once per view model instance.
        AnalyticsTracker.track(AnalyticsEvents.WORKLOADS_DETAIL_VIEW)
        // The replayed trigger reaches late subscribers. The team lookup runs after it, in the
        // same coroutine.
        viewModelScope.launch {
            refreshTrigger.emit(Unit)
            getOwningTeams()
        }
    }

    /**
     * Looks up the teams related to this workload and stores them only on success. A failure
     * leaves owningTeams null, and nothing retries the lookup.
     */
    private suspend fun getOwningTeams() {
        val teams = workloadRepository.getRelatedTeamEntity(
            workloadGuid,
            buildQueryHeaders(
                ProductFeatures.TEAMS,
                QuerySource.Feature.WORKLOADS_DETAIL,
            ),
        )
        teams.onSuccess { owningTeams = it }
    }

    /**
     * The owning teams' guids once their lookup has succeeded, null before.
     */
    val teams: List<String>? get() = owningTeams

    /**
     * The teams the screen lists for the user to pick one; empty while no list is shown.
     */
    val shownTeams = mutableStateOf<List<String>>(emptyList())

    /**
     * Replaces the whole list the screen shows for picking a team.
     */
    fun showTeams(teams: List<String>) {
        shownTeams.value = teams
    }

    /**
     * A link to this workload's detail, as the web UI opens it (the link parser reads the same
     * "workloads.detail" screen and entity guid back).
     */
    suspend fun getShareIntent() = shareLinkProvider.buildShareIntent {
        val accountId = accountProvider.getCurrentUserAndAccountId().accountId
        main("workloads.detail", mapOf("entityGuid" to workloadGuid))
        launcher("nr1-core.launcher")
        platformState(accountId = accountId)
        privatePlatformState(true)
    }

    /**
     * Builds the loading state used before any result arrives, with the same retry lambda as the
     * other no-data states.
     */
    fun getInitialUiState(): NoDataWorkloadState {
        return NoDataWorkloadState(
            title,
            workloadGuid,
            timeRange,
            alertingOnly.value,
            searchText.value,
            { viewModelScope.launch { refreshTrigger.emit(Unit) } },
            null,
            state = LoadingScreenState.LOADING,
        )
    }

    /**
     * The emission restarts the query through both combines.
     */
    fun refresh() {
        viewModelScope.launch {
            refreshTrigger.emit(Unit)
        }
    }

    /**
     * Setting the value is immediate. The query only follows once the text has been stable for 300
     * ms.
     */
    fun onSearchTextChange(text: String) {
        viewModelScope.launch {
            searchText.value = text
        }
    }

    /**
     * The on or off event is tracked before the toggle changes, and the change restarts the query
     * with or without the severity filter.
     */
    fun onOnlyAlertingSelected(isAlertingOnly: Boolean) {
        viewModelScope.launch {
            AnalyticsTracker.trackWithAttributes(
                AnalyticsEvents.WORKLOADS_ONLY_ALERTING,
                mapOf("status" to if (isAlertingOnly) "on" else "off"),
            )
            alertingOnly.value = isAlertingOnly
        }
    }

    /**
     * Toggles the favorite for the entity using the current token and account details. Without a
     * token it returns and nothing happens.
     */
    fun onFavoritedSelected(entity: EntityItem) {
        viewModelScope.launch {
            val token = accountProvider.getCurrentToken() ?: return@launch
            val currentUserAndAccountId = accountProvider.getCurrentUserAndAccountId()
            val toggled = favoritesManager.toggleFavorite(
                entity.guid,
                ProductFeatures.EXPLORER,
                token.access_token,
                token.tokenType.name,
                currentUserAndAccountId.userId,
                currentUserAndAccountId.accountId,
                currentUserAndAccountId.environment.isStaging,
                currentUserAndAccountId.regionCode,
            )
            // Reload so the favorite state is shown
            if (toggled) {
                // A reload follows only when the toggle reports success.
                refreshTrigger.emit(Unit)
            }
        }
    }

    /**
     * Cancelling the scope stops the launched coroutines and the stateIn collections tied to it.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
