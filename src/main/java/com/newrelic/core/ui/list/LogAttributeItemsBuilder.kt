/*
 * Turns an attribute map into lazy list rows. Each invoke copies the map into one ordered pair
 * list and passes that same list to the content-type lambda and to every row renderer, so a row
 * index means the same entry in both.
 */
package com.newrelic.core.ui.list

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ClipboardManager
import com.newrelic.core.nrql.domain.NrqlFilter

// Adds one lazy list item per attribute entry.
internal class LogAttributeItemsBuilder(
    private val attributes: Map<String, String>,
    private val itemStates: SnapshotStateList<Boolean>,
    private val onItemSelected: (NrqlFilter) -> Unit,
    private val onAction: () -> Unit,
    private val clipboardManager: ClipboardManager,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val pairs = attributes.toList()
        // With key null, rows are tracked by position, and an empty map yields no rows.
        scope.items(
            count = pairs.size,
            key = null,
            contentType = ItemKeyLambda(pairs),
            itemContent = { index ->
                KeyValueItemLambda(
                    items = pairs,
                    menuExpanded = itemStates,
                    onFilter = onItemSelected,
                    onDismiss = onAction,
                    clipboard = clipboardManager,
                ).invoke(this, index)
            },
        )
    }
}
