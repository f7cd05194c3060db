/*
 * Keeps one funnel row and a total, and composing Content renders FunnelBar with the total as
 * maxNumber.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.Composable
import com.newrelic.widget.ui.view.chart.funnel.FunnelView

class FunnelBarCall(
    val row: FunnelView.Data.FunnelRow,
    val total: Number,
) {
    @Composable
    fun Content() {
        FunnelBar(row = this.row, maxNumber = this.total)
    }
}
