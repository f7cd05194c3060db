/*
 * Holds the state of a list screen for the entity instances of one domain and type, loaded through
 * a PagedEntityPaginator at 100 per page, with a text search that skips the paginator and fetches
 * up to 500 items in one request. The paginator callbacks, refresh, search and favorite toggling
 * all share the same mutable fields: entities, searchQuery, isSearching and isRefreshing. Each of
 * them publishes a new ListUiState through uiState. Reading uiState for the first time starts the
 * first page load. Changes to the cross-account flag later re-run either the active search or a
 * full refresh.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import analytics.AnalyticsEvents
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callbacks.AppCallbacks
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.PagedEntityPaginator
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.remoteconfig.RemoteConfigStore
import entity.EntityItem
import app.features.ProductFeatures
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.DashboardPreferences
import app.state3.ErrorState2
import app.state3.LoadingState
import app.state3.ListUiState
import app.state3.ShowDataState
import app.analytics.AnalyticsEvents2

class EntityTypeInstanceListViewModel(
    savedState: SavedStateHandle,
    private val entityDao: EntityDAOImpl,
    internal val accountProvider: AccountProvider,
    internal val remoteConfigSource: DashboardPreferences,
    private val favoritesManager: FavoritesManager,
    appCallbacks: AppCallbacks
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when a navigation argument is missing, so the view
     * model cannot be built without title, domain and type.
     */
    private val title: String = checkNotNull(savedState.get<String>("title_arg"))
    internal val domain = checkNotNull(savedState.get<String>("domain_arg"))
    internal val entityType: String = checkNotNull(savedState.get<String>("type_arg"))
    /**
     * The cast requires appCallbacks to be a RemoteConfigStore, or construction throws
     * ClassCastException; if the key is absent or not a Boolean, the label row defaults to shown.
     */
    private val featureEntityMetricLabelRow =
        (appCallbacks as RemoteConfigStore).memoryCache["feature_entity_metric_label_row"] as? Boolean ?: true

    /**
     * The first read runs initiate, which launches the first page load and logs the screen event.
     * neverEqualPolicy makes every assignment notify observers, even when an equal state such as
     * LoadingState is set again.
     */
    val uiState: MutableState<ListUiState> by lazy {
        initiate()
    }

    /**
     * Keeps only the text before the first "(", trimmed, so "Hosts (12)" becomes "Hosts".
     */
    val uiStateHolder: MutableState<String> =
        mutableStateOf(title.substringBefore("(").trim())

    private var isRefreshing: Boolean = false
    private var isSearching: Boolean = false
    private var searchQuery: String = ""
    private var searchJob: Job? = null
    /**
     * Accumulated list across pages, kept free of duplicate guids; search replaces it instead of
     * appending.
     */
    private var entities = listOf<EntityItem>()
    private var metricLabels = listOf<String>()
    /**
     * Requests pages of 100 and passes searchQuery as sortColumn. favoriteSearch is true only for
     * the first page, where the cursor is null. On success the new page is appended and duplicates
     * by guid are dropped, keeping the earlier copy. Labels are the distinct metric titles of the
     * first entity in first-seen order, so titles [A, B, A] give [A, B]. The end is reached once
     * totalCount is no more than the loaded count; with a total of 250 that happens after the
     * third page.
     */
    private val paginator: PagedEntityPaginator<Entity.SummaryMetricEntity> = PagedEntityPaginator(
        initialKey = null,
        onLoadUpdated = {
            if (entities.isEmpty()) {
                // With nothing loaded yet, a spinner state is shown; otherwise the current data
                // stays visible with the paging flag from the paginator.
                uiState.value = LoadingState
            } else {
                uiState.value = ShowDataState(
                    isPaging = it,
                    isRefreshing = isRefreshing,
                    shouldShowMetricLabels = featureEntityMetricLabelRow,
                    metricLabels = metricLabels,
                    entities = entities,
                    searchQuery = searchQuery,
                )
            }
        },
        onRequest = { nextCursor ->
            entityDao.getPagedEntityInstancesWithSummaryMetrics(
                accountIds = accountProvider.getCurrentAccountIds(),
                entityTypeDomain = domain,
                entityType = entityType,
                cursor = nextCursor,
                pageSize = 100,
                sortColumn = searchQuery,
                favoriteSearch = nextCursor == null
            )
        },
        getNextKey = {
            it.nextCursor
        },
        getTotalCount = {
            it.totalCount
        },
        onError = {
            isRefreshing = false
            uiState.value = ErrorState2(
                message = "Something went wrong while retrieving entities",
                retry = { refresh() }
            )
        },
        onSuccess = {
            entities = (entities + it.entities).distinctBy { entity -> entity.guid }
            isRefreshing = false
            metricLabels = (entities.firstOrNull() as? Entity.SummaryMetricEntity)
                ?.metrics
                ?.associateBy { metric -> metric.title }?.keys?.toList() ?: listOf()
            uiState.value = ShowDataState(
                isPaging = false,
                isEndReached = paginator.totalCount <= entities.size,
                isRefreshing = false,
                shouldShowMetricLabels = featureEntityMetricLabelRow,
                metricLabels = metricLabels,
                entities = entities,
                searchQuery = searchQuery,
            )
        }
    )

    private fun initiate(): MutableState<ListUiState> {
        viewModelScope.launch {
            paginator.loadNextItems()
        }
        logEvent(domain, entityType)
        return mutableStateOf<ListUiState>(LoadingState, neverEqualPolicy())
    }

    /**
     * drop(1) ignores the value present at subscription, so only later scope changes reload. A
     * non-empty query re-runs the search; otherwise the paged list restarts.
     */
    init {
        viewModelScope.launch {
            // Skip the current value; reload only when the account scope changes
            accountProvider.isCrossAccountState().drop(1).collectLatest {
                if (isSearching)
                    search(searchQuery)
                else
                    refresh()
            }
        }
    }

    /**
     * Clears the query and the loaded items, then shows an empty refreshing state before the
     * paginator restarts from the first page.
     */
    internal fun refresh() {
        isRefreshing = true
        searchQuery = ""
        entities = listOf()
        uiState.value = ShowDataState(
            isRefreshing = isRefreshing,
            shouldShowMetricLabels = featureEntityMetricLabelRow,
            metricLabels = listOf(),
            entities = listOf(),
        )
        viewModelScope.launch {
            paginator.reset()
            paginator.loadNextItems()
        }
    }

    fun search(query: String?) {
        // Cancelling the previous search keeps a slower, older request from overwriting the result
        // of a newer query.
        searchJob?.cancel()
        searchQuery = query ?: ""

        // A null or empty query leaves search mode and reloads the paged list from its first page.
        if (query.isNullOrEmpty()) {
            isSearching = false
            entities = listOf()
            paginator.reset()
            viewModelScope.launch {
                paginator.loadNextItems()
            }
        } else
            searchJob = viewModelScope.launch {
                isSearching = true
                val result = withContext(Dispatchers.IO) {
                    entityDao.getPagedEntityInstancesWithSummaryMetrics(
                        accountIds = accountProvider.getCurrentAccountIds(),
                        entityTypeDomain = domain,
                        entityType = entityType,
                        cursor = null,
                        pageSize = 500,
                        sortColumn = query,
                        favoriteSearch = false
                    )
                }

                // On failure an error state is shown whose retry repeats the same query.
                result.exceptionOrNull()?.let {
                    uiState.value = ErrorState2(
                        message = "We ran into an issue searching for entities",
                        retry = { search(query) }
                    )
                }

                result.onSuccess {
                    // The search result replaces the list rather than merging with it.
                    // isEndReached is set to true, so the UI requests no further pages. The labels
                    // are computed into a local value, so the metricLabels field keeps its
                    // previous value.
                    entities = it.entities.distinctBy { entity -> entity.guid }
                    val metricLabels =
                        (entities.firstOrNull() as? Entity.SummaryMetricEntity)
                            ?.metrics
                            ?.associateBy { metric -> metric.title }?.keys?.toList() ?: listOf()
                    uiState.value = ShowDataState(
                        isPaging = false,
                        isEndReached = true,
                        isRefreshing = false,
                        shouldShowMetricLabels = featureEntityMetricLabelRow,
                        metricLabels = metricLabels,
                        entities = entities,
                        searchQuery = query
                    )
                }
            }
    }

    /**
     * Loads the next page through the paginator, whose onSuccess appends it to entities.
     */
    fun getNextPage() {
        viewModelScope.launch {
            paginator.loadNextItems()
        }
    }

    /**
     * Only stores the flag; the reload happens in the isCrossAccountState collector started in
     * init.
     */
    fun onAccountScopeChanged(isCrossAccount: Boolean) {
        viewModelScope.launch {
            accountProvider.setCrossAccountState(isCrossAccount)
        }
    }

    fun onFavoritedSelected(item: EntityItem) {
        viewModelScope.launch {
            // Logged before the toggle, so isFavorite records the state before the click.
            AnalyticsEvents2.recordEventWithAttributes(
                AnalyticsEvents.ENTITY_LIST_FAVORITE_CLICKED,
                AnalyticsEvents2.toEventMetadata(
                    mapOf(
                        "entityId" to item.guid,
                        "isFavorite" to item.isFavorite,
                        "screenName" to "$domain-$entityType-List"
                    )
                )
            )

            // Without a token, the coroutine ends with no toggle and no state change.
            val token = accountProvider.getCurrentToken() ?: return@launch
            val user = accountProvider.getCurrentUserAndAccountId()

            val success = favoritesManager.toggleFavorite(
                guid = item.guid,
                capability = ProductFeatures.EXPLORER,
                accessToken = token.access_token,
                tokenType = token.tokenType.name,
                userId = user.userId,
                accountId = user.accountId,
                isStaging = user.environment.isStaging,
                regionCode = user.regionCode
            )

            // On success, the matching item is replaced by a copy with the opposite of the clicked
            // item's favorite flag.
            if (success) {
                val newList = entities.toMutableList()
                // The position and the replacement are both looked up by guid.
                val index = entities.indexOfFirst { it.guid == item.guid }
                val newItem = entities.firstOrNull { it.guid == item.guid }
                    ?.copyWithToggledFavorite(!item.isFavorite)

                // If the item is no longer in the list, for example after a refresh cleared it,
                // entities stays unchanged, but a new state is still emitted.
                if (index >= 0 && index < entities.size && newItem != null) {
                    newList[index] = newItem
                    entities = newList.distinctBy { it.guid }
                }

                // isPaging and isRefreshing are not passed here, so they take the
                // ShowDataState defaults.
                uiState.value = ShowDataState(
                    isEndReached = isSearching || paginator.totalCount <= entities.size,
                    shouldShowMetricLabels = featureEntityMetricLabelRow,
                    metricLabels = metricLabels,
                    entities = entities,
                    searchQuery = searchQuery,
                )
            }
        }
    }

    /**
     * Cancels the scope so that running loads and searches stop once the screen is gone.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    /**
     * Four known domain and type pairs get their own event. Any other pair records the generic
     * explorer event with "domainType" set to domain and type joined by "-", so "X" and "Y" give
     * "X-Y".
     */
    private fun logEvent(domain: String, type: String) {
        val domainType = "$domain-$type"

        when (domain to type) {
            "APM" to "APPLICATION" -> {
                AnalyticsEvents2.recordEvent(AnalyticsEvents.APM_LIST)
            }

            "BROWSER" to "APPLICATION" -> {
                AnalyticsEvents2.recordEvent(AnalyticsEvents.BROWSER_LIST)
            }

            "MOBILE" to "APPLICATION" -> {
                AnalyticsEvents2.recordEvent(AnalyticsEvents.MOBILE_LIST)
            }

            "SYNTH" to "MONITOR" -> {
                AnalyticsEvents2.recordEvent(AnalyticsEvents.SYNTHETICS_LIST)
            }

            else -> {
                val params = mutableMapOf(
                    "domainType" to domainType
                )
                AnalyticsEvents2.recordEventWithAttributes(AnalyticsEvents.EXPLORER_ENTITY_LIST, params)
            }
        }
    }
}
