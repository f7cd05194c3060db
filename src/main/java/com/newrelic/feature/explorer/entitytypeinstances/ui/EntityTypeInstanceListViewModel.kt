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
import favorites.FavoriteProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import preferences.DashboardPreferences
import state.EmptyState
import state.ErrorState
import app.state3.ListUiState
import app.state3.ShowDataState
import tracking.AnalyticsRecorder

class EntityTypeInstanceListViewModel(
    savedState: SavedStateHandle,
    private val entityDao: EntityDAOImpl,
    private val accountProvider: AccountProvider,
    private val remoteConfigSource: DashboardPreferences,
    private val favoritesManager: FavoritesManager,
    appCallbacks: AppCallbacks
) : ViewModel() {

    /**
     * Each navigation argument is required; checkNotNull throws IllegalStateException when one is
     * missing.
     */
    private val title: String = checkNotNull(savedState.get<String>("title_arg"))
    private val domain = checkNotNull(savedState.get<String>("domain_arg"))
    private val entityType: String = checkNotNull(savedState.get<String>("type_arg"))
    /**
     * Defaults to true when the key is absent or not a Boolean. appCallbacks must be a
     * RemoteConfigStore, or the cast throws.
     */
    private val featureEntityMetricLabelRow =
        (appCallbacks as RemoteConfigStore).configMap["feature_entity_metric_label_row"] as? Boolean ?: true

    /**
     * Reading this for the first time starts the first page load and logs the list-view event, so
     * both happen once, on first access.
     */
    val uiState: MutableState<ListUiState> by lazy {
        initiate()
    }

    /**
     * Keeps the text before any "(", so "Hosts (12)" becomes "Hosts".
     */
    val uiStateHolder: MutableState<String> =
        mutableStateOf(title.substringBefore("(").trim())

    private var isRefreshing: Boolean = false
    private var isSearching: Boolean = false
    private var searchQuery: String = ""
    private var entities = listOf<EntityItem>()
    private var metricLabels = listOf<String>()
    private val paginator = PagedEntityPaginator(
        initialKey = null,
        onLoadUpdated = {
            if (entities.isEmpty()) {
                uiState.value = EmptyState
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
                domain = domain,
                type = entityType,
                cursor = nextCursor,
                pageSize = 100,
                searchQuery = searchQuery,
                firstLoad = nextCursor == null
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
            uiState.value = ErrorState(
                errorText = "Something went wrong while retrieving entities",
                retryAction = { refresh() }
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
        // neverEqualPolicy makes every assignment notify observers, even when the new state equals
        // the old one. EmptyState shows until the paginator reports back.
        return mutableStateOf(EmptyState, neverEqualPolicy())
    }

    init {
        viewModelScope.launch {
            // Skip the current value; reload only when the account scope changes
            accountProvider.isCrossAccountState().drop(1).collectLatest {
                // An active search is rerun rather than dropped when the account scope changes.
                // collectLatest cancels a handler still running when a newer value arrives.
                if (isSearching)
                    search(searchQuery)
                else
                    refresh()
            }
        }
    }

    private fun refresh() {
        isRefreshing = true
        // Clearing the query means a refresh always reloads the unfiltered list.
        searchQuery = ""
        entities = listOf()
        // Shows the refreshing state with an empty list before the paginator is reset and
        // reloaded.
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
        searchQuery = query ?: ""

        // A null or empty query returns to the paged list from the first cursor; searchQuery is
        // already "" so the pages come back unfiltered.
        if (query.isNullOrEmpty()) {
            isSearching = false
            entities = listOf()
            paginator.reset()
            viewModelScope.launch {
                paginator.loadNextItems()
            }
        } else
            viewModelScope.launch(Dispatchers.IO) {
                isSearching = true
                // A search is a single request of up to 500 items with no cursor, so the result is
                // shown as complete and the paginator is not used.
                val result = entityDao.getPagedEntityInstancesWithSummaryMetrics(
                    accountIds = accountProvider.getCurrentAccountIds(),
                    domain = domain,
                    type = entityType,
                    cursor = null,
                    pageSize = 500,
                    searchQuery = query,
                    firstLoad = false
                )

                // A failed search leaves isSearching set, so a later account change retries the
                // search.
                result.exceptionOrNull()?.let {
                    uiState.value = ErrorState(
                        errorText = "We ran into an issue searching for entities",
                        retryAction = { search(query) }
                    )
                }

                result.onSuccess {
                    // distinctBy keeps the first item for each guid.
                    entities = it.entities.distinctBy { entity -> entity.guid }
                    // Distinct metric titles of the first entity, in first-seen order; [A, B, A]
                    // gives [A, B]. The list is empty when that entity has no summary metrics.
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

    fun getNextPage() {
        viewModelScope.launch {
            paginator.loadNextItems()
        }
    }

    fun onAccountScopeChanged(isCrossAccount: Boolean) {
        viewModelScope.launch {
            accountProvider.setCrossAccountState(isCrossAccount)
        }
    }

    fun onFavoritedSelected(item: EntityItem) {
        viewModelScope.launch {
            // isFavorite is recorded as it was before the toggle.
            AnalyticsRecorder.recordEventWithAttributes(
                AnalyticsEvents.ENTITY_LIST_FAVORITE_CLICKED,
                AnalyticsRecorder.toAttributes(
                    mapOf(
                        "entityId" to item.guid,
                        "isFavorite" to item.isFavorite,
                        "screenName" to "$domain-$entityType-List"
                    )
                )
            )

            val token = accountProvider.getCurrentToken()
            val user = accountProvider.getCurrentUserAndAccountId()

            val success = favoritesManager.toggleFavorite(
                entityGuid = item.guid,
                product = FavoriteProduct.EXPLORER,
                accessToken = token.access_token,
                tokenType = token.tokenType.name,
                userId = user.userId,
                accountId = user.accountId,
                isStagingEnabled = user.environment.isStaging,
                region = user.regionCode
            )

            if (success) {
                val newList = entities.toMutableList()
                // The position is found by whole-item equality, while the replacement is looked up
                // by guid.
                val index = entities.indexOf(item)
                val newItem = entities.firstOrNull { it.guid == item.guid }
                    ?.copyWithToggledFavorite(!item.isFavorite)

                if (index < entities.size && newItem != null) {
                    newList[index] = newItem
                    entities = newList.distinctBy { it.guid }
                }

                // searchQuery, isPaging and isRefreshing are not passed here, so they take the
                // ShowDataState defaults.
                uiState.value = ShowDataState(
                    isEndReached = paginator.totalCount <= entities.size,
                    shouldShowMetricLabels = featureEntityMetricLabelRow,
                    metricLabels = metricLabels,
                    entities = entities,
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    private fun logEvent(domain: String, type: String) {
        val domainType = "$domain-$type"

        // Known domain and type pairs get their own events. Any other pair is logged under one
        // event with "domainType", for example "X-Y" for domain X and type Y.
        when (domain to type) {
            "APM" to "APPLICATION" -> {
                AnalyticsRecorder.recordEvent(AnalyticsEvents.APM_LIST)
            }

            "BROWSER" to "APPLICATION" -> {
                AnalyticsRecorder.recordEvent(AnalyticsEvents.BROWSER_LIST)
            }

            "MOBILE" to "APPLICATION" -> {
                AnalyticsRecorder.recordEvent(AnalyticsEvents.MOBILE_LIST)
            }

            "SYNTH" to "MONITOR" -> {
                AnalyticsRecorder.recordEvent(AnalyticsEvents.SYNTHETICS_LIST)
            }

            else -> {
                val params = mutableMapOf(
                    "domainType" to domainType
                )
                AnalyticsRecorder.recordEventWithAttributes(AnalyticsEvents.EXPLORER_ENTITY_LIST, params)
            }
        }
    }
}
