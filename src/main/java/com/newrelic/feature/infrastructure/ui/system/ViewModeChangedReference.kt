/*
 * Function value that forwards an integer view mode to the view model's change handler.
 */
package com.newrelic.feature.infrastructure.ui.system

class ViewModeChangedReference(private val viewModel: InfraSystemViewModel) : (Int) -> Unit {
    override fun invoke(viewMode: Int) {
        viewModel.onViewModeChanged(viewMode)
    }
}
