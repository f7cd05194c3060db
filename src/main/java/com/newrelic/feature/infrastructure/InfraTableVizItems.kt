/*
 * Emits one lazy-list item per row of rowsState, each a horizontal row with an optional favorite
 * button and selection indicator, followed by the row's cells drawn through InfraRowItem. The
 * prefix appears only when data.rowHeader has an entry at the same index, so rows and headers are
 * matched by position. Favorite and selection taps go to onFavorite and onSelect. The sort states,
 * widths map and rows state are handed to the cells unchanged.
 */
package com.newrelic.feature.infrastructure

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import app.icons.Icons2
import app.icons.ImageVectorIcon
import com.newrelic.core.entity.domain.Entity.AlertableEntity
import com.newrelic.core.ui.button.FavoritedButton
import com.newrelic.theme.icon.composableIcon
import infrastructure.InfraRowHeaderWithFacet
import infrastructure.InfraTableData
import theme2.ColorTokens

internal data class InfraTableVizItems(
    private val rowsState: MutableState<List<List<Any?>>>,
    private val data: InfraTableData,
    private val modifier: Modifier,
    private val onClick: (AlertableEntity) -> Unit,
    private val listState: LazyListState,
    private val widths: SnapshotStateMap<Int, Int>,
    private val context: Context,
    private val clipboard: ClipboardManager,
    private val sortColumn: MutableState<Int>,
    private val sortOffset: MutableState<Int>,
    private val onFavorite: (AlertableEntity) -> Unit,
    private val onSelect: (InfraRowHeaderWithFacet) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope): Unit = with(scope) {
        items(rowsState.value.size) { rowIndex ->
            Row {
                // getOrNull makes a missing header skip both boxes instead of throwing, so a row
                // list longer than rowHeader still renders its cells.
                data.rowHeader.getOrNull(rowIndex)?.let { header ->
                    Box(
                        modifier = Modifier
                            .height(42.dp)
                            .width(46.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // onFavorite is called only when the header carries an entity; without one
                        // the button shows unchecked and taps do nothing.
                        FavoritedButton(
                            modifier = Modifier,
                            onClick = { header.alertableEntity?.let { onFavorite(it) } },
                            checked = header.alertableEntity?.isFavorite ?: false,
                        )
                    }
                    Box(
                        modifier = Modifier
                            .height(42.dp)
                            .width(46.dp)
                            .clickable { onSelect(header) },
                        contentAlignment = Alignment.Center,
                    ) {
                        // Selected rows use the selected icon tinted with the header's own
                        // selectedColor, and other rows use the unselected icon tinted onDanger.
                        // Either one falls back to a hexagon when Icons2 provides none.
                        val (icon, tint) = when {
                            header.isSelected -> ImageVectorIcon(
                                Icons2.selectedIcon ?: Icons.Rounded.Hexagon
                            ) to header.selectedColor

                            else -> ImageVectorIcon(
                                Icons2.unselectedIcon ?: Icons.Rounded.Hexagon
                            ) to ColorTokens.onDanger
                        }
                        composableIcon(
                            modifier = Modifier
                                .size(12.dp)
                                .align(Alignment.Center),
                            icon = icon,
                            tint = tint,
                            contentDescription = "Selected indicator"
                        )
                    }
                }
                // rowItemIndex holds the number of cells in this row and fills InfraRowItem's
                // count argument; a row of five values gives 5.
                val rowItemIndex: Int = rowsState.value[rowIndex].size
                // Each row gets its own remembered LazyListState, kept across recompositions of
                // this item.
                InfraRowItem(
                    data,
                    modifier,
                    onClick,
                    rememberLazyListState(),
                    rowItemIndex,
                    widths,
                    rowsState,
                    context,
                    clipboard,
                    rowIndex,
                    sortColumn,
                    sortOffset
                )
            }
        }
    }
}
