/*
 * Builds the screen state for the list of a workload's member entities from three inputs: a
 * replaying refresh trigger, an only-alerting toggle and debounced search text. The trigger and
 * toggle produce the domain/type filters, search adds name, id and domainId filters, and
 * flatMapLatest turns each filter list into a DAO query whose Result is folded into
 * WorkloadEntities. uiState combines again with the trigger and maps each WorkloadEntities to a
 * loading, error, empty or data-loaded state, keeping the last seen workload name. init emits the
 * first trigger; the public handlers change an input or emit again, and every retry lambda emits
 * on that same trigger.
 */
package com.newrelic.feature.workload

import tracking.Analytics
import entity.EntityItem
import analytics.AnalyticsEvents
import app.features.ProductFeatures
import app.workload.ui.DataLoadedEntitiesState
import app.workload.ui.NoDataEntitiesState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.inline.Result
import com.newrelic.core.ext.inline.asResult
import com.newrelic.core.ext.stateFlowStopTimeout
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.domain.entity.dao.WorkloadDao
import com.newrelic.domain.entity.ui.model.workload.WorkloadEntities
import kotlinx.coroutines.ExperimentalCoroutinesApi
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

/**
 * ViewModel backing the all entities list view for Workloads.
 */
class WorkloadAllEntitiesViewModel(
    handle: SavedStateHandle,
    private val accountProvider: AccountProvider,
    private val entityDao: WorkloadDao,
    private val favoritesManager: FavoritesManager,
) : ViewModel() {

    /**
     * A missing "guid_arg" makes checkNotNull throw IllegalStateException while the ViewModel is
     * being built.
     */
    private val guid = checkNotNull(handle.get<String>("guid_arg"))
    /**
     * The argument is split on "|", so "APM|APPLICATION" gives domain "APM" and type
     * "APPLICATION"; a missing argument splits "" into [""], giving domain "" and type null.
     */
    private val domainType = (handle.get<String>("domain_type_arg") ?: "").split("|")
    private val domain = domainType.getOrNull(0)
    /**
     * getOrNull returns null instead of throwing when the argument has no "|"; the filter below
     * then uses "" for type.
     */
    private val type = domainType.getOrNull(1)
    /**
     * This is the fallback title. Any result that carries an entity replaces it with that entity's
     * name, and later results without an entity keep the last name.
     */
    private var _workloadName = "Workload entities"
    private val _defaultTime = NRTime.ENTITY_DETAIL_DEFAULT_TIME
    /**
     * Every query includes these two EQUALS filters, with null domain or type sent as an empty
     * string.
     */
    private val baseWorkloadFilters: List<NrqlFilter> = listOf(
        NrqlFilter(FilterAttribute("domain"), NrqlFilter.Operator.EQUALS, listOf(domain ?: "")),
        NrqlFilter(FilterAttribute("type"), NrqlFilter.Operator.EQUALS, listOf(type ?: "")),
    )

    /**
     * Setting a StateFlow to an equal value emits nothing, so choosing the same toggle or text
     * again starts no new query.
     */
    private val onlyAlerting = MutableStateFlow(false)
    private val searchText = MutableStateFlow("")

    /**
     * Used to re-trigger new queries for workload entities. The last trigger is kept for a late
     * subscriber, since the first one (from init) is emitted before the screen collects.
     */
    private val refreshTrigger = MutableSharedFlow<Unit>(replay = 1)

    /**
     * Re-apply previous filters to new all entities filters if onlyAlerting is set
     *
     */
    private val entityFilters = refreshTrigger.combine(onlyAlerting) { _, onlyAlerting ->
        if (onlyAlerting) {
            // Only-alerting appends alertSeverity IN (CRITICAL, WARNING) after the base filters.
            baseWorkloadFilters + listOf(
                NrqlFilter(
                    FilterAttribute("alertSeverity"),
                    NrqlFilter.Operator.IN,
                    listOf("CRITICAL", "WARNING"),
                ),
            )
        } else {
            baseWorkloadFilters
        }
    }

    /**
     * Filter base workload entities on the debounced search term.
     *
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val searchFilteredEntities = entityFilters.combine(searchText.debounce(300L)) { filters, text ->
        if (text.isNotEmpty()) {
            // Search filters go before the workload filters, and id and domainId use the OR verb.
            // For "abc" this gives name CONTAINS abc, OR id = abc, OR domainId = abc, followed by
            // the domain/type filters.
            listOf(
                NrqlFilter(FilterAttribute("name"), NrqlFilter.Operator.CONTAINS, listOf(text)),
                NrqlFilter(FilterAttribute("id"), NrqlFilter.Operator.EQUALS, listOf(text), NrqlFilter.FilterVerb.OR),
                NrqlFilter(FilterAttribute("domainId"), NrqlFilter.Operator.EQUALS, listOf(text), NrqlFilter.FilterVerb.OR),

            ) + filters
        } else {
            // Blank text leaves the filters unchanged. combine still emits on each refresh
            // trigger, and flatMapLatest then cancels any running query and starts a new one.
            filters
        }
    }.flatMapLatest { filters ->
        entityDao.getAllEntitiesWithSummaryMetrics(guid, filters, feature = ProductFeatures.WORKLOADS).asResult().map { result ->
            when (result) {
                is Result.Loading -> WorkloadEntities(errorMessage = "loading")
                is Result.Error -> WorkloadEntities(errorMessage = result.exception?.message ?: "Unable to load workload")
                is Result.Success<*> -> result.data as WorkloadEntities
            }
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(stateFlowStopTimeout()),
        WorkloadEntities(errorMessage = "loading"),
    )

    /**
     * Take search and filtered entities base and determine final state
     *
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val uiState =
        refreshTrigger.combine(searchFilteredEntities) { _, filteredEntities ->
            filteredEntities
        }
            .mapLatest { result ->

                _workloadName = result.entity?.name ?: _workloadName

                // Check for various error states which should display a no data state
                if (!result.errorMessage.isNullOrEmpty()) {
                    // Any non-empty errorMessage ends the mapping here. A Loading result and the
                    // initial value of searchFilteredEntities both carry "loading", so both map to
                    // the spinner.
                    return@mapLatest when {
                        // The "loading" marker comes from the initial value of
                        // searchFilteredEntities, so it shows a spinner rather than an error. Only
                        // that exact message is treated this way.
                        result.errorMessage == "loading" -> NoDataEntitiesState(
                            title = _workloadName,
                            guid = guid,
                            currentTime = _defaultTime,
                            showOnlyAlerting = onlyAlerting.value,
                            searchText = searchText.value,
                            retry = { viewModelScope.launch { refreshTrigger.emit(Unit) } },
                            state = LoadingScreenState.LOADING,
                        )
                        else -> NoDataEntitiesState(
                            title = _workloadName,
                            guid = guid,
                            currentTime = _defaultTime,
                            showOnlyAlerting = onlyAlerting.value,
                            searchText = searchText.value,
                            retry = { viewModelScope.launch { refreshTrigger.emit(Unit) } },
                            state = LoadingScreenState.ERROR,
                        )
                    }
                } else if (result.entities.isEmpty() && result.errorMessage.isNullOrEmpty()) {
                    // Empty data state
                    val message = if (onlyAlerting.value && searchText.value.isNotEmpty()) {
                        "No alerting entities found with ${searchText.value} in name, id, or domain. \nTry removing any applied filters"
                    } else if (searchText.value.isNotEmpty()) {
                        "No entities found with ${searchText.value} in name, id, or domain.\nTry clearing the search text."
                    } else if (onlyAlerting.value) {
                        "No alerting entities found"
                    } else {
                        "No entities found for this workload"
                    }
                    // The message is chosen from the most specific case down. Alerting plus search
                    // is checked first, then search alone, then alerting alone, then the default
                    // workload message.
                    return@mapLatest NoDataEntitiesState(
                        title = _workloadName,
                        guid = guid,
                        currentTime = _defaultTime,
                        showOnlyAlerting = onlyAlerting.value,
                        searchText = searchText.value,
                        emptyResultsMessageString = message,
                        retry = { viewModelScope.launch { refreshTrigger.emit(Unit) } },
                        state = LoadingScreenState.EMPTY,
                    )
                }

                // Finally return state which to access individual entity data loader
                DataLoadedEntitiesState(
                    title = _workloadName,
                    guid = guid,
                    currentTime = _defaultTime,
                    showOnlyAlerting = onlyAlerting.value,
                    searchText = searchText.value,
                    data = result,
                )
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(stateFlowStopTimeout()),
                getInitialUiState(),
            )

    /**
     * Gives the LOADING state used as uiState's initial value. It is called while uiState is
     * initialized, and every field it reads is declared above uiState.
     */
    fun getInitialUiState(): NoDataEntitiesState {
        return NoDataEntitiesState(
            title = _workloadName,
            guid = guid,
            currentTime = _defaultTime,
            showOnlyAlerting = onlyAlerting.value,
            searchText = searchText.value,
            retry = { viewModelScope.launch { refreshTrigger.emit(Unit) } },
            state = LoadingScreenState.LOADING,
        )
    }

    /**
     * init runs after the property initializers, so the flows already exist when the first trigger
     * is emitted.
     */
    init {
        Analytics.logEvent(AnalyticsEvents.WORKLOADS_DETAIL_VIEW)
        viewModelScope.launch {
            // With replay = 1, this Unit is kept for the screen, which starts collecting later.
            refreshTrigger.emit(Unit)
        }
    }

    /**
     * Toggles the favorite state of an entity and refreshes the entities when needed.
     */
    fun onFavoritedSelected(entityItem: EntityItem) {
        viewModelScope.launch {
            // If there is no current token, the coroutine returns and nothing is toggled.
            val token = accountProvider.getCurrentToken() ?: return@launch
            val user = accountProvider.getCurrentUserAndAccountId()

            // The call returns whether the list must be reloaded, and the query is re-run only in
            // that case.
            val needsRefresh = favoritesManager.toggleFavorite(
                guid = entityItem.guid,
                capability = ProductFeatures.EXPLORER,
                accessToken = token.access_token,
                tokenType = token.tokenType.name,
                userId = user.userId,
                accountId = user.accountId,
                isStaging = user.environment.isStaging,
                regionCode = user.regionCode,
            )

            if (needsRefresh) {
                refreshTrigger.emit(Unit)
            }
        }
    }

    fun onOnlyAlertingSelected(showOnLyAlerting: Boolean) {
        viewModelScope.launch {
            // The event is logged before the flag changes, with status "on" or "off".
            val status = if (showOnLyAlerting) {
                "on"
            } else {
                "off"
            }
            Analytics.logEvent(
                AnalyticsEvents.WORKLOADS_ONLY_ALERTING,
                mapOf("status" to status),
            )

            // The new flag reaches entityFilters through combine, which produces a new filter list
            // and, through flatMapLatest, a new query.
            onlyAlerting.value = showOnLyAlerting
        }
    }

    fun onSearchTextChange(searchText: String) {
        viewModelScope.launch {
            // The qualified name is needed because the parameter hides the field. Each write
            // restarts the 300 ms debounce, so only text that stays unchanged for 300 ms reaches
            // the query.
            this@WorkloadAllEntitiesViewModel.searchText.value = searchText
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // Emitting re-runs the query with the current filters. It also makes uiState emit
            // again from the latest entities, even when the query returns an equal result that the
            // StateFlow does not pass on.
            refreshTrigger.emit(Unit)
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
