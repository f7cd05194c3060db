/*
 * Forwards a clicked row header, with its facet, to viewModel.onRowHeaderClicked as a function
 * value.
 */
package com.newrelic.feature.infrastructure.ui.container

import infrastructure.InfraRowHeaderWithFacet

class RowHeaderClickFunction(private val viewModel: InfraContainersViewModel)
    :  (InfraRowHeaderWithFacet) -> Unit {
    override fun invoke(header: InfraRowHeaderWithFacet) {
        viewModel.onRowHeaderClicked(header)
    }

}
