/*
 * Gesture loop for one heat map row. For every new gesture it re-enters the per-gesture handling
 * and forwards the same row, column index, context and shared states unchanged.
 */
package com.newrelic.widget.compose.dashboard

import android.content.Context
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import com.newrelic.widget.ui.view.chart.heatmap.HeatMapView

internal suspend fun PointerInputScope.heatMapGestureHandler(
    row: HeatMapView.Data.Row, columnIndex: Int, context: Context, cellWidthState: State<Float>, tooltipTextState: MutableState<String>, tooltipVisibleState: MutableState<Boolean>, selectedColumnState: MutableState<Int>, cursorXState: MutableState<Float>, maxCursorXState: State<Float>
) {
    // forEachGesture reruns the block after each gesture ends, so every new press gets a fresh run
    // of the tap handler.
    forEachGesture {
        heatMapPointerHandler(row, columnIndex, context, cellWidthState, tooltipTextState, tooltipVisibleState, selectedColumnState, cursorXState, maxCursorXState)
    }
}
