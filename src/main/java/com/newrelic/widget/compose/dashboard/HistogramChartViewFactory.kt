/*
 * Acts as the AndroidView factory. It builds a HistogramCustomView from the given Context, gives
 * it a marker that shares the markerStates map, and binds the initial histogram data. Unlike the
 * update callback, it doesn't call invalidate.
 */
package com.newrelic.widget.compose.dashboard

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.newrelic.widget.ui.view.ChartMarkerView
import com.newrelic.widget.ui.view.chart.histogram.HistogramCustomView
import com.newrelic.widget.ui.view.chart.histogram.HistogramView

/**
 * Creates the [HistogramCustomView] hosted by the histogram chart's AndroidView.
 */
internal class HistogramChartViewFactory(
    private val markerStates: SnapshotStateMap<String, Any>,
    private val data: HistogramView.Data
) : (Context) -> HistogramCustomView {
    override fun invoke(ctx: Context): HistogramCustomView {
        val histogramCustomView = HistogramCustomView(ctx)
        // The marker gets both the view's context and the view itself, along with the same state
        // map that the update callback passes.
        histogramCustomView.setMarker(ChartMarkerView(histogramCustomView.context, histogramCustomView, markerStates))
        histogramCustomView.bindData(data.histogramData)
        return histogramCustomView
    }
}
