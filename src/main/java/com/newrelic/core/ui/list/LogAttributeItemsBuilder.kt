package com.newrelic.core.ui.list

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ClipboardManager

// Adds one lazy list item per attribute entry.
internal class LogAttributeItemsBuilder(
    private val attributes: Map<String, Any?>,
    private val itemStates: SnapshotStateList<Any?>,
    private val onItemSelected: (Any?) -> Unit,
    private val onAction: () -> Unit,
    private val clipboardManager: ClipboardManager,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Indexing this list gives each item one entry, ordered as the map iterates.
        val pairs = attributes.toList()
        // With a null key, Compose keys items by index, so item state follows position, not
        // attribute name.
        scope.items(
            count = pairs.size,
            key = null,
            contentType = LogAttributeItemType(pairs),
            itemContent =
                LogAttributeItemContent(
                    pairs = pairs,
                    itemStates = itemStates,
                    onItemSelected = onItemSelected,
                    onAction = onAction,
                    clipboardManager = clipboardManager,
                ),
        )
    }
}
