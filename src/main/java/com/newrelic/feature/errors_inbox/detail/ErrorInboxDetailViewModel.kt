/*
 * Holds one error group's detail screen, parsed from the "nav_args" saved-state JSON. Refresh
 * signals on uiStateFlow, paired with the entity time, run the error details query, and its rows
 * become a ZennoNoErrorDetail with the group summary. screenState then maps that detail and the
 * selected tab through the UI state mapper. Subscribing, retrying while loading or changing the
 * time reruns the query, while tab and occurrence changes only re-map the latest detail.
 */
package com.newrelic.feature.errors_inbox.detail

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.features.ProductFeatures
import app.zennono.ZennoNoUtils
import com.newrelic.api.QuerySource
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.stateFlowStopTimeout
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.domain.entity.dao.ZennoNoRepository
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceSummary
import com.newrelic.domain.entity.ui.model.zennono.ZennoNoErrorDetail
import com.newrelic.feature.timepicker.EntityTimeStore
import com.newrelic.navigation.zennono.ZennoNoGroupDetailArgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * One error group of the inbox ("nav_args" holds its ZennoNoGroupDetailArgs): its occurrences for
 * the entity time range (reloaded on each uiStateFlow emission), the selected occurrence and tab.
 */
class ErrorInboxDetailViewModel(
    handle: SavedStateHandle,
    val userRepository: AccountProvider,
    private val shareLinkProvider: ShareLinkProvider,
    val zennoNoRepository: ZennoNoRepository,
    val entityTimeStore: EntityTimeStore,
) : ViewModel() {

    /** The detail's tabs, one page each. */
    enum class TabState(private val tabTitle: String) {
        /**
         * Declaration order sets both the title order and onSwitchTab's index mapping: 0 is
         * SUMMARY, 1 is CHARTS.
         */
        SUMMARY("Summary"),
        CHARTS("Charts");

        /**
         * Gives the same result on any constant: ["Summary", "Charts"].
         */
        fun tabTitles(): List<String> = entries.map { it.tabTitle }
    }

    /**
     * checkNotNull throws IllegalStateException when "nav_args" is absent.
     */
    private val args = ZennoNoGroupDetailArgs.fromJsonString(checkNotNull(handle.get<String>("nav_args")))
    val title: String = args.name
    val entityGuid: String = args.entityGuid
    val guid: String = args.entityGuid
    val errorGroupGuid: String = args.errorId
    val errorType: String = args.groupSource
    /**
     * Example: an errorId of abc gives error.group.guid = 'abc', the where clause of each details
     * query.
     */
    val searchFilter: String = "error.group.guid = '$errorGroupGuid'"

    // Replays its last refresh, so the one sent on start reaches the flows that subscribe after it.
    val uiStateFlow = MutableSharedFlow<Unit>(replay = 1)
    val tabStateFlow = MutableStateFlow(TabState.SUMMARY)
    val tabState: StateFlow<TabState> = tabStateFlow
    /**
     * The occurrence selection, which the detail nav graph reads to pick one of the occurrence
     * summaries; currentOccurrenceIndex exposes it read-only.
     */
    val tabIndex = MutableStateFlow(0)
    val currentOccurrenceIndex: StateFlow<Int> = tabIndex

    // The query's occurrences become the group's detail, with the group's summary (users impacted,
    // first and last seen); a failure keeps its exception.
    @Suppress("UNCHECKED_CAST")
    private val errorDetail: Flow<ZennoNoErrorDetail> = uiStateFlow
        .combine(entityTimeStore.publicTimeState, ErrorInboxDetailViewModelTimeOnRefresh())
        .transformLatest(ErrorInboxDetailViewModelErrorDetailsQuery(this))
        .map { result ->
            (result as Result<List<Map<String, Any?>>>).fold(
                { ZennoNoUtils.buildErrorDetail(it, zennoNoRepository.getSummary(errorGroupGuid, entityTimeStore.currentTime(),
                    ProductFeatures.ERRORS_INBOX, QuerySource.Feature.ERROR_GROUP_DETAIL).getOrNull(),
                    entityGuid, errorGroupGuid, errorType, emptyList()) },
                { ZennoNoErrorDetail(entityGuid, errorGroupGuid, errorType, exception = Exception(it)) },
            )
        }

    /**
     * Subscribers see stateIn's loading state until errorDetail first emits, because combine waits
     * for every source. The uiStateFlow, tabIndex and tabStateFlow steps drop their left value, so
     * the mapper sees only the tab and the detail, though an index change still re-emits that
     * pair. With no subscriber past the stop timeout the chain stops, and the next subscriber runs
     * onStart, and so a new query, again.
     */
    val screenState: StateFlow<HasTitle> = MutableStateFlow(getInitialUiState())
        .onStart(ErrorInboxDetailViewModelRefreshOnStart(this))
        .combine(uiStateFlow, ErrorInboxDetailViewModelKeepState())
        .combine(tabIndex, ErrorInboxDetailViewModelTakeTabIndex())
        .combine(tabStateFlow, ErrorInboxDetailViewModelTakeTabState())
        .combine(errorDetail, ErrorInboxDetailViewModelPairTabWithDetail())
        .mapLatest(ErrorInboxDetailViewModelUiStateMapper(this))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(stateFlowStopTimeout()), getInitialUiState())

    /**
     * Its retry reruns the query with the current time.
     */
    private fun getInitialUiState(): HasTitle = NoDataState(
        title, errorGroupGuid, errorType, retry = ErrorInboxDetailViewModelRetryAction(this),
        state = LoadingScreenState.LOADING, guid = entityGuid,
    )

    fun occurrenceClicked(index: Int) = TabIndexUpdater(this)(index)

    /**
     * The change is applied in a launched coroutine, so tabStateFlow may still hold the old tab
     * when this returns.
     */
    fun onSwitchTab(index: Int) {
        viewModelScope.launch(block = ErrorInboxDetailViewModelSwitchTab(this, index))
    }

    /**
     * The share parameters read the current account and time on each call.
     */
    suspend fun getShareIntent(): Intent? =
        shareLinkProvider.buildShareIntent(ErrorInboxDetailViewModelShareParams(this))

    fun shouldHideStackTraceView(state: HasTitle): Boolean = ActionsEnabledPredicate(this)(state)

    fun stackTraceConfigString(summary: ErrorDetailOccurrenceSummary): String = ErrorDetailJsonFormatter(this)(summary)
}
