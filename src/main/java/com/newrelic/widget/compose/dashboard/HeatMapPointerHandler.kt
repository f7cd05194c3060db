/*
 * Opens an awaiting pointer-event scope for a single gesture and passes all arguments unchanged to
 * the tap handler. It sits between the gesture loop and the tap handler.
 */
package com.newrelic.widget.compose.dashboard

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import com.newrelic.widget.ui.view.chart.heatmap.HeatMapView

internal suspend fun PointerInputScope.heatMapPointerHandler(
    row: HeatMapView.Data.Row, columnIndex: Int, context: Context, cellWidthState: State<Float>, tooltipTextState: MutableState<String>, tooltipVisibleState: MutableState<Boolean>, selectedColumnState: MutableState<Int>, cursorXState: MutableState<Float>, maxCursorXState: State<Float>
) {
    // The tap handler suspends on pointer events, so it needs the AwaitPointerEventScope that this
    // block provides.
    awaitPointerEventScope {
        heatMapTapHandler(row, columnIndex, context, cellWidthState, tooltipTextState, tooltipVisibleState, selectedColumnState, cursorXState, maxCursorXState)
    }
}
