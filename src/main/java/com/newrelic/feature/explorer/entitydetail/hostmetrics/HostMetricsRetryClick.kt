/*
 * Callback that reloads the view model's data each time it is invoked.
 */
package com.newrelic.feature.explorer.entitydetail.hostmetrics

internal class HostMetricsRetryClick(
    private val viewModel: HostMetricsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.getData()
    }

}
