/*
 * Drives a dashboard search screen through Compose state. Typed text is debounced into a filtered,
 * cursor-paged entity query, a blank query shows the stored recent searches, and favorite toggles
 * are applied to the visible results before the server answers. onSearchQueryChanged and
 * updateAppliedFilters start from the first page, while onLoadMore appends the next page. All
 * three end in performSearch, which alone writes results into uiState. nextCursor, endReached and
 * isLoadingMore are shared paging state that resetPagination clears before a new query or before
 * recent searches are shown.
 */
package com.pribeto.feature.dashboard.search.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search.SearchState
import com.pribeto.basemodels.dashboard.SortDirection
import com.pribeto.basemodels.favorite.Entity
import com.pribeto.basemodels.favorite.EntityResults
import com.pribeto.domain.dashboard.usecase.GetDashboardEntitiesListUseCase
import com.pribeto.domain.entity.favorites.FavoriteEntityUseCase
import com.pribeto.domainpreferences.usecase.GetDashboardListRecentSearchesUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import prefs.store.PreferencesStore

/**
 * ViewModel for searching the dashboard list, with recent searches, paging and favorites.
 */
class NrpDashboardListSearchViewModel(
    private val recentSearchesUseCase: GetDashboardListRecentSearchesUseCase,
    private val recentSearchesRepository: PreferencesStore,
    private val dashboardSearchUseCase: GetDashboardEntitiesListUseCase,
    private val addFavoriteUseCase: FavoriteEntityUseCase,
    private val removeFavoriteUseCase : FavoriteEntityUseCase
) : ViewModel() {

    // UI state
    val searchQuery = mutableStateOf("")
    /**
     * Starts as Loading, and init replaces it almost at once through loadRecentSearches.
     */
    val uiState = mutableStateOf<SearchState>(SearchState.Loading)

    /**
     * Reaches the request only on load-more calls, because performSearch sends null whenever
     * applyFilters is true.
     */
    private var nextCursor: String? = ""
    private var searchJob: Job? = null
    var searchInProgress = false
    /**
     * Recomputed from every successful response, and it blocks onLoadMore once the server returns
     * no further cursor.
     */
    private val endReached = mutableStateOf(false)
    val isLoadingMore = mutableStateOf(false)

    // Computed properties
    val canLoadMore: State<Boolean> = derivedStateOf { !endReached.value }
    val isSearching = mutableStateOf(false)

    /**
     * A non-empty first value is ANDed onto every search query by performSearch.
     */
    val appliedFilters: MutableStateFlow<Pair<String,Int>> = MutableStateFlow(Pair("",0))

    val appliedFiltersFlow: StateFlow<Pair<String,Int>> = appliedFilters.asStateFlow()

    /**
     * Sample dashboard data
     */
    private val sampleDashboards: List<Entity> = listOf(
        Entity(
            guid = "1",
            name = "Mobile App Performance Dashboard",
            isFavorite = true
        ),
        Entity(
            guid = "2",
            name = "Web Application Dashboard",
            isFavorite = false
        ),
        Entity(guid = "3", name = "Infrastructure Overview Dashboard",
            isFavorite = false),
        Entity(guid = "4", name = "Sales Analytics Dashboard",
            isFavorite = true),
        Entity(guid = "5", name = "Marketing Campaign Dashboard",
            isFavorite = false),
        Entity(guid = "6", name = "Customer Support Dashboard",
            isFavorite = false),
        Entity(guid = "7", name = "Financial Performance Dashboard",
            isFavorite = true),
        Entity(guid = "8", name = "HR Management Dashboard",
            isFavorite = false)
    )

    init {
        loadRecentSearches()
    }

    /**
     * Load recent searches and show them
     */
    private fun loadRecentSearches() {
        // first() takes a single snapshot of the recent list, so later changes to stored searches
        // do not update this state by themselves.
        viewModelScope.launch {
            resetPagination()
            isSearching.value = false
            uiState.value = SearchState.Loading
            delay(200L)
            uiState.value = SearchState.ShowRecent(recentSearchesUseCase().first())
        }
    }

    /**
     * Clear all recent searches
     */
    fun clearRecentSearches() {
        viewModelScope.launch {
            // Sets the UI directly instead of re-reading the stored list.
            recentSearchesRepository.saveStringList(emptyList())
            uiState.value = SearchState.ShowRecent(emptyList())
        }
    }

    fun onFavoriteClicked(entityId: String, isFavorite: Boolean) {


        viewModelScope.launch {

                updateFavoriteInEntities(entityId, isFavorite)

                val result = if (isFavorite) {
                    addFavoriteUseCase(entityId)
                } else {

                    removeFavoriteUseCase(entityId)

                }

                if (result.isFailure) {
                    updateFavoriteInEntities(entityId, !isFavorite)

                }



        }
    }

    fun onLoadMore() {

        viewModelScope.launch {

            // Both checks and the flag set below run before performSearch suspends, so repeated
            // scroll triggers during a page load return early.
            if (isLoadingMore.value || endReached.value) return@launch
            if (searchQuery.value.isBlank()) return@launch

            isLoadingMore.value = true

            try {
                
                // false makes performSearch send nextCursor and append to existing ShowResults.
                performSearch(searchQuery.value, false)
            } catch (e: Exception) {
                // Only thrown exceptions reach here, because a failed Result is turned into
                // ErrorState inside performSearch.
                e.printStackTrace()
            } finally {
                isLoadingMore.value = false
            }

        }
    }

    fun updateAppliedFilters() {

        viewModelScope.launch {

            uiState.value = SearchState.Loading

            try {

                // true sends a null cursor and replaces the result list, so changed filters
                // restart from page one.
                performSearch(searchQuery.value, true)

            } catch (e: Exception) {

                uiState.value = SearchState.ErrorState(
                    e.message ?: "An unknown error occurred."
                )
            }

        }

    }

    private suspend fun performSearch(
        query: String,
        applyFilters: Boolean
    ) {

        // start with search query
        var finalFilter = "(domain = 'VIZ' AND type = 'DASHBOARD' AND name LIKE '${escapeQueryLiteral(query)}')"

        // append applied filters if present
        if (appliedFilters.value.first.isNotEmpty()) {
            // Appended as given, without escaping, so the value must already be a valid clause.
            finalFilter += " AND ${appliedFilters.value.first}"
        }

        val cursor = if (applyFilters) null else nextCursor

        val pageSize = 10

        val result: Result<EntityResults> =  dashboardSearchUseCase.getEntities(
            limit = pageSize,
            entityLoadingMode = SortDirection.ASC,
            entityCursor = cursor,
            searchQuery = finalFilter
        )

        if (result.isSuccess) {
            val response = result.getOrThrow()

            // Example: cursor "abc" keeps paging open, while a null or "" cursor sets endReached
            // to true.
            nextCursor = response.nextCursor
            endReached.value = response.nextCursor.isNullOrEmpty()

            // If entities is null, uiState stays unchanged, for example Loading on a fresh search.
            response.entities?.let { items ->

                val currentState = uiState.value

                uiState.value = when {

                    // Checked first so a new search replaces old results, and only a load-more
                    // call reaches the appending branch.
                    applyFilters -> {
                        if (items.isEmpty()) SearchState.EmptyState
                        else SearchState.ShowResults(items)
                    }

                    currentState is SearchState.ShowResults -> {
                        // Example: 10 shown plus a page of 10 gives 20.
                        SearchState.ShowResults(currentState.results + items)
                    }

                    else -> {
                        // Reached by a load-more call when no results are showing, such as after
                        // an error.
                        if (items.isEmpty()) SearchState.EmptyState
                        else SearchState.ShowResults(items)
                    }
                }
            }
        }

        if (result.isFailure) {
            // Replaces everything shown, including pages already loaded when a load-more request
            // fails.
            uiState.value = SearchState.ErrorState(
                "Error while fetching dashboard entities"
            )
        }
    }

    /**
     * Backslashes are doubled first, so the backslash added before a quote is not doubled again.
     * Example: a\'b becomes a\\\'b.
     */
    private fun escapeQueryLiteral(value: String): String =
        value.replace("\\", "\\\\").replace("'", "\\'")

    /**
     * Does nothing outside ShowResults, so both the toggle and its rollback are skipped while
     * loading or in an error state.
     */
    private fun updateFavoriteInEntities(entityId: String, isFavorite: Boolean) {
        val currentState = uiState.value
            if (currentState is SearchState.ShowResults) {
                val updatedResults = currentState.results.map { dashboard ->
                    if (dashboard.guid == entityId) {
                        dashboard.copy(isFavorite = isFavorite)
                    } else {
                        dashboard
                    }
                }
            uiState.value = SearchState.ShowResults(updatedResults)
            }
    }

    /**
     * Search query handling with cancellation and debouncing
     */
    fun onSearchQueryChanged(query: String) {
        // Stored first so onLoadMore and updateAppliedFilters read the latest text.
        searchQuery.value = query

        // cancel any existing search job
        searchJob?.cancel()

        // handle empty query immediately
        if (query.isBlank()) {
            // For one or two characters, the pending search is cancelled and the screen is left as
            // it is.
            loadRecentSearches()
            return
        } else if (query.length < 3) {
            return
        }

        // Reset before the debounce so a load-more during the wait cannot use the previous query's
        // cursor.
        resetPagination()

        // debounce search execution
        searchJob = viewModelScope.launch {
            isSearching.value = true
            uiState.value = SearchState.Loading

            // A keystroke within 350 ms cancels this job here, so neither the request nor the
            // recent-search save runs.
            delay(350L) // debounce delay

            // A separate child of viewModelScope, not of searchJob, so a later cancel does not
            // stop the save. Example: [b, a, c] with query a becomes [a, b, c], and at most five
            // entries are kept.
            viewModelScope.launch {
                val recentSearches = recentSearchesUseCase().first().toMutableList()
                recentSearches.remove(query)
                recentSearches.add(0, query)
                recentSearches.take(5).let {
                    recentSearchesRepository.saveStringList(it)
                }
            }

            try {
                performSearch(query, true)
            } catch (e: CancellationException) {
                // Rethrown so a superseded search ends quietly instead of showing an error.
                throw e
            } catch (e: Exception) {

                uiState.value = SearchState.ErrorState(
                    e.message ?: "An unknown error occurred."
                )

            } finally {
                // Also runs on cancellation, and the next job sets it true again.
                isSearching.value = false
            }
        }
    }

    fun resetPagination() {
        // Back to the empty-string starting value.
        nextCursor = ""
        endReached.value = false
        isLoadingMore.value = false
    }
}
