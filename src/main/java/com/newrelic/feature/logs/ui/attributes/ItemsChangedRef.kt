/*
 * Publishes a list by writing it into the repository's filterFlow value, replacing the list it
 * held.
 */
package com.newrelic.feature.logs.ui.attributes

import com.newrelic.core.nrql.domain.FilterItem

internal class ItemsChangedRef(
    private val viewModel: LogsAttributesViewModel
) : Function1<List<FilterItem>, Unit> {
    override fun invoke(items: List<FilterItem>) {
        viewModel.repository.filterFlow.value = items
    }
}
