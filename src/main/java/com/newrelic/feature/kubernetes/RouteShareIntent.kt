package com.newrelic.feature.kubernetes

/**
 * Routes share intent events to the [KubernetesViewModel].
 *
 * @param viewModel The [KubernetesViewModel] instance to delegate the share intent to.
 */
internal class RouteShareIntent(
    private val viewModel: KubernetesViewModel
) {
    /**
     * Suspends, so callers need a coroutine; returns getShareIntent's result unchanged.
     */
    suspend operator fun invoke() = viewModel.getShareIntent()
}
