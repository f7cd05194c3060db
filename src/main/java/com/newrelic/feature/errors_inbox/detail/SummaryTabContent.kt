package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceSummary

/**
 * Captures SummaryTab's ten arguments so the tab can be drawn later through a parameterless call.
 */
class SummaryTabContent(
    private val modifier: Modifier,
    private val headerModifier: Modifier,
    private val onSelectOccurrence: (Int) -> Unit,
    private val onAttributeSet: (String, Any?) -> Unit,
    private val onOpenSummary: (Int) -> Unit,
    private val onOpenLogs: (String, String, String, String) -> Unit,
    private val entityGuid: String,
    private val summary: ErrorDetailOccurrenceSummary,
    private val title: String,
    private val groupSource: String,
) {
    @Composable
    operator fun invoke() {
        // Arguments go by position, so they must follow SummaryTab's parameter order. Swapping two
        // of the same type would still compile, for example the two Modifiers or
        // onSelectOccurrence and onOpenSummary.
        SummaryTab(
            modifier,
            headerModifier,
            onSelectOccurrence,
            onAttributeSet,
            onOpenSummary,
            onOpenLogs,
            entityGuid,
            summary,
            title,
            groupSource,
        )
    }
}
