/*
 * Lets a String? callback slot trigger onShowGroupBy on the view model.
 */
package com.newrelic.feature.entity.host.process

internal class ShowGroupByFunction(
    private val viewModel: HostProcessesViewModel
) : Function1<String?, Unit> {

    // The passed value is ignored
    override fun invoke(value: String?) {
        viewModel.onShowGroupBy()
    }
}
