/*
 * Function value that asks the view model to show group-by when it is called with an entity name.
 */
package com.newrelic.feature.infrastructure.ui.system

class ShowGroupByReference(private val viewModel: InfraSystemViewModel) : (String) -> Unit {
    override fun invoke(entityName: String) {
        viewModel.onShowGroupBy()
    }
}
