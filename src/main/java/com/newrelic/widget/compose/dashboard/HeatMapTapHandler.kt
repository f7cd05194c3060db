/*
 * Handles one press on a heat map row. It finds the cell under the pointer from the cell width,
 * then fills the tooltip text, shows the tooltip, records the column and moves the cursor. It
 * keeps updating these while the pointer drags, and hides the tooltip on release.
 */
package com.newrelic.widget.compose.dashboard

import android.content.Context
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import com.newrelic.core.ext.format
import com.newrelic.widget.R
import com.newrelic.widget.ui.view.chart.heatmap.HeatMapView
import format.ValueFormatter

internal suspend fun AwaitPointerEventScope.heatMapTapHandler(row: HeatMapView.Data.Row, columnIndex: Int, context: Context, cellWidthState: State<Float>, tooltipTextState: MutableState<String>, tooltipVisibleState: MutableState<Boolean>, selectedColumnState: MutableState<Int>, cursorXState: MutableState<Float>, maxCursorXState: State<Float>) {
    val down = awaitFirstDown()
    // The cell index is x divided by the cell width, truncated: at 95 px with 30 px cells, this
    // gives index 3.
    var index = (down.position.x / cellWidthState.value).toInt()
    var cellData = row.values[index]
    tooltipTextState.value = "${row.label}:\r\n ${
        ValueFormatter.formatAbbreviated(cellData.value, 1)
    } values from ${cellData.rangeStart.format("00", true)} to ${
        cellData.rangeEnd.format("00", true)
    }"
    tooltipVisibleState.value = true
    selectedColumnState.value = columnIndex
    cursorXState.value = down.position.x

    // Follow the pointer until no pointer is pressed any more
    var event: PointerEvent = awaitPointerEvent()
    while (true) {
        // The index is clamped to the row's bounds, so dragging past either edge keeps the first
        // or last cell selected.
        index = (event.changes.first().position.x / cellWidthState.value).toInt().coerceIn(0, row.values.lastIndex)
        cellData = row.values[index]
        tooltipTextState.value = "${row.label}:\r\n ${
            ValueFormatter.formatAbbreviated(cellData.value, 1)
        } values from ${cellData.rangeStart.format("00", true)} to ${
            cellData.rangeEnd.format("00", true)
        }"
        // The cursor x is held between 0 and the value in maxCursorXState.
        cursorXState.value = event.changes.first().position.x.coerceIn(0f, maxCursorXState.value)

        // currentEvent is the latest event. Once no pointer is pressed, the text resets to the
        // tap-to-explore string and the tooltip hides. Otherwise the loop waits for the next event
        // and repeats.
        if (!currentEvent.changes.any { it.pressed }) {
            tooltipTextState.value = context.getString(R.string.tap_to_explore)
            tooltipVisibleState.value = false
        } else {
            event = awaitPointerEvent()
            continue
        }

        break
    }
}
