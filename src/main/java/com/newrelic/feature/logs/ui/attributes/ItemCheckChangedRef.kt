/*
 * Copies one item's checked state into the view model's full item list, matching by key, then
 * reruns the current search so the filtered view picks up the change.
 */
package com.newrelic.feature.logs.ui.attributes

import com.newrelic.core.ext.replace
import com.newrelic.core.nrql.domain.FilterItem

internal class ItemCheckChangedRef(
    private val viewModel: LogsAttributesViewModel
) : Function1<FilterItem, Unit> {
    private fun onItemCheckChanged(item: FilterItem) {
        val list = viewModel.allItems.toMutableList()
        val tmpItem =
            viewModel.allItems.firstOrNull { it.key == item.key }?.copy(isSelected = item.isSelected)
        tmpItem?.let {
            viewModel.allItems = list.replace(it) { thisItem ->
                item.key == thisItem.key
            }.toList()

            // The current query is reapplied against the updated allItems.
            viewModel.onSearchQueryChanged(viewModel.searchQuery)
        }
    }

    override fun invoke(item: FilterItem) {
        onItemCheckChanged(item)
    }
}
