/*
 * Drives the incident detail screen: the overview state loads lazily on first read. The load
 * fetches the incident by the id saved in navigation state, then its chart and timeline data, and
 * finally starts the attribute and error card requests. Screen state lives in Compose mutable
 * states that the UI observes. Every overview write goes through updateUiState on the main
 * dispatcher, which also attaches a retry lambda that reruns the whole load. Charts and analysis
 * cards are requested only after the incident loads, because they need its condition, violation
 * and entity ids.
 */
package com.newrelic.feature.alert.compose.incident.detail

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvents
import app.chart.LoadChartData
import app.chart.TabState
import com.newrelic.common.NRLogger
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.request.CdsNrqlQueryV3
import com.newrelic.core.ext.TAG
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.ui.ExpandableCardData
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.domain.alert.dao.AlertDao
import com.newrelic.domain.alert.model.Incident
import com.newrelic.widget.compose.timeline.TimelineData
import format.TimeFormatter
import java.text.DateFormat
import java.time.Instant
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme2.ColorTokens
import app.analytics.AppState

class IncidentDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val incidentRepository: AlertDao,
    application: Application,
    val accountProvider: AccountProvider,
    internal val shareLinkProvider: ShareLinkProvider,
) : AndroidViewModel(application) {

    /**
     * Throws IllegalStateException at construction when the navigation argument is missing, so
     * every later request can assume a non-null id.
     */
    val incidentId = checkNotNull(savedStateHandle.get<String>("incident_detail_id"))

    /**
     * Tab selection starts at INITIAL_TAB_INDEX (0); onSwitchTab is the entry point for changing
     * it.
     */
    val tabsState = mutableStateOf(
        TabState(
            titles = listOf(R.string.analysis, R.string.overview).let { listOf(R.string.overview, R.string.analysis) },
            currentIndex = INITIAL_TAB_INDEX
        )
    )
    /*
    IMPORTANT: When using lazy keep in mind all the usages and use .value when setting values
    nothing else should be modified in this property, otherwise compose will not recompose
     */
    val overviewTabUiState by lazy {
        // The first read of this property starts the overview load on the IO dispatcher and
        // immediately returns a default UiState that the load later overwrites.
        viewModelScope.launch(Dispatchers.IO) {
            getOverviewData()
        }
        mutableStateOf(UiState())
    }
    /**
     * Shows a progress indicator from creation until getAttributeData replaces the content with
     * the repository's subtitle.
     */
    val attributeCardState = mutableStateOf(
        ExpandableCardData(
            sublabel = application.getString(R.string.attribute),
            showProgressIndicator = true
        )
    )
    /**
     * Filled with the repository's charts once attribute data arrives; stays empty until then.
     */
    val attributeCharts = mutableStateOf(listOf<Any>())

    val errorsCardState = mutableStateOf(
        ExpandableCardData(
            sublabel = application.getString(R.string.error),
            showProgressIndicator = true
        )
    )
    val errorsCharts = mutableStateOf(listOf<Any>())

    init {
        AppState.analyticsConfig.recordEvent(AnalyticsEvents.ALERTS_INCIDENT_DETAIL)
    }

    /**
     * Compose state is written on the main dispatcher, because getOverviewData runs on IO.
     */
    private suspend fun updateUiState(uiState: UiState) = withContext(Dispatchers.Main) {
        // Each state written here gets a retry that relaunches the full load on IO, replacing
        // whatever onRetry the caller passed.
        overviewTabUiState.value = uiState.copy(
            onRetry = {
                viewModelScope.launch(Dispatchers.IO) {
                    getOverviewData()
                }
            }
        )
    }

    private suspend fun getOverviewData() {
        updateUiState(
            UiState(
                loadingScreenState = LoadingScreenState.LOADING
            )
        )

        // The current account id overrides the incident's own accountId in the copy below.
        val accountId = accountProvider.getCurrentUserAndAccountId().accountId
        val incidentResult = incidentRepository.getIncident(
            incidentId = incidentId
        )

        // On failure the screen shows the error state and no chart or analysis requests are made.
        if (incidentResult.isFailure) {
            updateUiState(
                UiState(
                    loadingScreenState = LoadingScreenState.ERROR
                )
            )
            return
        }

        val incident = incidentResult.getOrThrow()
            .copy(
                accountId = accountId
            )
        val result = UiState(
            incident = incident,
            loadingScreenState = LoadingScreenState.HAS_CONTENT
        )
        // Content is shown before chart data arrives; the second update adds the charts to the
        // same state.
        updateUiState(result)
        // createdAt is passed both as the open time and as the creation time used for the duration
        // check.
        val chartData = getChartData(
            incident.conditionId,
            incident.createdAt,
            incident.closedAt,
            incident.createdAt,
            incident.violationId,
            incident.entityId
        )
        updateUiState(result.copy(openChartData = chartData))

        // After incident has been successfully loaded call data requests in parallel
        getAnalysisTabData(incident.conditionId, incident.entityId)
    }

    /**
     * Each getter launches its own coroutine, so the attribute and error requests run concurrently
     * rather than one after the other.
     */
    private fun getAnalysisTabData(conditionId: String?, entityId: String?) {
        viewModelScope.launch {
            getAttributeData(conditionId)
            getErrorsData(entityId)
        }
    }

    private suspend fun getChartData(
        conditionId: String?,
        openedAt: Long,
        closedAt: Long?,
        incidentCreatedAt: Long,
        violationId: String?,
        entityId: String?,
    ): LoadChartData? {
        val accountId = accountProvider.getCurrentUserAndAccountId().accountId

        // A failed condition query becomes null, leaving the chart's nrql field null while the
        // charts still load.
        val nrqlConditionDeferredResponse = incidentRepository.getConditionNrql(accountId, conditionId)
        val nrqlConditionResponse = nrqlConditionDeferredResponse.getOrNull()
        try {
            // An incident that is still open is charted up to the current time.
            val closedAtTimestamp = closedAt ?: Instant.now().toEpochMilli()
            // The open chart starts 30 minutes before opening; for openedAt 1,000,000,000 ms it
            // starts at 998,200,000 ms.
            val fromOpenChart = openedAt - LONG_RANGE_MILLIS
            val responseOpen = incidentRepository.getViolationChartData(
                accountId,
                violationId,
                nrqlClauses = null,
                openedAt - LONG_RANGE_MILLIS,
                closedAtTimestamp
            ).getOrNull()

            var fromClosedChart: Long? = null
            var responseClosed: Incident.ViolationChartData? = null
            // A separate chart around the close time is only loaded for incidents lasting longer than the short range
            if (closedAt != null && closedAt - incidentCreatedAt > SHORT_RANGE_MILLIS) {
                fromClosedChart = closedAt - SHORT_RANGE_MILLIS

                val nrqlClosedDeferredResponse = incidentRepository.getViolationChartData(
                    accountId,
                    violationId,
                    nrqlClauses = null,
                    fromClosedChart,
                    closedAt
                )
                responseClosed = nrqlClosedDeferredResponse.getOrNull()
            }

            // Missing open-chart data yields a non-baseline chart with null lines, unit "unknown"
            // and no limit lines.
            return LoadChartData(
                isBaselineChart = responseOpen?.isBaseLine == true,
                openChart = responseOpen?.lineData,
                openChartStartTime = fromOpenChart,
                closedChart = responseClosed?.lineData,
                closedChartStartTime = fromClosedChart,
                yValUnit = responseOpen?.yAxisFormatUnit ?: "unknown",
                limitLines = responseOpen?.limitLines ?: emptyList(),
                nrql = nrqlConditionResponse?.nrql?.query,
                entityId = entityId,
                timeline = buildTimelineData(openedAt, closedAt, responseOpen?.events)
            )
        } catch (e: Exception) {
            // Any exception here makes the function return null, so the overview keeps its content
            // with no chart data.
            NRLogger.logError(TAG, e)
        }
        return null
    }

    /**
     * Each call builds a new helper around this view model and delegates the tab change to it.
     */
    fun onSwitchTab(position: Int) = IncidentDetailRouteTabChange(this).invoke(position)

    /**
     * Like onSwitchTab, it delegates to a helper built per call; the result may be null.
     */
    suspend fun getShareIntent(): Intent? = IncidentDetailRouteShareIntent(this).invoke()

    private fun buildTimelineData(
        openedAt: Long,
        closedAt: Long?,
        events: List<CdsNrqlQueryV3.Response.Event?>?
    ): List<TimelineData> {
        // Entries are added in a fixed order (degradation start, opened, closed, degradation end),
        // not sorted by time.
        val formatter: DateFormat = TimeFormatter.dateTimeFormat
        val degradationEvent = events?.firstOrNull { it?.name == "DEGRADATION" }
        // Only the first row of the first DEGRADATION event is read: its index 0 is taken as the
        // start time and index 2 as the end time.
        val mainList = degradationEvent?.data?.firstOrNull()
        val degradationStartTime = mainList?.getOrNull(0)?.toLong()
        val degradationEndTime = mainList?.getOrNull(2)?.toLong()
        return mutableListOf<TimelineData>().apply {
            // A missing or short row leaves that degradation entry out.
            if (degradationStartTime != null) {
                this += TimelineData(
                    time = formatter.format(Date(degradationStartTime)),
                    color = null,
                    message = getApplication<Application>().getString(R.string.degradation_started)
                )
            }
            this += TimelineData(
                time = formatter.format(Date(openedAt)),
                color = ColorTokens.surfaceBright,
                message = getApplication<Application>().getString(R.string.incident_opened)
            )
            if (closedAt != null) {
                this += TimelineData(
                    time = formatter.format(Date(closedAt)),
                    color = ColorTokens.surfaceDim,
                    message = getApplication<Application>().getString(R.string.incident_closed)
                )
            }
            if (degradationEndTime != null) {
                this += TimelineData(
                    time = formatter.format(Date(degradationEndTime)),
                    color = null,
                    message = getApplication<Application>().getString(R.string.degradation_ended)
                )
            }
        }.toList()
    }

    /**
     * Resets the card to loading with no error, then fills charts and subtitle once the repository
     * call returns.
     */
    private fun getAttributeData(conditionId: String?) = viewModelScope.launch {
        attributeCardState.value = attributeCardState.value.copy(
            showProgressIndicator = true,
            hasError = false
        )

        val attributesData = incidentRepository.getAttributeData(conditionId)
        attributeCharts.value = attributesData.charts
        attributeCardState.value = attributeCardState.value.copy(
            showProgressIndicator = false,
            content = attributesData.subtitle
        )
    }

    private fun getErrorsData(entityGuid: String?) = viewModelScope.launch {
        // Without an entity guid no request is made; the card stops loading and shows fixed text
        // instead.
        if (entityGuid == null) {
            NRLogger.logError(TAG, NullPointerException("Incident Detail Entity Guid"))
            errorsCardState.value = errorsCardState.value.copy(
                content = "Null entity id",
                showProgressIndicator = false,
                hasError = false
            )
            return@launch
        }

        errorsCardState.value = errorsCardState.value.copy(
            showProgressIndicator = true,
            hasError = false
        )

        val errorsData = incidentRepository.getErrorsData(entityGuid = entityGuid)
        errorsCharts.value = errorsData.charts
        errorsCardState.value = errorsCardState.value.copy(
            showProgressIndicator = false,
            content = errorsData.subtitle
        )
    }

    companion object {
        private val INITIAL_TAB_INDEX = 0
        /**
         * 15 minutes is 900,000 ms and 30 minutes is 1,800,000 ms.
         */
        private val SHORT_RANGE_MILLIS = TimeUnit.MINUTES.toMillis(15)
        private val LONG_RANGE_MILLIS = TimeUnit.MINUTES.toMillis(30)
    }
}
