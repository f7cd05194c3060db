package com.newrelic.feature.logs.ui.attributes

import com.newrelic.core.nrql.domain.FilterItem

internal class ReloadAttributesRef(
    private val viewModel: LogsAttributesViewModel
) : Function0<Unit> {
    override fun invoke() {
        // Adds loaded items whose keys are not present yet, then re-applies the current search
        val newItems = mutableListOf<FilterItem>()
        newItems.addAll(viewModel.repository.filters)
        val existingKeys = viewModel.allItems.map { it.key }
        // On a key clash the existing entry wins, so its selection survives a reload.
        val filteredItems = newItems.filter { it.key !in existingKeys }
        val updatedItems = mutableListOf<FilterItem>()
        updatedItems.addAll(filteredItems)
        updatedItems.addAll(viewModel.allItems)

        // Sorts by key (the filter items carry no frequency). For example, "b", "z", "a" becomes
        // a, b, z.
        viewModel.allItems =
            updatedItems.sortedWith(compareBy { it.key }).toList()
        viewModel.onSearchQueryChanged(viewModel.searchQuery)
    }
}
