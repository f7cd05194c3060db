package com.newrelic.feature.entity.host.process

import com.newrelic.core.nrql.domain.FilterItem

private class SetCurrentFilterFunction(
    private val viewModel: HostProcessesViewModel
) : Function1<FilterItem?, Unit> {

    /**
     * Null is forwarded unchanged; this wrapper adds no clearing logic of its own.
     */
    override fun invoke(item: FilterItem?) = viewModel.setCurrentFilter(item)
}
