/*
 * A no-argument callback that calls getTableData on the view model each time it is invoked.
 */
package com.newrelic.feature.entity.host.system

class RefreshRef(
    private val viewModel: HostSystemViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.getTableData()
    }
}
