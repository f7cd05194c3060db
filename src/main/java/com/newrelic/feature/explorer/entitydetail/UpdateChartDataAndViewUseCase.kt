package com.newrelic.feature.explorer.entitydetail

/**
 * Shows the loading state while the charts are fetched again for a new comparison period.
 */
class UpdateChartDataAndViewUseCase(private val viewModel: EntityDetailViewModel) {
    fun update() = viewModel.showLoadingState()
}
