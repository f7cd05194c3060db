/*
 * Acts as the update callback of an AndroidView. Each call attaches a fresh ChartMarkerView tied
 * to the shared markerStates map, rebinds the histogram data, and invalidates the view so it
 * redraws.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.newrelic.widget.ui.view.ChartMarkerView
import com.newrelic.widget.ui.view.chart.histogram.HistogramCustomView
import com.newrelic.widget.ui.view.chart.histogram.HistogramView

/**
 * Rebinds the marker and the histogram data when the AndroidView is updated.
 */
internal class HistogramChartUpdate(
    private val markerStates: SnapshotStateMap<String, Any>,
    private val data: HistogramView.Data
) : (HistogramCustomView) -> Unit {
    override fun invoke(histogramCustomView: HistogramCustomView) {
        // A new marker is built on every update, so the old marker instance is replaced rather
        // than reused.
        histogramCustomView.setMarker(ChartMarkerView(histogramCustomView.context, histogramCustomView, markerStates))
        histogramCustomView.bindData(data.histogramData)
        // The invalidate call comes after bindData so that the redraw uses the newly bound
        // histogram data.
        histogramCustomView.invalidate()
    }
}
