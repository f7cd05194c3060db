/*
 * Lets the UI trigger viewModel.refreshData as a no-argument function value.
 */
package com.newrelic.feature.infrastructure.ui.container

class RefreshFunction(private val viewModel: InfraContainersViewModel)
    :  () -> Unit {
    override fun invoke() {
        viewModel.refreshData()
    }
}
