/*
 * Measures a cell and raises columnWidths[columnIndex] when the cell is wider than any width
 * stored for that index. It then lays the cell out at that maximum, so stored widths only grow.
 * For example, with 120 stored, a 90-wide cell is laid out at 120 with no write, while a 150-wide
 * cell stores and uses 150.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class LogRowItemMeasure(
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
        return measureScope.layout(max, placeable.height) {
            LogRowItemPlacement(placeable).invoke(this)
        }
    }
}
