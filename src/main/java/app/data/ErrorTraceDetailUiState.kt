package app.data

import com.newrelic.common.date.NRTime

/** The error trace detail screen's state: one state per tab, and the load error if any. */
data class ErrorTraceDetailUiState(
    val timeRange: NRTime? = null,
    val entityGuid: String? = null,
    val summaries: SummaryTabState? = LoadingTabState,
    val stackTraces: StackTabState? = LoadingTabState,
    val attributes: TraceTabState? = LoadingTabState,
    val errorMessage: String? = null,
)
