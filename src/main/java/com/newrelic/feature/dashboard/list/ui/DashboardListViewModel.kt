/*
 * Keeps the dashboard list for a screen and publishes every change as a ScreenState in a Compose
 * state that the UI reads. Normal browsing goes page by page through PagedEntityPaginator, whose
 * callbacks merge each page into dashboardEntities. A non-empty search skips the paginator and
 * makes one cursorless request. searchQuery, isLoading and dashboardEntities are shared between
 * the paginator callbacks and the public methods. The first read of uiState is what starts the
 * first page load.
 */
package com.newrelic.feature.dashboard.list.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvents
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.PagedEntityPaginator
import com.newrelic.core.entity.domain.Entity.DashboardEntity
import com.newrelic.core.entity.domain.PagedEntities
import com.newrelic.core.ext.replace
import com.newrelic.core.favorites.FavoritesManager
import com.pribeto.domainfeatureflag.usecase.GetNewDashboardEnabledUseCase
import dao.DashboardDAO
import app.analytics.AnalyticsEvents2
import app.features.ProductFeatures
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.store.PreferencesStore
import analytics.reporting.ReportingPair
import screenstate.ErrorScreenState
import screenstate.LoadedScreenState
import screenstate.PlaceholderScreenStates
import screenstate.ScreenState

