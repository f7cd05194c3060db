/*
 * Wraps funnel data so that composing Content renders the whole FunnelViz chart for it.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.Composable
import com.newrelic.widget.ui.view.chart.funnel.FunnelView

class FunnelVizCall(
    val data: FunnelView.Data,
) {
    @Composable
    fun Content() {
        FunnelViz(this.data)
    }
}
