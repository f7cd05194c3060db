package com.newrelic.feature.entity.host.process

import com.newrelic.core.nrql.domain.FilterItem

internal class SetCurrentFilterFunction(
    private val viewModel: HostProcessesViewModel
) : Function1<FilterItem, Unit> {

    /**
     * The chosen item becomes the current filter; this wrapper adds no logic of its own.
     */
    override fun invoke(item: FilterItem) = viewModel.onFilterSelected(item)
}
