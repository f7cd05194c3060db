/*
 * Drives a two-tab dashboard list screen, favourites and all dashboards, where each tab keeps its
 * own TabState holding a list, paging cursor, load flags, a running job and a UI state. loadData
 * is the single load path: it cancels the tab's job, asks shouldShowTab whether to skip,
 * dispatches to fetchFavorites or fetchAllDashboards, then publishes ShowDataState unless a fetch
 * left ErrorState. Favourite toggles change both tabs first and roll back on failure, and
 * isFavoriteUpdatePending forces the next favourites load to refetch. Account scope, sort option
 * and search text all feed the fetches, and a scope change reloads both tabs.
 */
package com.pribeto.feature.dashboard.list.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.reporting.ReportingPair
import app.tab.TabState
import tabstate.UiState
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.domain.teams.GetRelationshipIdsUseCaseImpl
import com.pribeto.basemodels.favorite.Entity
import com.pribeto.domain.dashboard.usecase.GetDashboardEntitiesListUseCase
import com.pribeto.domain.entity.dashboard.GetDashboardFavoritesDetailsUseCase
import com.pribeto.domain.entity.favorites.FavoriteEntityUseCase
import com.pribeto.domain.link.usecase.GetShareDetailHurlStateUseCase
import com.pribeto.domainfeatureflag.usecase.GetNewDashboardEnabledUseCase
import prefs.store.PreferencesStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * addFavoriteRepository and removeFavoriteRepository share a type and are chosen by
 * onFavoriteClicked from the requested direction; oldDashboardNavigator is only used to save a
 * flag in switchToOldDashboard.
 */