class DashboardListViewModel(
    private val dashboardRepository: DashboardDAO,
    private val favoritesManager: FavoritesManager,
    private val accountProvider: AccountProvider,
    private val dashboardSwitcher: PreferencesStore,
    private val featureFlagUseCase: GetNewDashboardEnabledUseCase,
    private val analytics: ReportingPair,
) : ViewModel() {
    /**
     * Read by the paginator's onRequest each time it builds a request, so changing it changes the
     * filter on the next page fetched; it also lets a finished search tell whether it is stale.
     */
    private var searchQuery = ""
    /**
     * Holds only the non-empty search launched in searchDashboards; refreshList and every new
     * search cancel it so an older search cannot overwrite newer state.
     */
    private var searchJob: Job? = null
    /**
     * Set to true only by refreshList; paginator success or error and a successful search set it
     * back to false.
     */
    var isLoading = false
    /**
     * The accumulated list that every LoadedScreenState is built from; it is kept unique by guid.
     */
    private var dashboardEntities: List<DashboardEntity> = emptyList()
    /**
     * Stays false until the feature-flag coroutine in init finishes.
     */
    var isNrpFeatureEnabled: Boolean = false

    /**
     * A null key marks the first page, so only that request asks for favorites. onSuccess appends
     * the page and keeps the first entry per guid: [a, b] plus page [b, c] becomes [a, b, c].
     */
    private val paginator: PagedEntityPaginator<DashboardEntity> =
        PagedEntityPaginator(
            initialKey = null,
            onLoadUpdated = { isLoadingNextPage ->
                uiState.value =
                    LoadedScreenState(
                        items = dashboardEntities,
                        isLoadingMore = isLoadingNextPage,
                        isLoading = isLoading,
                        query = searchQuery,
                    )
            },
            onRequest = {
                dashboardRepository.getPagedDashboards(
                    accountProvider.getCurrentAccountIds(),
                    offsetCursor = it,
                    offsetIndex = 100,
                    filterQuery = searchQuery,
                    shouldFetchFavorites = it == null,
                )
            },
            getNextKey = { it.nextCursor },
            getTotalCount = { it.totalCount },
            onError = {
                isLoading = false
                uiState.value =
                    ErrorScreenState("Something went wrong while retrieving entities") {
                        // Retrying goes through refreshList, so it also clears any search query
                        // and the accumulated list.
                        refreshList()
                    }
            },
            onSuccess = { page ->
                dashboardEntities =
                    dashboardEntities
                        .plus(page.entities)
                        .distinctBy { it.guid }
                        .toList()

                isLoading = false

                uiState.value =
                    dashboardEntities.takeIf { it.isNotEmpty() }?.let {
                        // End of list is judged by count: a total of 150 with 100 loaded gives
                        // false, and after a second page of 50 it gives true. An empty merged list
                        // shows the Empty placeholder instead.
                        LoadedScreenState(
                            query = searchQuery,
                            items = dashboardEntities,
                            isLoadingMore = false,
                            isEndReached = paginator.totalCount <= dashboardEntities.size,
                        )
                    } ?: PlaceholderScreenStates.Empty
            },
        )

    /**
     * Created on first access: it starts loading the first page and starts out as Loading.
     * neverEqualPolicy makes each assignment notify readers, even when the new state equals the
     * old one.
     */
    val uiState: MutableState<ScreenState> by lazy {
        viewModelScope.launch {
            paginator.loadNextItems()
        }

        mutableStateOf(
            PlaceholderScreenStates.Loading,
            policy = neverEqualPolicy(),
        )
    }

    /**
     * Both coroutines run independently, so the analytics event is not ordered against the flag
     * lookup below.
     */
    init {
        viewModelScope.launch {
            AnalyticsEvents2.recordEvent(AnalyticsEvents.DASHBOARD_LIST)
        }
        viewModelScope.launch {
            // The tracked event reports the flag value only after the use case has returned it.
            isNrpFeatureEnabled = featureFlagUseCase()
            analytics.eventTracker.trackEvent(
                WorkflowNames.NRP_DASHBOARD,
                EventNames.DASHBOARD_V2_TOGGLE_VISIBILITY,
                    mapOf(
                        "currentScreen" to "Dashboard",
                        "itemName" to "featureFlag",
                        "isOn" to isNrpFeatureEnabled,
                        "typeOfEvent" to "viewEvent",
                    ),
            )
        }
    }

    /**
     * Clears the search and the list and shows an empty loading state. The paginator is reset
     * before loading, so the request uses a null cursor, an empty filter and fetches favorites.
     */
    fun refreshList() {
        isLoading = true
        searchQuery = ""
        // Also prevents a pending search result from replacing the refreshed list.
        searchJob?.cancel()
        dashboardEntities = emptyList()

        uiState.value =
            LoadedScreenState(
                items = dashboardEntities,
                isLoading = isLoading,
            )

        viewModelScope.launch {
            paginator.reset()
            paginator.loadNextItems()
        }
    }

    /**
     * An empty query goes back to the paginated list. Any other query replaces the list with one
     * full, unpaged result.
     */
    fun searchDashboards(query: String) {
        searchJob?.cancel()
        searchQuery = query
        uiState.value = PlaceholderScreenStates.Loading
        if (query.isEmpty()) {
            dashboardEntities = emptyList()
            // The reset has to come before the load. Otherwise the paginator would continue from
            // the cursor it held before the search.
            paginator.reset()
            viewModelScope.launch {
                paginator.loadNextItems()
            }
            return
        }

        // The request runs on the IO dispatcher, and the result is handled back in viewModelScope.
        searchJob = viewModelScope.launch {
            val dashboardResponse =
                withContext(Dispatchers.IO) {
                    val ids = accountProvider.getCurrentAccountIds()
                    dashboardRepository.getPagedDashboards(
                        accountIds = ids,
                        offsetCursor = null, // no pagination when searching
                        offsetIndex = 500,
                        filterQuery = query,
                        shouldFetchFavorites = false,
                    )
                }
            // Drops results for a query that is no longer current. If "a" is still in flight when
            // "ab" is typed, the "a" response is discarded.
            if (query != searchQuery) return@launch

            if (dashboardResponse.isFailure) {
                uiState.value =
                    ErrorScreenState("We ran into an issue searching for dashboards") {
                        // Retry repeats the same query instead of refreshing.
                        searchDashboards(query)
                    }
            }

            if (dashboardResponse.isSuccess) {
                val dashboardEntitiesResponse = dashboardResponse.getOrThrow()
                val searchResults = dashboardEntitiesResponse.entities

                // FavoritesManager decides favorite status here, not the response. Results [x, y,
                // z] with y a favorite become [y (marked favorite), x, z].
                val nonFavoriteDashboards =
                    searchResults.filterNot {
                        favoritesManager.isFavorite(it)
                    }

                val favoriteDashboards =
                    searchResults
                        .filter { favoritesManager.isFavorite(it) }
                        .map { it.copy(isFavorite = true) }

                // Favorites are listed ahead of the other results
                dashboardEntities =
                    (favoriteDashboards + nonFavoriteDashboards)
                        .distinctBy { it.guid }
                        .toList()

                isLoading = false

                // Search results are not paged, so the end is always reported as reached.
                uiState.value =
                    LoadedScreenState(
                        query = query,
                        items = dashboardEntities,
                        isLoadingMore = false,
                        isEndReached = true,
                    )
            }
        }
    }

    fun getNextPage() {
        viewModelScope.launch {
            paginator.loadNextItems()
        }
    }

    fun switchToNrpDashboard() {
        // The switch then pops this list (clearing the view model); the save must outlive it.
        viewModelScope.launch(NonCancellable) {
            dashboardSwitcher.saveFlag(true)
        }
    }

    fun onFavoriteClicked(entity: DashboardEntity) {
        viewModelScope.launch {
            // Without a token the click does nothing.
            val token = accountProvider.getCurrentToken() ?: return@launch
            val currentUserAndAccountId = accountProvider.getCurrentUserAndAccountId()
            val favoriteResult =
                favoritesManager.toggleFavorite(
                    guid = entity.guid,
                    capability = ProductFeatures.DASHBOARDS,
                    accessToken = token.access_token,
                    tokenType = token.tokenType.name,
                    userId = currentUserAndAccountId.userId,
                    accountId = currentUserAndAccountId.accountId,
                    isStaging = currentUserAndAccountId.environment.isStaging,
                    regionCode = currentUserAndAccountId.regionCode,
                )
            // The local list changes only when the toggle call reports success.
            if (favoriteResult) {
                // The new flag is flipped from the entity that was passed in, and that copy
                // replaces the list entry with the same guid.
                val updatedEntity = entity.copy(isFavorite = !entity.isFavorite)
                dashboardEntities =
                    dashboardEntities.replace(updatedEntity) {
                        it.guid == updatedEntity.guid
                    }
                // While a search is shown, the list counts as complete. Otherwise completeness is
                // judged from the paginator's total count, as in onSuccess.
                uiState.value =
                    LoadedScreenState(
                        query = searchQuery,
                        items = dashboardEntities,
                        isEndReached = searchQuery.isNotEmpty() || paginator.totalCount <= dashboardEntities.size,
                    )
            }
        }
    }
}
