/*
 * Renders one pager page for a single occurrence, chosen by index from the loaded summaries. Page
 * 0 is the summary, page 1 is charts and page 2 is the raw attributes. Any other page number draws
 * nothing.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.domain.entity.ui.model.zennono.ApmErrorDetailOccurrenceSummary

class ErrorDetailPageContent(
    private val state: HasTitle,
    private val index: Int,
    private val hasActions: (HasTitle) -> Boolean,
    private val onActionSelected: ((String, Any?) -> Unit),
    private val onDetailAction: (Int) -> Unit,
    private val onSelectOccurrence: (Int) -> Unit,
    private val onOpenLogs: (String, String, String, String) -> Unit,
    private val onOpenCharts: (String, String, String, String, String, String) -> Unit,
    private val columnScope: ColumnScope,
) {

    /**
     * The pagerScope parameter is not read; only page selects the content.
     */
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        when (page) {
            0 -> {
                if (state is DataLoadedState) {
                    // Modifier.weight exists only inside a ColumnScope, hence the with block.
                    // remember keeps these instances across recompositions. The left column gets
                    // an 8dp end gap.
                    val leftModifier = remember {
                        with(columnScope) {
                            Modifier
                                .weight(1f)
                                .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                        }
                    }
                    val rightModifier = remember { with(columnScope) { Modifier.weight(1f) } }
                    // When hasActions returns true, SummaryTab receives null instead of
                    // onActionSelected. A missing index also gives a null summary.
                    SummaryTab(
                        leftModifier,
                        rightModifier,
                        onDetailAction,
                        if (hasActions(state)) null else onActionSelected,
                        onSelectOccurrence,
                        onOpenLogs,
                        state.guid,
                        state.data.errorDetailOccurrenceSummaries?.getOrNull(index),
                        state.errorGroupGuid,
                        state.data.groupSource,
                    )
                } else {
                    // Before data arrives, page 0 shows a loading screen whose retry does nothing.
                    LoadingScreen(
                        state = LoadingScreenState.LOADING,
                        emptyResultsMessage = "emptyResultsMessageString",
                        onRetry = NoOpAction,
                    )
                }
            }
            1 -> {
                // Pages 1 and 2 assume DataLoadedState, so any other state fails the cast. A
                // missing occurrence falls back to an empty ApmErrorDetailOccurrenceSummary.
                ChartsTab(
                    modifier = Modifier.fillMaxSize(),
                    time = NRTime.ENTITY_DETAIL_DEFAULT_TIME,
                    onNavigateToCharts = onOpenCharts,
                    summary = (state as DataLoadedState).data.errorDetailOccurrenceSummaries?.getOrNull(index)
                        ?: ApmErrorDetailOccurrenceSummary(),
                )
            }
            2 -> {
                // A missing occurrence or attribute map shows an empty map.
                attributesContent(
                    modifier = Modifier.fillMaxSize(),
                    attributes = (state as DataLoadedState).data.errorDetailOccurrenceSummaries?.getOrNull(index)?.attributes?.attributes
                        ?: emptyMap(),
                )
            }
        }
    }
}
