/*
 * Measures a header and raises columnWidths[columnIndex] when the header is wider than the stored
 * value. It then lays the header out at the width read back from the map. That read falls back to
 * 1 only when nothing is stored and the header measured 0 wide, because a zero width is never
 * written.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class LogStickyHeaderMeasure(
    private val columnWidths: SnapshotStateMap<Int, Int>,
    private val columnIndex: Int,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        val currentMax = columnWidths[columnIndex] ?: 0
        val max = maxOf(currentMax, placeable.width)
        if (max > currentMax) columnWidths[columnIndex] = max
        return measureScope.layout(columnWidths[columnIndex] ?: 1, placeable.height) {
            LogStickyHeaderPlacement(placeable).invoke(this)
        }
    }
}
