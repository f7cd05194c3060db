/*
 * Suspends while the time provider's public time state is collected into a TimeFlowCollector.
 */
package com.newrelic.feature.explorer.vizdetail.ui

class TimeFlowLauncher(
    private val viewModel: GenericVizDetailViewModel
) {
    suspend fun launch() {
        viewModel.timeProvider.publicTimeState.collect(TimeFlowCollector(viewModel))
    }
}