class NrpDashboardListViewModel(
    private val relationshipRepository: GetRelationshipIdsUseCaseImpl,
    private val preferencesProvider: PreferencesStore,
    private val fetchEntitiesUseCase: GetDashboardEntitiesListUseCase,
    private val dashboardRepository: GetDashboardFavoritesDetailsUseCase,
    private val addFavoriteRepository: FavoriteEntityUseCase,
    private val removeFavoriteRepository: FavoriteEntityUseCase,
    private val shareLinkUseCase: GetShareDetailHurlStateUseCase,
    private val oldDashboardNavigator: PreferencesStore,
    private val featureFlagUseCase: GetNewDashboardEnabledUseCase,
    private val accountProvider: AccountProvider,
    private val analyticsTracker: ReportingPair,
    private val favoritesManager: FavoritesManager
) : ViewModel() {

    /**
     * Null until featureFlagUseCase answers in init; the analytics event is sent only once a value
     * is present.
     */
    val featureFlagState = mutableStateOf<Boolean?>(null)
    /**
     * Decides which TabState loadData and getCurrentTabState work on; resetTab points it at the
     * other tab for one loadData call.
     */
    val selectedTabState = mutableStateOf(DashboardTab.FAVOURITES)
    val relationshipIdsState = mutableStateOf<List<String>?>(null)
    val relationshipErrorState = mutableStateOf(false)
    var sortOption = SortOption.A_TO_Z
    /**
     * Shared busy flag: getRelationshipIds and getShareLink both set and clear it, so it reads
     * true while either request runs.
     */
    val relationshipLoadingState = mutableStateOf(false)
    val shareLinkState = mutableStateOf<String?>(null)
    val shareLinkErrorState = mutableStateOf(false)
    var isFavoriteLoading: Boolean = false
    /**
     * One TabState per DashboardTab entry, so the !! lookups below always find a value.
     */
    val tabStates = DashboardTab.entries.associateWith { TabState() }
    /**
     * Only the string half reaches buildNrqlQuery, where an empty string adds no condition.
     */
    private val searchQueryFlow = MutableStateFlow("" to 0)
    val searchQuery: StateFlow<Pair<String, Int>> = searchQueryFlow
    /**
     * Set when a favourite toggle starts; while true, shouldShowTab and fetchFavorites refetch
     * favourites instead of reusing the list. Cleared after a successful favourites fetch or a
     * failed toggle.
     */
    var isFavoriteUpdatePending = false
    // Derived state flows from AccountProvider
    val crossAccountStateFlow: StateFlow<Boolean> = accountProvider.isCrossAccountState()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    companion object {
        // Page size for each all-dashboards request.
        private const val ALL_DASHBOARDS_FETCH_LIMIT = 10
    }

    init {
        // Observe the teams-enabled preference
        viewModelScope.launch {
            // Collected with an empty body, so the stream stays subscribed for the view model's
            // life without using its values.
            preferencesProvider.isTeamsEnabled().collect { _ -> }
        }
        viewModelScope.launch {
            // collectLatest cancels a previous body still running when a new scope arrives; each
            // body empties and reloads the current tab, then resetTab reloads the other one.
            accountProvider.isCrossAccountState()
                .drop(1) // Skip initial emission; data is loaded at the end of init
                .collectLatest { _ ->
                    val tabState = getCurrentTabState()
                    // Refresh dashboard data when cross-account state changes
                    tabState.dataFetchJob?.cancel()
                    // Clearing the cursor and last-page flag makes the reload start from the first
                    // page.
                    tabState.nextPageCursor = ""
                    tabState.isLastPage = false
                    tabState.dashboardList.clear()
                    // Needed because shouldShowTab skips a refresh while the tab is in
                    // ShowDataState, so without it loadData would keep the old list.
                    tabState.uiState.value = UiState.LoadingState
                    loadData(isRefresh = true)
                    resetTab()
                }
        }
        // Load feature flag state
        viewModelScope.launch {
            featureFlagState.value = featureFlagUseCase.invoke()
            featureFlagState.value?.let { isOn ->
                analyticsTracker.eventTracker.trackEvent(
                    WorkflowNames.NRP_DASHBOARD,
                    EventNames.DASHBOARD_V2_TOGGLE_VISIBILITY,
                    mapOf(
                        "currentScreen" to "Dashboard List",
                        "itemName" to "featureFlag",
                        "isOn" to isOn,
                        "typeOfEvent" to "viewEvent"
                    )
                )
            }
        }
        viewModelScope.launch {
            // Empty body: keeps the favourite-change stream subscribed without acting on its
            // values.
            favoritesManager.getFavoriteChanges().collect { _ -> }
        }

        // Runs after the collectors are launched and loads the default favourites tab.
        loadData(isRefresh = true)
    }

    // What the list screen reads and calls.
    val currentTab get() = selectedTabState
    val currentSortOption get() = sortOption
    val isLoading get() = relationshipLoadingState
    val appliedFilters get() = searchQuery
    val isAllAccountsScope get() = crossAccountStateFlow
    val isLongPressMenuEnabled = true
    val pendingEntities = mutableStateOf<List<Entity>>(emptyList())
    val hasPendingNavigation = mutableStateOf(false)
    val toastMessage = mutableStateOf("")
    val showToast = mutableStateOf(false)

    fun currentTabState(): TabState = getCurrentTabState()

    /**
     * A plain refresh: if the tab already shows data (for ALL, a non-empty list) shouldShowTab
     * skips the fetch, so switching back shows the kept list.
     */
    fun selectTab(tab: DashboardTab) {
        selectedTabState.value = tab
        loadData(isRefresh = true)
    }

    fun setCurrentSortOption(option: SortOption) {
        sortOption = option
        // forceRefresh passes every skip rule and shows the refreshing indicator instead of
        // LoadingState.
        loadData(forceRefresh = true)
    }

    fun applyFilters(filters: Pair<String, Int>) {
        searchQueryFlow.value = filters
        // As on an account-scope change: LoadingState first, so the reload replaces the list with the filtered answer.
        currentTabState().uiState.value = UiState.LoadingState
        // forceRefresh wins in loadData's indicator choice, and both fetch paths start over from
        // an empty list.
        loadData(isRefresh = true, forceRefresh = true)
    }

    /**
     * With no flags, ALL fetches from nextPageCursor; FAVOURITES is skipped unless a favourite
     * update is pending or the tab is in error.
     */
    fun loadNextPage() = loadData()

    fun retry() = loadData(forceRefresh = true)

    fun toggleFavorite(entity: Entity, isFavorite: Boolean) = onFavoriteClicked(entity.guid, isFavorite)

    fun shareEntity(entity: Entity) = getShareLink(entity.guid)

    /** The long-press menu's open: the route hands the entity on and clears the flag. */
    fun onEntityClick(entity: Entity) {
        pendingEntities.value = listOf(entity)
        hasPendingNavigation.value = true
    }

    fun getCurrentTabState(): TabState = tabStates[selectedTabState.value]!!

    fun loadData(isRefresh: Boolean = false, forceRefresh: Boolean = false) {
        val tab = selectedTabState.value
        val tabState = tabStates[tab]!!
        // Only the newest job per tab may write that tab's state; the two tabs load independently.
        tabState.dataFetchJob?.cancel()
        tabState.dataFetchJob = viewModelScope.launch {
            try {
                // Check if this data matches what user expects to see
                if (shouldShowTab(tab, tabState, isRefresh, forceRefresh)) return@launch
                // An old error gives way to LoadingState so this fetch, not the earlier failure,
                // decides the final state.
                if (tabState.uiState.value is UiState.ErrorState) tabState.uiState.value = UiState.LoadingState

                // Exactly one indicator is set: forceRefresh over isRefresh, and a call with
                // neither counts as a load-more.
                when {
                    forceRefresh -> tabState.isRefreshing.value = true
                    isRefresh -> tabState.uiState.value = UiState.LoadingState
                    else -> tabState.isLoadingMore.value = true
                }

                when (tab) {
                    DashboardTab.FAVOURITES -> fetchFavorites(tabState, isRefresh, forceRefresh)
                    // Either refresh flag makes ALL start from a null cursor.
                    DashboardTab.ALL -> fetchAllDashboards(tabState, isRefresh || forceRefresh)
                }
                tabState.isRefreshing.value = false
                tabState.isLoadingMore.value = false

                // The fetch functions signal failure by setting ErrorState themselves instead of
                // throwing.
                if (tabState.uiState.value !is UiState.ErrorState) {
                    tabState.uiState.value = UiState.ShowDataState(tabState.dashboardList)
                }
            } catch (e: Exception) {
                tabState.isRefreshing.value = false
                tabState.isLoadingMore.value = false
                // The indicators are cleared before rethrowing, so a cancelled load leaves no
                // spinner on.
                if (e is CancellationException) throw e
                tabState.uiState.value = UiState.ErrorState("Something went wrong. Please try again.")
            }
        }
    }

    /**
     * The returned Result sets exactly one of ids or error, and the shared loading flag is cleared
     * on both paths.
     */
    fun getRelationshipIds(entityId: String) {
        viewModelScope.launch {
            relationshipLoadingState.value = true

            relationshipRepository.invoke(entityId, emptyMap())
                .onSuccess {
                    relationshipLoadingState.value = false
                    relationshipIdsState.value = it
                    relationshipErrorState.value = false
                }.onFailure {
                    relationshipLoadingState.value = false
                    relationshipIdsState.value = null
                    relationshipErrorState.value = true
                }
        }
    }

    /**
     * The old link and error are cleared first, so the screen never pairs a new request with a
     * stale link.
     */
    fun getShareLink(entityGuid: String) {
        viewModelScope.launch {
            relationshipLoadingState.value = true
            shareLinkErrorState.value = false
            shareLinkState.value = null

            shareLinkUseCase.invoke(entityGuid)
                .onSuccess {
                    relationshipLoadingState.value = false
                    shareLinkState.value = it
                }.onFailure {
                    relationshipLoadingState.value = false
                    shareLinkErrorState.value = true
                }
        }
    }
    /**
     * Only stores the new scope; the reload comes from the init collector when isCrossAccountState
     * emits the change.
     */
    fun onAccountScopeChanged(isCrossAccount: Boolean) {
        viewModelScope.launch {
            accountProvider.setCrossAccountState(isCrossAccount)
        }
    }
    /**
     * Optimistic toggle: both tabs change before the repository call, and a failure reverts them
     * through updateFavoriteEntity with the opposite value.
     */
    fun onFavoriteClicked(entityId: String, isFavorite: Boolean) {
        viewModelScope.launch {
            // Captured before the optimistic update, which removes the entity from the favourites
            // list.
            val removedEntity = tabStates[DashboardTab.FAVOURITES]!!.dashboardList.find { it.guid == entityId }
            updateFavoriteEntity(entityId, isFavorite)
            isFavoriteUpdatePending = true
            val result = if (isFavorite) {
                addFavoriteRepository.invoke(entityId)
            } else {
                removeFavoriteRepository.invoke(entityId)
            }
            result.onSuccess {
                // isFavoriteUpdatePending stays true on success, so the next favourites load
                // refetches from the repository.
                favoritesManager.updateFavoriteInCache(entityId, isFavorite)
            }.onFailure {
                updateFavoriteEntity(entityId, !isFavorite)
                val favoriteTabState = tabStates[DashboardTab.FAVOURITES]!!
                // Example: removing a favourite while the ALL list is empty; the revert searches
                // the favourites list it was just removed from, finds nothing, so this branch
                // appends removedEntity again.
                if (!isFavorite && removedEntity != null && favoriteTabState.dashboardList.none { it.guid == entityId }) {
                    favoriteTabState.dashboardList = ArrayList(favoriteTabState.dashboardList + removedEntity)
                    favoriteTabState.uiState.value = UiState.ShowDataState(favoriteTabState.dashboardList)
                }
                isFavoriteUpdatePending = false
            }
        }
    }

    /**
     * Each list is rebuilt as a new ArrayList and ShowDataState is republished, so observers of
     * each tab get a fresh list.
     */
    private fun updateFavoriteEntity(entityId: String, isFavorite: Boolean) {
        val allTabState = tabStates[DashboardTab.ALL]!!
        // An empty ALL list is left untouched, keeping its current state.
        if (allTabState.dashboardList.isNotEmpty()) {
            val updatedList = allTabState.dashboardList.map {
                if (it.guid == entityId) it.copy(isFavorite = isFavorite) else it
            }
            allTabState.dashboardList = ArrayList(updatedList)
            allTabState.uiState.value = UiState.ShowDataState(updatedList)
        }

        val favoriteTabState = tabStates[DashboardTab.FAVOURITES]!!
        val favoritesState = favoriteTabState.uiState
        if (isFavorite) {
            // An entity already in favourites is not added twice.
            if (favoriteTabState.dashboardList.any { it.guid == entityId }) return
            // The entity is copied from the ALL list when that is loaded; otherwise the favourites
            // list is searched, which cannot contain it after the check above, so nothing is
            // added.
            val sourceList = if (tabStates[DashboardTab.ALL]!!.dashboardList.isEmpty()) {
                favoriteTabState.dashboardList
            } else {
                tabStates[DashboardTab.ALL]!!.dashboardList
            }
            val entityFromAll = sourceList.find { it.guid == entityId }
            entityFromAll?.let {
                val updatedFavList = favoriteTabState.dashboardList + listOf(it.copy(isFavorite = true))
                favoriteTabState.dashboardList = ArrayList(updatedFavList)
                favoritesState.value = UiState.ShowDataState(updatedFavList)
            }
        } else {
            val updatedFavList = favoriteTabState.dashboardList.filterNot { it.guid == entityId }
            favoriteTabState.dashboardList = ArrayList(updatedFavList)
            favoritesState.value = UiState.ShowDataState(updatedFavList)
        }
    }
    /**
     * Reloads the tab not currently selected: returns when that tab's list is empty, otherwise
     * clears it, points selectedTabState at it for one loadData call, then restores the selection.
     */
    fun resetTab() {
        val newTab = if (selectedTabState.value == DashboardTab.ALL) {
            DashboardTab.FAVOURITES
        } else {
            DashboardTab.ALL
        }
        val targetTabState = tabStates[newTab]!!
        if (targetTabState.dashboardList.isEmpty()) return

        targetTabState.dataFetchJob?.cancel()
        val previousTab = selectedTabState.value
        selectedTabState.value = newTab

            targetTabState.nextPageCursor = ""
            targetTabState.isLastPage = false
            targetTabState.dashboardList.clear()
            // LoadingState keeps shouldShowTab from skipping this refresh.
            targetTabState.uiState.value = UiState.LoadingState
            loadData(isRefresh = true)
        // Restoring at once does not redirect the load, because loadData read the tab and its
        // TabState before launching the job.
        selectedTabState.value = previousTab
    }

    fun switchToOldDashboard() {
        // The switch then pops this list (clearing the view model); the save must outlive it.
        viewModelScope.launch(NonCancellable) {
            oldDashboardNavigator.saveFlag(false)
        }
    }

    /**
     * Joins a fixed domain and type condition, an accountId IN list when not cross-account and ids
     * exist, and the raw search text, closing the parenthesis opened in baseQuery. Example: ids
     * [1, 2] and search "name LIKE 'x'" give "(domain = 'VIZ' AND type = 'DASHBOARD' AND accountId
     * IN (1, 2) AND name LIKE 'x')".
     */
    private suspend fun buildNrqlQuery(): String {
        val baseQuery = "(domain = 'VIZ' AND type = 'DASHBOARD'"
        val accountQuery = if (!accountProvider.isCrossAccountState().first()) {
            val accountIds = accountProvider.getCurrentAccountIds()
            if (accountIds.isNotEmpty()) {
                " AND accountId IN (${accountIds.joinToString(", ")})"
            } else ""
        } else ""
        val search = searchQueryFlow.value
        // The search text is inserted exactly as given.
        val searchCondition = if (search.first.isNotEmpty()) " AND ${search.first}" else ""

        return baseQuery + accountQuery + searchCondition + ")"
    }

    /**
     * Returns true when the load should be skipped, and the first matching branch decides.
     * Example: a plain refresh of ALL that already shows a non-empty list returns true, so
     * selectTab reuses it; the same call in ErrorState returns false and fetches.
     */
    private fun shouldShowTab(
        tabId: DashboardTab,
        tabState: TabState,
        isRefresh: Boolean,
        forceRefresh: Boolean,
    ): Boolean {
        return when {
            // A load-more already in flight wins over another plain load, so a second page is
            // never requested on top of it.
            tabState.isLoadingMore.value && !isRefresh && !forceRefresh -> true
            // Past the load-more check, a forced load is never skipped, and neither is a load for
            // a tab in error.
            forceRefresh -> false
            tabState.uiState.value is UiState.ErrorState -> false

            // Plain loads on favourites are skipped unless an update is pending, since favourites
            // come from a single call with no cursor.
            tabId == DashboardTab.FAVOURITES && !isRefresh && !isFavoriteUpdatePending -> true
            // A refresh is skipped while data is shown, except for an empty ALL list or favourites
            // with a pending update.
            isRefresh && tabState.uiState.value is UiState.ShowDataState && (tabId != DashboardTab.ALL || tabState.dashboardList.isNotEmpty()) && (tabId != DashboardTab.FAVOURITES || !isFavoriteUpdatePending) -> true
            else -> false
        }
    }

    /**
     * Failures are written to the tab's uiState instead of thrown, and loadData checks for them
     * afterwards.
     */
    private suspend fun fetchAllDashboards(tabState: TabState, isRefresh: Boolean) {
        val searchQuery = buildNrqlQuery()
        try {
            val result = fetchEntitiesUseCase.getEntities(
                limit = ALL_DASHBOARDS_FETCH_LIMIT,
                entityLoadingMode = sortOption.direction,
                entityCursor = if (isRefresh) null else tabState.nextPageCursor,
                searchQuery = searchQuery
            )
            result.onSuccess { entityResults ->
                if (isRefresh) {
                    // Clearing inside onSuccess keeps the old list when a refresh fails.
                    tabState.dashboardList.clear()
                }
                tabState.nextPageCursor = entityResults.nextCursor
                // A null or empty cursor marks the last page.
                tabState.isLastPage = entityResults.nextCursor.isNullOrEmpty()
                val currentList = tabState.dashboardList
                // Null entities add nothing, but the cursor still advances.
                val newEntities = entityResults.entities ?: emptyList()
                currentList.addAll(newEntities)
            }.onFailure {
                tabState.uiState.value = UiState.ErrorState("Error while fetching dashboard entities")
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            tabState.uiState.value = UiState.ErrorState("Something went wrong. Please try again.")
        }
    }

    private suspend fun fetchFavorites(tabState: TabState, isRefresh: Boolean, forceRefresh: Boolean) {
        // Reached only in cases shouldShowTab lets through, such as a tab in error, and
        // republishes the kept list without fetching.
        if (!isFavoriteUpdatePending && !isRefresh && !forceRefresh) {
            tabState.uiState.value = UiState.ShowDataState(tabState.dashboardList)
            return
        }
        try {
            val isCrossAccountMode = accountProvider.isCrossAccountState().first()

            val result = dashboardRepository.invoke(sortOption.direction)
            // This early return leaves the old list and the pending flag unchanged.
            if (result.isFailure) {
                tabState.uiState.value = UiState.ErrorState("Error while fetching favorite entities")
                return
            }

            val favorites = result.getOrNull()

            // Cleared only for refresh or forced loads.
            if (isRefresh || forceRefresh) {
                tabState.dashboardList.clear()
            }
            val entitiesToAdd = favorites?.let { allFavorites ->
                if (isCrossAccountMode) {
                    allFavorites
                } else {
                    // Outside cross-account mode, only favourites whose accountId as a Long is
                    // among the current ids are kept. Example: ids [1, 2] drop a favourite on
                    // account 3, and an empty id list keeps all favourites.
                    val validIds = accountProvider.getCurrentAccountIds()
                    if (validIds.isNotEmpty()) {
                        allFavorites.filter { entity ->
                            validIds.contains(entity.accountId?.toLong())
                        }
                    } else {
                        allFavorites
                    }
                }
            }
            entitiesToAdd?.let { tabState.dashboardList.addAll(it) }
            // Cleared only after a successful fetch, so a failed fetch keeps forcing refetches.
            isFavoriteUpdatePending = false
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            tabState.uiState.value = UiState.ErrorState("Something went wrong. Please try again.")
        }
    }
}
