/*
 * Forwards an integer view mode unchanged to the view model's onViewModeChanged.
 */
package com.newrelic.feature.entity.host.process

internal class ViewModeChangedFunction(
    private val viewModel: HostProcessesViewModel
) : Function1<Int, Unit> {
    override fun invoke(mode: Int) = viewModel.onViewModeChanged(mode)
}
