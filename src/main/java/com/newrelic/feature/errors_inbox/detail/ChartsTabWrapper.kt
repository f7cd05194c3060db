/*
 * Holds the chart tab's arguments so ChartsTab can later be drawn through a parameterless call.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.common.date.NRTime
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceSummary

class ChartsTabWrapper(
    private val modifier: Modifier,
    private val time: NRTime,
    private val onNavigateToCharts: (String, String, String, String, String, String) -> Unit,
    private val summary: ErrorDetailOccurrenceSummary,
) {
    /**
     * Must run during composition; the four stored values are passed positionally in constructor
     * order.
     */
    @Composable
    operator fun invoke() {
        ChartsTab(modifier, time, onNavigateToCharts, summary)
    }
}
