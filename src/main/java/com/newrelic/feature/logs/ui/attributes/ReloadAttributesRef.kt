package com.newrelic.feature.logs.ui.attributes

import com.newrelic.core.nrql.domain.FilterItem

private class ReloadAttributesRef(
    private val viewModel: LogsAttributesViewModel
) : Function0<Unit> {
    override fun invoke() {
        // Adds loaded items whose keys are not present yet, then re-applies the current search
        val newItems = mutableListOf<FilterItem>()
        newItems.addAll(viewModel.repository.loadItems())
        val existingKeys = viewModel.allItems.map { it.key }
        // On a key clash the existing entry wins, so its selection survives a reload.
        val filteredItems = newItems.filter { it.key !in existingKeys }
        val updatedItems = mutableListOf<FilterItem>()
        updatedItems.addAll(filteredItems)
        updatedItems.addAll(viewModel.allItems)

        // Sorts by ascending frequency, then by key. For example, (2,"b"), (1,"z"), (2,"a")
        // becomes z, a, b.
        viewModel.allItems =
            updatedItems.sortedWith(compareBy({ it.frequency }, { it.key })).toList()
        viewModel.onSearchQueryChanged(viewModel.searchQuery)
    }
}
