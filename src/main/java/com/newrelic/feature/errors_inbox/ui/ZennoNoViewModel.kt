/*
 * Drives the errors inbox list. Each tab has its own replaying refresh trigger, which is combined
 * with the entity time, that tab's selected guids, the registered NRQL filters and the sort order.
 * Every new combination cancels any unfinished fetch and starts another. Tab selection is Compose
 * state, and the sort is one state flow shared by both tabs, so changing it reloads both.
 */
package com.newrelic.feature.errors_inbox.ui

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import analytics.reporting.EventTracker
import app.errors.model.ZennoNo
import app.filter.NrqlFilterRegistry
import app.state.ZennoNoTabState
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.domain.entity.dao.WorkloadDao
import com.newrelic.domain.entity.dao.ZennoNoRepository as ZennoNoDAOImpl
import com.newrelic.feature.errors_inbox.ui.entityselector.EntitySelectorStore
import com.newrelic.feature.timepicker.EntityTimeStore
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import uistate.EntitiesUiState
import uistate.WorkloadsUiState

/**
 * The errors inbox list: the Entities and Workloads tabs, each the error groups of its selected
 * guids under the inbox filters, the sort and the time, fetched through
 * ZennoNoDAOImpl.fetchZennoNo. Each tab loads again when its flow state emits (first collection,
 * pull to refresh, retry).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ZennoNoViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    val userProvider: AccountProvider,
    val entityTimeStore: EntityTimeStore,
    private val shareLinkProvider: ShareLinkProvider,
    val zennoNoRepository: ZennoNoDAOImpl,
    private val workloadDao: WorkloadDao,
    private val eventTracker: EventTracker,
    internal val entitySelectorStore: EntitySelectorStore,
    val filterState: NrqlFilterRegistry,
) : ViewModel() {

    enum class SortBy { OCCURRENCES, LAST_OCCURRENCE_IN_WINDOW }

    /** The tab a link opened (scope_type), else Entities. */
    val initialTab: String? = savedStateHandle.get<String>("scope_type_arg")

    /**
     * A scope_type_arg of "1" opens Workloads, and a null or non-numeric one opens Entities (0).
     * neverEqualPolicy makes every assignment notify readers, even one with an equal state.
     */
    val tabsState: MutableState<ZennoNoTabState> = mutableStateOf(
        ZennoNoTabState(listOf("Entities", "Workloads"), initialTab?.toIntOrNull() ?: 0),
        neverEqualPolicy(),
    )

    /**
     * It is declared read-only but backed by a MutableStateFlow, which updateSortBy relies on when
     * it casts.
     */
    val sortBy: StateFlow<SortBy> = MutableStateFlow(SortBy.OCCURRENCES)

    // replay 1: the first collector loads at once.
    val entitiesFlowState = MutableSharedFlow<Unit>(replay = 1).apply { tryEmit(Unit) }
    /**
     * The two triggers are independent, so refreshing one tab never reloads the other.
     */
    val workloadsFlowState = MutableSharedFlow<Unit>(replay = 1).apply { tryEmit(Unit) }

    /**
     * This flow is cold, so each collector runs its own copy of the pipeline, fetch included.
     */
    val entitiesUiState: Flow<EntitiesUiState> =
        zennoNoFlow(entitiesFlowState, entitySelectorStore.entityGuids).map { EntitiesUiState(it) }

    val workloadsUiState: Flow<WorkloadsUiState> =
        zennoNoFlow(workloadsFlowState, entitySelectorStore.workloadGuids).map { WorkloadsUiState(it) }

    /**
     * combine emits only after the trigger, time, guids, filters and sort have each emitted once;
     * from then on, a change in any of them produces a new combination. flatMapLatest cancels the
     * fetch still running for the previous combination, so only the newest results reach the tab.
     */
    private fun zennoNoFlow(trigger: Flow<Unit>, guids: Flow<List<Pair<String, *>>>): Flow<ZennoNo> =
        trigger
            .combine(entityTimeStore.publicTimeState) { unit, time -> EntitiesFlowTimeStep().invoke(unit, time) }
            .combine(guids) { time, list -> EntitiesFlowPairStep().invoke(time, list) }
            .combine(filterState.filtersState) { pair, map -> EntitiesFlowFilterStep().invoke(pair, map) }
            .combine(sortBy) { triple, sort -> EntitiesFlowSortStep().invoke(triple, sort) }
            .flatMapLatest { combinedData -> flow<ZennoNo> { ZennoNoFlatMapResultsOne(this@ZennoNoViewModel)(this, combinedData) } }

    fun getInitialEntitiesUiState() = EntitiesUiState()

    fun getInitialWorkloadsUiState() = WorkloadsUiState()

    fun refreshEntities() = InitialEntitiesLoader(this)()

    fun refreshWorkloads() = InitialWorkloadsLoader(this)()

    fun onSwitchTab(index: Int) {
        // Keeps the titles and replaces only the index, which is not range-checked here.
        tabsState.value = ZennoNoTabState(tabsState.value.titles, index)
    }

    /**
     * A StateFlow ignores a value equal to its current one, so choosing the sort already in use
     * reloads neither tab.
     */
    fun updateSortBy(sortBy: SortBy) {
        (this.sortBy as MutableStateFlow).value = sortBy
    }

    /** The share sheet's intent for this inbox state (ShareIntentBuilder), or null. */
    suspend fun getShareIntent(): Intent? =
        shareLinkProvider.buildShareIntent { ShareIntentBuilder(this@ZennoNoViewModel)(this) }
}
