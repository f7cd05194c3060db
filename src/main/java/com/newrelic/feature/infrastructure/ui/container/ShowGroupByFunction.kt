package com.newrelic.feature.infrastructure.ui.container

/**
 * Every string input triggers the same onShowGroupBy call.
 */
class ShowGroupByFunction(private val viewModel: InfraContainersViewModel)
    :  (String) -> Unit {
    // The selected value is not passed on.
    override fun invoke(value: String) {
        viewModel.onShowGroupBy()
    }

}
