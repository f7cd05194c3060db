/*
 * Backs the home screen by loading the user's favourite entities, or search results, through the
 * repository, grouping them under sorted headers and publishing each outcome as a HomeUiState in
 * uiState. groupedEntities holds the last full result, and entities holds the filter chips derived
 * from its headers together with their checked flags. query and isSearching decide whether a chip
 * change, a favourite toggle or an account-scope change reruns the search or reloads favourites.
 * Repository calls run on the IO dispatcher, while the shared fields and uiState are written back
 * on Main. A Timer started in init periodically calls lastViewedDao.addEntitiesToLastViewed, and
 * onCleared stops it.
 */
package com.newrelic.feature.home.ui

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.common.network.NetworkConnectionMonitor
import com.newrelic.common.network.NetworkType
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.entity.guid.GuidType
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ext.replace
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.AppShortcutManager
import com.newrelic.domain.entity.dao.HomeRepository
import app.analytics.AppState
import app.features.ProductFeatures
import app.mobile.breadcrumb.MobileBreadcrumb
import com.newrelic.analytics.Workflow
import entity.EntityItem
import app.filter2.FilterChipData
import app.errors.model.ListHeader
import app.lastviewed.LastViewedDao
import app.network.EmptyState
import app.network.EmptySearchState
import app.network.EntitiesState
import app.network.ErrorState
import app.network.HomeUiState
import app.network.LoadingState
import preferences.DashboardPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import java.util.Timer
import java.util.TimerTask

