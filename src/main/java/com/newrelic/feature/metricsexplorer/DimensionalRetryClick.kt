package com.newrelic.feature.metricsexplorer

/**
 * Exposes the dimensional reload as a plain () -> Unit retry handler.
 */
class DimensionalRetryClick(
    private val viewModel: MetricsExplorerViewModel
): Function0<Unit> {
    override fun invoke() {
        // launches the dimensional data load on the IO dispatcher in the view model's scope
        viewModel.getDimensionalData()
    }
}
