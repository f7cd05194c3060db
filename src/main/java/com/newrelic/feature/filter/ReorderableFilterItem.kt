/*
 * Renders one filter chip in the reorderable grid and handles clicks on it. Both colors depend on
 * the dark or light theme and on whether this item's key equals selectedIndex, a shared state that
 * holds the current selection. Clicking a connector chip writes a replacement item into the shared
 * filterList at this item's position and reports it through onItemSelected. Clicking any other
 * chip toggles the selection. The label carries the drag-to-reorder modifier bound to the grid
 * state.
 */
package com.newrelic.feature.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.reorderable.DetectReorderModifiers
import app.galvedor.filter.FilterUiState
import app.reorder.ReorderableGridState
import theme2.BrandColors

// Grid item for one filter: its summary text in a bordered box, colored by selection.
// A click selects the item; on an AND/OR connector it also switches it to the other connector.
private class ReorderableFilterItem(
    private val filterItem: FilterUiState,
    private val selectedIndex: MutableState<Int>,
    private val onItemSelected: (FilterUiState) -> Unit,
    private val filterList: MutableState<SnapshotStateList<FilterUiState>>,
    private val textStyle: ReorderableGridState,
) {
    @Composable
    operator fun invoke(scope: BoxScope, value: Boolean) {
        val isDarkTheme = isSystemInDarkTheme()
        val currentKey = this.filterItem.key
        // Selection is tracked by key, not by position, so a chip keeps its highlight after being
        // moved in the grid.
        val itemColor = if (isDarkTheme) {
            if (currentKey == this.selectedIndex.value) {
                BrandColors.brandDark
            } else {
                BrandColors.accentDark
            }
        } else {
            if (currentKey == this.selectedIndex.value) {
                BrandColors.brandLight
            } else {
                BrandColors.accentLight
            }
        }
        // Text colors are picked the opposite way to the box colors: the dark theme uses the
        // Light-suffixed variants and the light theme uses the Dark-suffixed ones.
        val textColor =
            if (isSystemInDarkTheme()) {
                if (currentKey == this.selectedIndex.value) {
                    BrandColors.brandLightAlt
                } else {
                    BrandColors.accentLightAlt
                }
            } else {
                if (currentKey == this.selectedIndex.value) {
                    BrandColors.brandDarkAlt
                } else {
                    BrandColors.accentDarkAlt
                }
            }
        // The summary is compared below against exact strings, so a chip counts as a connector
        // only when its text is exactly AND or OR.
        val filterText = this.filterItem.filter.filterSummary
        val boxModifier = Modifier
            .wrapContentWidth()
            .background(itemColor)
            .border(1.dp, MaterialTheme.colorScheme.onSurface, RoundedCornerShape(10))
            .padding(4.dp)
            .clickable {
                val itemKey = this.filterItem.key
                if (filterText == "AND" || filterText == "OR") {
                    // A connector click can select the chip but never clears the selection, unlike
                    // clicks on other chips.
                    if (itemKey != this.selectedIndex.value) {
                        this.selectedIndex.value = itemKey
                    }
                    if (filterText == "AND") {
                        // indexOf finds this item by equality. Writing the copy into the snapshot
                        // list redraws the grid. Example: clicking AND at position 2 stores an OR
                        // connector at position 2 with the same key and span.
                        this.filterList.value[this.filterList.value.indexOf(this.filterItem)] =
                            this.filterItem.copy(filter = NrqlFilter(FilterAttribute("OR", "connector")))
                        // The callback receives its own equal copy rather than the element now
                        // stored in the list.
                        val updatedItem = this.filterItem.copy(filter = NrqlFilter(FilterAttribute("OR", "connector")))
                        this.onItemSelected(updatedItem)
                    } else {
                        this.filterList.value[this.filterList.value.indexOf(this.filterItem)] =
                            this.filterItem.copy(filter = NrqlFilter(FilterAttribute("AND", "connector")))
                        val updatedItem = this.filterItem.copy(filter = NrqlFilter(FilterAttribute("AND", "connector")))
                        this.onItemSelected(updatedItem)
                    }
                } else if (itemKey != this.selectedIndex.value) {
                    this.selectedIndex.value = itemKey
                } else {
                    // -1 means nothing is selected; no chip is highlighted unless one has key -1.
                    this.selectedIndex.value = -1
                }
            }
        Box(
            modifier = boxModifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // The reorder detector is on the text while the click handler is on the surrounding
            // box, so a drag starts from the label.
            val textModifier = DetectReorderModifiers.detectReorder(
                modifier = Modifier.wrapContentWidth(),
                state = this.textStyle,
            )
            // Connector and parenthesis tokens are fixed short strings and get no ellipsis; longer
            // summaries are cut to one line with an ellipsis.
            if (filterText == "AND" || filterText == "OR" || filterText == "( " || filterText == ") ") {
                Text(
                    text = filterText,
                    modifier = textModifier,
                    color = textColor,
                    maxLines = 1,
                )
            } else {
                Text(
                    text = filterText,
                    modifier = textModifier,
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
