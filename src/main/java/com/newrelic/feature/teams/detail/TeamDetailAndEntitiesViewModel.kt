/*
 * Backs a team detail screen with two tabs: the team's detail record, loaded once, and a filtered
 * list of the team's related entities. The entity list comes from one reactive pipeline. It
 * combines the refresh trigger, the only-alerting toggle and the debounced search text into a list
 * of NRQL filters, queries the workload DAO with them, and maps each result to a loading, empty,
 * error or loaded screen state. Retry, refresh, favorite toggling and init all push into the same
 * shared trigger, so each one re-runs that pipeline.
 */
package com.newrelic.feature.teams.detail

import app.analytics.AnalyticsEvents2
import analytics.AnalyticsEvents
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.inline.Result
import com.newrelic.core.ext.inline.asResult
import com.newrelic.core.ext.stateFlowStopTimeout
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.domain.entity.dao.WorkloadDao
import com.newrelic.domain.entity.ui.model.workload.Workload
import com.newrelic.feature.timepicker.EntityTimeStore
import entity.EntityItem
import app.features.ProductFeatures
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
import androidx.compose.runtime.MutableState
import app.teams.DataLoaded
import app.teams.DataLoadedState
import app.teams.TeamDetailState
import com.newrelic.domain.entity.ui.model.TeamDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import teams.DefaultTeamUiState
import app.teams.NoDataState
import app.teams.TeamsTabState

