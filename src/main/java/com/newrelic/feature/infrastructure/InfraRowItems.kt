/*
 * Emits one lazy-list item per column of a single table row, each a cell box that shows either an
 * entity cell or formatted text. The cells share the widths map with the header row: every
 * measurement may widen its column's entry, and each cell then lays out at that widest value. Row
 * content is read from rows.value at rowIndex, so replacing that list recomposes the cells.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import com.newrelic.common.NRLogger
import com.newrelic.core.entity.domain.Entity.AlertableEntity
import com.newrelic.core.ext.TAG
import com.newrelic.widget.ui.data.FormatUnit
import com.newrelic.widget.ui.util.WidgetValueFormatter
import infrastructure.InfraTableData

internal data class InfraRowItems(
    private val count: Int,
    private val data: InfraTableData,
    private val modifier: Modifier,
    private val widths: SnapshotStateMap<Int, Int>,
    private val rows: MutableState<List<List<Any?>>>,
    private val rowIndex: Int,
    private val onClick: (AlertableEntity) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope): Unit = with(scope) {
        items(count) { column ->
            val formatUnit = try {
                // A failing lookup is logged and a default FormatUnit() takes its place, so one
                // bad column does not stop the row from rendering.
                data.columnFormatUnit[column]
            } catch (exception: Exception) {
                NRLogger.logError(this.TAG, exception)
                FormatUnit()
            }
            Box(
                modifier = modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .width(IntrinsicSize.Max)
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        // Remember the widest cell of each column so all rows line up
                        val width = maxOf(widths[column] ?: 0, placeable.width)
                        // Worked example: with 120 stored, a cell measuring 90 gets width 120 and
                        // nothing is written. A cell measuring 150 writes 150, which later cells
                        // of that column then adopt.
                        if (width > (widths[column] ?: 0)) widths[column] = width
                        layout(width, placeable.height) {
                            placeable.placeRelative(0, 0)
                        }
                    }.padding(vertical = 8.dp),
            ) {
                // Requires the row at rowIndex to hold at least count cells; a shorter row throws
                // IndexOutOfBoundsException.
                when (val value = rows.value[rowIndex][column]) {
                    is AlertableEntity -> InfraAlertableEntityCell(onClick, Modifier, value)
                    else -> Text(
                        text = WidgetValueFormatter.formatValue(value, formatUnit),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
        }
    }
}
