package com.newrelic.feature.kubernetes

/**
 * Routes refresh events to the [KubernetesViewModel].
 *
 * @param viewModel The [KubernetesViewModel] instance to delegate the refresh to.
 */
internal class RouteRefresh(
    private val viewModel: KubernetesViewModel
) : () -> Unit {
    /**
     * Usable anywhere a () -> Unit refresh callback is taken.
     */
    override fun invoke() {
        viewModel.refresh()
    }
}
