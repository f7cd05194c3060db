/*
 * Passes the chosen FilterItem to viewModel.setCurrentFilter, exposing that call as a function
 * value.
 */
package com.newrelic.feature.infrastructure.ui.container

import com.newrelic.core.nrql.domain.FilterItem

class SetCurrentFilterFunction(private val viewModel: InfraContainersViewModel)
    :  (FilterItem) -> Unit {
    override fun invoke(item: FilterItem) {
        viewModel.setCurrentFilter(item)
    }

}
