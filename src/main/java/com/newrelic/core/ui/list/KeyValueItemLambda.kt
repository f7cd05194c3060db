/*
 * Renders one row of a lazy key/value list, with the key drawn above the value and a per-row
 * action menu that opens on long press. Open state lives in the shared menuExpanded list, one
 * Boolean per row at the same index as items, so both lists must be at least as long as the item
 * count. A long press sets the flag and the menu reads it. The dismiss request clears it, as do
 * the copy and exclude actions.
 */
package com.newrelic.core.ui.list

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import com.newrelic.core.nrql.domain.NrqlFilter

internal class KeyValueItemLambda(
    private val items: List<Pair<String, String>>,
    private val menuExpanded: SnapshotStateList<Boolean>,
    private val onFilter: (NrqlFilter) -> Unit,
    private val onDismiss: () -> Unit,
    private val clipboard: ClipboardManager
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Tapping does nothing: combinedClickable requires an onClick, so an empty one is given,
        // and only a long press reacts.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .combinedClickable(
                    onLongClick = {
                        menuExpanded[index] = true
                    },
                    onClick = {}
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.first,
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelLarge
            )
            Text(
                text = item.second,
                modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )

            // Reading the flag during composition subscribes this row to it, so flipping the entry
            // recomposes the row and shows or hides the menu.
            val expanded = menuExpanded[index]
            // The menu is declared inside the Column, so it anchors to this row. Its items are
            // rebuilt with the current item and index on each composition.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = {
                    menuExpanded[index] = false
                },
                content = {
                    KeyValueMenuLambda(
                        onFilter = onFilter,
                        entry = item,
                        index = index,
                        onDismiss = onDismiss,
                        menuExpanded = menuExpanded,
                        clipboard = clipboard
                    ).invoke(this)
                }
            )
        }
    }
}
