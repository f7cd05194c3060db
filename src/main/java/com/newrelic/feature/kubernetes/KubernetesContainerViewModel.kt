/*
 * ViewModel for a Kubernetes container detail screen. It reads the entity guid, title and an
 * optional time from saved state, then queries container widgets for the current account. The
 * query runs when refreshFlow emits or when the time picker publishes a time. The widget list is
 * wrapped with the latest time into uiState, which starts as a no-data state. refresh() and the
 * share intent both go through the time the picker last published.
 */
package com.newrelic.feature.kubernetes

import app.analytics.AnalyticsEvents
import tracking.AnalyticsRecorder
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.fromJsonOrDefault
import com.newrelic.common.date.toCurrentWindow
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.stateFlowStopTimeout
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.domain.entity.dao.KubernetesDAOImpl
import com.newrelic.feature.timepicker.EntityTimeStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.flow.DataLoadedWidgetsState
import app.flow.NoDataRetryState

class KubernetesContainerViewModel(
    handle: SavedStateHandle,
    private val accountProvider: AccountProvider,
    private val containerDao: KubernetesDAOImpl,
    private val timePicker: EntityTimeStore,
    private val shareLinkProvider: ShareLinkProvider,
): ViewModel() {
    /**
     * checkNotNull throws IllegalStateException when the argument is missing, so the screen must
     * always be opened with guid_arg and title_arg.
     */
    val entityGuid: String = checkNotNull(handle.get<String>("guid_arg"))
    val title: String = checkNotNull(handle.get<String>("title_arg"))

    // A time passed in the arguments takes precedence and is pushed to the time picker
    private var time: NRTime = handle.get<String>("time_arg")?.takeIf { it.isNotEmpty() }
        ?.let { NRTime.fromJsonOrDefault(it).also { n -> timePicker.updateTime(n)}}
        ?: timePicker.currentTime()

    // Each emission re-runs the widget query; the last is replayed, as init's emit runs before
    // anything collects.
    private val refreshFlow = MutableSharedFlow<Unit>(replay = 1)

    /**
     * The retry lambda does nothing; this state only covers the moment before uiState's first
     * emission.
     */
    private val startingUiState = NoDataRetryState(title, entityGuid, time, retry = {})


    /**
     * The side effect keeps `time` in step with the picker for uiState and the share link.
     * flatMapLatest drops an in-flight query when a newer time arrives.
     */
    private val widgets = refreshFlow.combine(timePicker.publicTimeState) { _, t -> t.also{ time = t} }
        .flatMapLatest { containerDao.kubernetesContainerWidgets(accountProvider.getCurrentUserAndAccountId().accountId, entityGuid, it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(stateFlowStopTimeout()), listOf())

    /**
     * Because widgets starts with an empty list, the first loaded state can hold no widgets until
     * the query returns. mapLatest reads `time` when each list arrives.
     */
    val uiState =
        refreshFlow.combine(widgets) { _, w -> w }
            .mapLatest { w -> DataLoadedWidgetsState(time, title, entityGuid, w) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(stateFlowStopTimeout()), startingUiState)

    init {
        AnalyticsRecorder.record(AnalyticsEvents.detailKubernetesContainerDetailView)
        // combine emits nothing until every source has emitted once, so this first emission starts
        // both widgets and uiState.
        viewModelScope.launch {  refreshFlow.emit(Unit) }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }


    /**
     * This emits nothing on refreshFlow; the re-query happens when the picker publishes the
     * shifted window through publicTimeState.
     */
    fun refresh() {
        viewModelScope.launch {
            NRTime.toCurrentWindow(time).also { timePicker.updateTime(it) }
        }
    }

    /**
     * The share link is built from the calls below in order, and its time range is the time last
     * seen from the picker.
     */
    suspend fun getShareIntent() = shareLinkProvider.buildShareIntent {
        val accountId = accountProvider.getCurrentUserAndAccountId().accountId
        launcher("nr1-core.launcher")
        main("container.overview", mapOf("entityGuid" to entityGuid))
        launcher("nr1-core.launcher", mapOf("selectedInstance" to "null"))
        platformState(timeRange = time, accountId = accountId)
        privatePlatformState(true)
    }

}