class TeamDetailAndEntitiesViewModel(
    handle: SavedStateHandle,
    val accountProvider: AccountProvider,
    val workloadDao: WorkloadDao,
    timeStore: EntityTimeStore,
    val favoritesManager: FavoritesManager,
    val shareLinkProvider: ShareLinkProvider,
) : ViewModel() {

    /**
     * The guid must be present in the saved state; checkNotNull throws IllegalStateException while
     * the ViewModel is being built if it is missing.
     */
    val guid: String = checkNotNull(handle.get<String>("guid_arg"))

    val teamUiState: MutableState<TeamDetailState> by lazy {
        AnalyticsEvents2.recordEvent(AnalyticsEvents.TEAMS_DETAIL)
        // The team's detail loads once; it is written on Main after this initializer returned.
        viewModelScope.launch(Dispatchers.IO) {
            // Only success writes the state; on failure the screen keeps DefaultTeamUiState.
            workloadDao.getTeamDetail(guid).onSuccess { detail ->
                withContext(Dispatchers.Main) {
                    teamUiState.value = DataLoaded(detail as TeamDetail)
                }
            }
        }
        // neverEqualPolicy makes every assignment notify Compose, even when the new value equals
        // the old one.
        mutableStateOf<TeamDetailState>(DefaultTeamUiState, neverEqualPolicy())
    }

    /**
     * Starts as "Team" and is overwritten by the entity's name whenever a workload carries one; a
     * workload without an entity keeps the last known name.
     */
    var teamName: String = "Team"
    /**
     * Read once at construction, so every state built later carries this same time.
     */
    val nrTime: NRTime = timeStore.currentTime()
    // Filter state
    val _onlyAlerting = MutableStateFlow(false)
    val _searchText = MutableStateFlow("")
    /**
     * Keeps the last trigger for a late subscriber: combine waits for every source to emit once,
     * and the first refresh (from init) is emitted before the screen collects.
     */
    val _refreshTrigger = MutableSharedFlow<Unit>(replay = 1)

    /**
     * Tab 0 is "Entities" and tab 1 is "Details"; the screen opens on Entities.
     */
    val tabState by lazy {
        mutableStateOf(
            TeamsTabState(
                titles = listOf("Entities", "Details"),
                currentIndex = 0
            ),
            neverEqualPolicy()
        )
    }

    // Create filters flow
    private val filtersFlow = combine(_refreshTrigger, _onlyAlerting) { _, onlyAlerting ->
        if (onlyAlerting) {
            // With only-alerting on, the query keeps entities whose alertSeverity is CRITICAL or
            // WARNING; with it off, the filter list is empty.
            val item = NrqlFilter(
                FilterAttribute("alertSeverity"),
                operator = NrqlFilter.Operator.IN,
                listOf("CRITICAL", "WARNING")
            )
            listOf(item)
        } else emptyList()
    }

    /**
     * The 300 ms debounce means typing "abc" quickly sends one query for "abc" after the pause,
     * not three queries.
     */
    private val filteredData = filtersFlow.combine(_searchText.debounce(300)) { filters, search ->
        if (search.isNotEmpty()) {
            // The search text becomes three filters: name CONTAINS the text, or id EQUALS it, or
            // domainId EQUALS it. For example, "db" with only-alerting on yields four filters:
            // severity, name, id and domainId.
            val nameFilter = NrqlFilter(
                FilterAttribute("name"),
                operator = NrqlFilter.Operator.CONTAINS,
                listOf(search)
            )
            val idFilter = NrqlFilter(
                FilterAttribute("id"),
                operator = NrqlFilter.Operator.EQUALS,
                listOf(search),
                joinedByVerb = NrqlFilter.FilterVerb.OR
            )
            val domainFilter = NrqlFilter(
                FilterAttribute("domainId"),
                operator = NrqlFilter.Operator.EQUALS,
                listOf(search),
                joinedByVerb = NrqlFilter.FilterVerb.OR
            )
            filters + listOf(nameFilter, idFilter, domainFilter)
        } else filters
    }.flatMapLatest { filters ->
        workloadDao.getTeamRelatedEntities(
            guid,
            filters,
            ProductFeatures.WORKLOADS
        ).asResult().map { result ->
            when (result) {
                is Result.Loading -> Workload(errorMessage = "loading")
                is Result.Error -> Workload(errorMessage = result.exception?.message ?: "Unable to load workload")
                is Result.Success<*> -> result.data as Workload
            }
        }
    }

    // "loading" as the error message marks a workload that has not arrived yet
    private val _uiState = filteredData.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(stateFlowStopTimeout()),
        Workload(errorMessage = "loading")
    )

    /**
     * Combining with the trigger again re-maps the latest workload on each refresh, even if the
     * query has not emitted anything new. mapLatest drops a mapping that is still in progress when
     * newer data arrives.
     */
    val uiState = combine(_refreshTrigger, _uiState) { _, workload -> workload }.mapLatest { data ->
        teamName = data.entity?.name ?: teamName
        if (data.errorMessage.isNullOrEmpty()) {
            if (data.relatedEntities.isEmpty() && data.errorMessage.isNullOrEmpty()){
                // The empty message follows the active filters. With only-alerting on and search
                // "db", the user sees the alerting-and-search message; with neither filter, the
                // workload-wide message.
                val emptyMessage = if (_onlyAlerting.value && _searchText.value.isNotEmpty()) {
                    "No alerting entities found with ${_searchText.value} in name, id, or domain. \nTry removing any applied filters"
                } else if (_searchText.value.isNotEmpty()) {
                    "No entities found with ${_searchText.value} in name, id, or domain.\nTry clearing the search text."
                } else if (_onlyAlerting.value) {
                    "No alerting entities found"
                } else {
                    "No entities found for this workload"
                }
                NoDataState(
                    title = teamName,
                    guid = guid,
                    currentTime = nrTime,
                    showOnlyAlerting = _onlyAlerting.value,
                    searchText = _searchText.value,
                    retry = { viewModelScope.launch { _refreshTrigger.emit(Unit) } },
                    emptyResultsMessageString = emptyMessage,
                    state = LoadingScreenState.EMPTY
                )
            } else {
                DataLoadedState(
                    title = teamName,
                    guid = guid,
                    currentTime = nrTime,
                    showOnlyAlerting = _onlyAlerting.value,
                    searchText = _searchText.value,
                    data = data
                )
            }
        } else {
            // The match is exact and case-sensitive, so only the "loading" marker shows a spinner;
            // any other message, including the default failure text, shows the error state.
            if (data.errorMessage.equals("loading", ignoreCase = false)) {
                NoDataState(
                    title = teamName,
                    guid = guid,
                    currentTime = nrTime,
                    showOnlyAlerting = _onlyAlerting.value,
                    searchText = _searchText.value,
                    retry = { viewModelScope.launch { _refreshTrigger.emit(Unit) } },
                    state = LoadingScreenState.LOADING
                )
            } else {
                NoDataState(
                    title = teamName,
                    guid = guid,
                    currentTime = nrTime,
                    showOnlyAlerting = _onlyAlerting.value,
                    searchText = _searchText.value,
                    retry = { viewModelScope.launch { _refreshTrigger.emit(Unit) } },
                    state = LoadingScreenState.ERROR
                )
            }

        }
    }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(stateFlowStopTimeout()),
            getInitialUiState()
        )

    /**
     * Used as the stateIn initial value while the class is still being constructed, so the title
     * is the default "Team" at that point.
     */
    fun getInitialUiState(): NoDataState {
        return NoDataState(
            title = teamName,
            guid = guid,
            currentTime = nrTime,
            showOnlyAlerting = _onlyAlerting.value,
            searchText = _searchText.value,
            retry = { viewModelScope.launch { _refreshTrigger.emit(Unit) } },
            state = LoadingScreenState.LOADING
        )
    }

    /**
     * emit is a suspending call, so it runs in a coroutine; every collector of the trigger
     * re-evaluates its combine.
     */
    fun refresh() {
        viewModelScope.launch {
            _refreshTrigger.emit(Unit)
        }
    }

    fun onSearchTextChange(text: String) {
        viewModelScope.launch {
            // A new value flows through the 300 ms debounce before it changes the query.
            _searchText.value = text
        }
    }

    fun onOnlyAlertingSelected(onlyAlerting: Boolean) {
        viewModelScope.launch {
            // The analytics attribute records the new toggle position as "on" or "off".
            AnalyticsEvents2.recordEventWithAttributes(
                AnalyticsEvents.TEAMS_DETAIL_ONLY_ALERTING_TOGGLED,
                mapOf("status" to if (onlyAlerting) "on" else "off")
            )
            // Changing the toggle recombines the filters, which restarts the entity query through
            // flatMapLatest.
            _onlyAlerting.value = onlyAlerting
        }
    }

    fun onSwitchTab(index: Int) {
        viewModelScope.launch {
            // Builds a new state that keeps the titles; with neverEqualPolicy, even reselecting
            // the current tab notifies observers.
            tabState.value = TeamsTabState(
                titles = tabState.value.titles,
                currentIndex = index
            )
        }
    }

    fun onFavoritedSelected(entity: EntityItem) {
        viewModelScope.launch {
            // Without a current token, nothing is toggled and no refresh happens.
            val token = accountProvider.getCurrentToken() ?: return@launch
            val currentUserAndAccountId = accountProvider.getCurrentUserAndAccountId()
            // The user id, account id, environment and region are all passed through from the
            // current account.
            val toggled = favoritesManager.toggleFavorite(
                entity.guid,
                ProductFeatures.TEAMS,
                token.access_token,
                token.tokenType.name,
                currentUserAndAccountId.userId,
                currentUserAndAccountId.accountId,
                currentUserAndAccountId.environment.isStaging,
                currentUserAndAccountId.regionCode
            )
            // Reload the entities so the favorite state is shown
            if (toggled) {
                // Refreshes only when toggleFavorite returns true; a false result leaves the list
                // as it is.
                _refreshTrigger.emit(Unit)
            }
        }
    }

    /**
     * The account id is read inside the builder block, each time an intent is built.
     */
    suspend fun getShareIntent() = shareLinkProvider.buildShareIntent {
        val accountId = accountProvider.getCurrentUserAndAccountId().accountId
        // The link opens the team summary for this guid with an empty teamFilters value.
        main("teams.summary", mapOf("entityGuid" to guid, "teamFilters" to ""))
        launcher("nr1-core.launcher")
        platformState(accountId = accountId)
        privatePlatformState(true)
    }

    init {
        viewModelScope.launch {
            // Supplies the first trigger value; until the trigger has emitted once, filtersFlow
            // never emits and the screen stays on the initial loading state.
            _refreshTrigger.emit(Unit)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels every coroutine launched here, including pending emits and the detail load.
        viewModelScope.cancel()
    }
}
