/*
 * Forwards the integer view mode unchanged to viewModel.onViewModeChanged.
 */
package com.newrelic.feature.infrastructure.ui.container

class ViewModeChangeFunction(
    private val viewModel: InfraContainersViewModel
) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        viewModel.onViewModeChanged(mode)
    }
}
