package com.newrelic.feature.metricsexplorer

/**
 * Exposes the timeslice reload as a plain () -> Unit retry handler.
 */
class TimesliceRetryClick(
    private val viewModel: MetricsExplorerViewModel
): Function0<Unit> {
    override fun invoke() {
        // launches the timeslice data load on the IO dispatcher in the view model's scope
        viewModel.getTimesliceData()
    }
}