class HomeViewModel(
    application: Application,
    private val entityDao: HomeRepository,
    private val favoritesManager: FavoritesManager,
    val accountProvider: AccountProvider,
    visualizationPreferences: DashboardPreferences,
    private val lastViewedDao: LastViewedDao,
    networkConnectionMonitor: NetworkConnectionMonitor
) : AndroidViewModel(application) {

    /**
     * True after searchEntities gets non-empty text and false after it gets null or empty text;
     * the reload paths use it to pick between search and favourites.
     */
    private var isSearching: Boolean = false
    /**
     * The filter chips, one per header key of the last result, where isChecked marks the groups
     * the user selected.
     */
    private var entities: List<FilterChipData> = ArrayList()
    /**
     * Owns a background thread that runs the last-viewed task until onCleared cancels it.
     */
    private val timer = Timer()
    /**
     * The first read of uiState starts a favorites load, and the state holds LoadingState until
     * the callback replaces it. The never-equal policy makes every assignment count as a change.
     * groupedEntities is mutated in place, so each state gets a copy of it: a list composable
     * skips a map argument that is the same instance as before.
     */
    val uiState: MutableState<HomeUiState> by lazy {
        getFavorites { uiState.value = it }
        mutableStateOf<HomeUiState>(LoadingState, neverEqualPolicy())
    }

    private val groupedEntities = LinkedHashMap<ListHeader, List<EntityItem>>()
    // The current search text; a chip change, a favourite toggle or a scope change reruns it.
    private var query: String = ""

    val shortcutManager =
        AppShortcutManager(application, visualizationPreferences)


    /**
     * Fixes the display order of known header keys for the comparator below.
     */
    private val entityTypes = listOf(
        "APM-APPLICATION",
        "EXT-SERVICE",
        "INFRA-HOST",
        "INFRA-CONTAINER",
        "MOBILE-APPLICATION",
        "BROWSER-APPLICATION",
        "SYNTH-MONITOR",
        "NR1-WORKLOAD"
    )

    /**
     * Workloads come first because true sorts before false under descending order, then keys by
     * their index in entityTypes, then alphabetically. An unknown key gets index -1 and lands
     * before the listed ones. For example, INFRA-HOST, NR1-WORKLOAD, APM-APPLICATION and CUSTOM-X
     * sort as NR1-WORKLOAD, CUSTOM-X, APM-APPLICATION, INFRA-HOST.
     */
    private val comparator =
        compareByDescending<ListHeader> { it.key == "NR1-WORKLOAD" }
            .thenBy { entityTypes.indexOf(it.key) }
            .thenBy { it.key }

    init {
        // The launcher's shortcuts, from the favourites saved when home last loaded (none yet: the capability shortcuts)
        shortcutManager.update()
        viewModelScope.launch {
            AppState.analyticsConfig.recordEvent(MobileBreadcrumb(Workflow.HOME.name, "AppLoaded"))
            // skip the current value, reload only when the account scope changes
            accountProvider.isCrossAccountState().drop(1).collectLatest {
                if (isSearching)
                    searchEntities(query)
                else
                    getFavorites { uiState.value = it }
            }
        }
        // The network type is read once at construction, so a later switch between Wi-Fi and
        // mobile does not change the period.
        val period = when (networkConnectionMonitor.getCurrentNetworkType()) {
            NetworkType.WIFI -> 15L
            else -> 90L
        }
        // The first run is immediate, then it repeats every period * 1000 ms, which is 15000 ms on
        // Wi-Fi and 90000 ms otherwise.
        timer.schedule(HomeViewModelTimerTask(), 0L, period * 1000)
    }

    /**
     * run is called on the Timer's thread and hands the DAO call to a viewModelScope coroutine, so
     * the work stops once the scope is cancelled.
     */
    private inner class HomeViewModelTimerTask : TimerTask() {

        override fun run() {
            viewModelScope.launch {
                lastViewedDao.addEntitiesToLastViewed()
            }
        }
    }

    /**
     * Only the stored scope is written here; the reload happens in the init collector when
     * isCrossAccountState emits the new value.
     */
    fun onAccountScopeChanged(isCrossAccount: Boolean) {
        viewModelScope.launch {
            accountProvider.setCrossAccountState(isCrossAccount)
        }
    }

    /**
     * Reloads favourites without touching query, isSearching or the current chip selection until
     * the new result replaces the chips.
     */
    fun onRefresh() {
        getFavorites { uiState.value = it }
    }

    /**
     * FilterChipData is rebuilt with isChecked flipped and swapped in for the chip with the same
     * key, so the list is replaced rather than mutated. For example, checking INFRA-HOST then
     * shows only the INFRA-HOST group.
     */
    fun onFilterSelected(filter: FilterChipData) {
        viewModelScope.launch {
            val selectedFilter = FilterChipData(filter.label, filter.key, !filter.isChecked)
            val updatedList = entities.replace(selectedFilter) { it.key == filter.key }
            entities = updatedList
            getFilteredEntitiesState()
        }
    }

    /**
     * Returns without any change when no token is available.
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
                currentUserAndAccountId.regionCode
            )
            // The local list is updated only when toggleFavorite reports a change, and only the
            // first group holding the guid is edited.
            if (toggled) {
                val matchingGroups = groupedEntities.filter { entry ->
                    entry.value.firstOrNull { entity.guid == it.guid } != null
                }
                if (matchingGroups.isNotEmpty()) {
                    val header = matchingGroups.keys.first()
                    // A fresh list is built and stored back under the header, so the map value is
                    // replaced instead of changed in place.
                    val items = groupedEntities[header]?.toMutableList() ?: mutableListOf()
                    val item = items.firstOrNull { it.guid == entity.guid }
                    if (item != null) {
                        val updatedItem =
                            (item as Entity.AlertableEntity).copy(isFavorite = !item.isFavorite)
                        val index = items.indexOf(item)
                        if (index > -1) {
                            items[index] = updatedItem
                            groupedEntities[header] = items
                        }
                    }
                }
                // Republishes the state so the flipped isFavorite reaches the screen under the
                // current chip selection.
                getFilteredEntitiesState()
            }
        }
    }

    /**
     * With no checked chips, the search is rerun or favourites are reloaded from scratch.
     * Otherwise the groups whose header key matches a checked chip are copied into a new
     * insertion-ordered map, in chip order. For example, checking APM-APPLICATION and INFRA-HOST
     * yields exactly those two groups.
     */
    fun getFilteredEntitiesState() {
        val checkedEntities = entities.filter {
            it.isChecked
        }
        if (checkedEntities.isEmpty()) {
            if (isSearching) {
                searchEntities(query)
            } else {
                groupedEntities.clear()
                getFavorites { uiState.value = it }
            }
        } else {
            val filteredGroupedEntities =
                checkedEntities.fold(mutableMapOf<ListHeader, List<EntityItem>>()) { acc, item ->
                    acc.putAll(groupedEntities.filter { it.key.key == item.key })
                    acc
                }
            uiState.value = EntitiesState(filteredGroupedEntities, query, entities)
        }
    }

    /**
     * Shows LoadingState, asks the server to refresh the current user's favourites and then
     * reloads them locally. A missing token is turned into a failure, so it takes the same
     * ErrorState path, whose retry action calls this method again.
     */
    fun retryGetFavorites() {
        viewModelScope.launch {
            uiState.value = LoadingState
            val result = accountProvider.getCurrentToken()?.run {
                favoritesManager.refreshFavoritesForCurrentUser(
                    access_token,
                    refresh_token,
                    tokenType.name,
                    environment.isStaging,
                    accountProvider.isCurrentRegionEU()
                )
            } ?: Result.failure(IllegalStateException("No signed-in user"))

            result
                .onFailure {
                    uiState.value = ErrorState(entities, it.message) {
                        retryGetFavorites()
                    }
                }
                .onSuccess {
                    getFavorites { uiState.value = it }
                }
        }
    }

    /**
     * Reads favourite guids for the current accounts, fetches those entities with their violations
     * and passes one of ErrorState, EmptyState or EntitiesState to function.
     */
    fun getFavorites(function: (HomeUiState) -> Unit) {
        // The work runs on IO, but the callback is always invoked on Main. groupedEntities and
        // entities are written on Main.
        viewModelScope.launch(Dispatchers.IO) {
            val favoriteGuids =
                favoritesManager.getFavoriteGuidsFor(accountProvider.getCurrentAccountIds()).filter { guid ->
                    // filter out vizs that aren't dashboards
                    GuidUtil.getGuidDomainFromGuid(guid) != GuidDomain.VIZ || GuidUtil.getGuidTypeFromGuid(
                        guid
                    ) == GuidType.DASHBOARD
                }
            val result = entityDao.getFavoriteEntitiesWithViolations(
                accountProvider.getCurrentAccountIds(),
                favoriteGuids
            )
            result
                .onFailure { throwable ->
                    withContext(Dispatchers.Main) {
                        function(
                            ErrorState(
                                entities, throwable.message
                            ) {
                                retryGetFavorites()
                            }
                        )
                    }
                }
            result.onSuccess { fullList ->
                // Save favorite entities for app shortcuts
                shortcutManager.saveFavoriteEntityNames(fullList.map { it.value }.flatten())

                val sortedList = fullList.toSortedMap(comparator)

                withContext(Dispatchers.Main) {
                    // Each successful load resets the chips to one unchecked chip per header, in
                    // sorted order, so earlier selections are lost.
                    groupedEntities.clear()
                    groupedEntities.putAll(sortedList)
                    entities = sortedList.keys.map {
                        FilterChipData(it.label, it.key, false)
                    }.toMutableList()
                    // An empty result becomes EmptyState labelled with the current account's name,
                    // or "no name" when there is none.
                    if (groupedEntities.isEmpty()) {
                        val account =
                            accountProvider.getCurrentAccount()
                        function(
                            EmptyState(
                                entities,
                                account?.name ?: "no name"
                            )
                        )
                    } else {
                        function(EntitiesState(groupedEntities.toMap(), query, entities))
                    }
                }
            }
        }
    }

    /**
     * Null or empty text ends the search, clears the chips and groups and returns to the
     * favourites list.
     */
    fun searchEntities(force: String?) {
        query = force.orEmpty()
        if (force.isNullOrEmpty()) {
            entities = listOf()
            isSearching = false
            groupedEntities.clear()
            getFavorites { uiState.value = it }
            return
        }

        isSearching = true

        viewModelScope.launch(Dispatchers.IO) {
            // Keeps the part of each checked key after the first hyphen, so INFRA-HOST becomes
            // HOST and APM-APPLICATION becomes APPLICATION.
            val selectedEntityTypes = entities.fold(mutableListOf<String>()) { acc, item ->
                if (item.isChecked) acc.add(item.key.substringAfter("-"))
                acc
            }
            val result = entityDao.getEntitiesFromSearch(
                accountProvider.getCurrentAccountIds(),
                force ?: "",
                selectedEntityTypes
            )

            // A failed search shows a fixed message, and its retry action reloads favourites
            // through retryGetFavorites rather than repeating the search.
            result.onFailure {
                withContext(Dispatchers.Main) {
                    uiState.value =
                        ErrorState(entities, "We ran into an issue searching for entities") {
                            retryGetFavorites()
                        }
                }
            }
            result.onSuccess { fullList ->
                val sortedList = fullList.toSortedMap(comparator)
                // The existing chips are kept, and a chip is appended for each result header that
                // does not match an existing chip.
                val filtersToAdd = sortedList.keys.filter { fullListKey ->
                    entities.none { it.key == fullListKey.key }
                }.map {
                    FilterChipData(it.label, it.key, false)
                }.toMutableList()

                withContext(Dispatchers.Main) {
                    // No results clears the chips and groups and shows EmptySearchState carrying
                    // the search text.
                    if (sortedList.isEmpty()) {
                        groupedEntities.clear()
                        groupedEntities.putAll(sortedList)
                        entities = listOf()
                        uiState.value = EmptySearchState(
                            entities,
                            accountProvider.getCurrentAccount()?.name ?: "no name",
                            force
                        )
                    } else {
                        groupedEntities.clear()
                        groupedEntities.putAll(sortedList)
                        // Appending keeps the existing chips and their checked flags while adding
                        // chips for new header keys.
                        entities = entities + filtersToAdd
                        uiState.value = EntitiesState(groupedEntities.toMap(), force, entities)
                    }

                }
            }
        }
    }

    /**
     * Cancelling the timer stops further ticks, and cancelling viewModelScope stops any load or
     * search still running.
     */
    override fun onCleared() {
        super.onCleared()
        timer.cancel()
        viewModelScope.cancel()
    }

}
