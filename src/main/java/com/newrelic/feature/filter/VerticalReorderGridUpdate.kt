/*
 * Stores every argument of VerticalReorderGrid and, when invoked with a Composer, calls it again
 * with those same values, so the grid can be composed again from the stored values alone.
 */
package com.newrelic.feature.filter

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.galvedor.filter.FilterUiState
import app.galvedor.filter.FilterValues
import app.reorder.ItemPosition

/**
 * The two trailing Int fields are the changed masks that go with the other seventeen arguments,
 * and all other fields are handed to VerticalReorderGrid under the same names.
 */
internal class VerticalReorderGridUpdate(
    private val items: List<FilterUiState>,
    private val onItemMove: (ItemPosition) -> Unit,
    private val onItemSelect: (ItemPosition) -> Unit,
    private val onDragStart: (ItemPosition) -> Unit,
    private val onDragEnd: (ItemPosition) -> Unit,
    private val filterModel: FilterValues,
    private val labelMap: Map<String, String>,
    private val onToggle: (FilterUiState) -> Unit,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val columnCount: Int,
    private val enabled: Boolean,
    private val selectable: Boolean,
    private val draggable: Boolean,
    private val onItemClick: (FilterUiState) -> Unit,
    private val onItemLongPress: (FilterUiState) -> Unit,
    private val onItemDrop: (FilterUiState) -> Unit,

    private val `$changed`: Int, private val `$changed1`: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Forwards the stored first changed mask with bit 1 set before updateChangedFlags, so a stored
     * 4 becomes 5, while the second stored mask is passed to updateChangedFlags as it is.
     */
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        FilterReorderBottomSheetV2Kt.VerticalReorderGrid(
            items=items,
            onItemMove=onItemMove,
            onItemSelect=onItemSelect,
            onDragStart=onDragStart,
            onDragEnd=onDragEnd,
            filterModel=filterModel,
            labelMap=labelMap,
            onToggle=onToggle,
            onDismiss=onDismiss,
            onConfirm=onConfirm,
            columnCount=columnCount,
            enabled=enabled,
            selectable=selectable,
            draggable=draggable,
            onItemClick=onItemClick,
            onItemLongPress=onItemLongPress,
            onItemDrop=onItemDrop,
            composer = `$composer`,
            changedFlags = updateChangedFlags(this.`$changed` or 1),
            changedFlags1 = updateChangedFlags(`$changed1`)
        )
    }
}
