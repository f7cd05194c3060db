package com.newrelic.feature.kubernetes

import com.newrelic.core.nrql.domain.FilterItem

/**
 * Routes filter selection events to the [KubernetesViewModel].
 *
 * @param viewModel The [KubernetesViewModel] instance to delegate the filter selection to.
 */
internal class RouteSelectFilter(
    private val viewModel: KubernetesViewModel
) : (FilterItem) -> Unit {
    /**
     * Being a (FilterItem) -> Unit, an instance can be passed directly as a selection callback.
     */
    override fun invoke(selected: FilterItem) {
        viewModel.selectFilter(selected)
    }
}
