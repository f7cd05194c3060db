/*
 * Function value that forwards a clicked row header, with its facet, to the system view model's
 * row header handler.
 */
package com.newrelic.feature.infrastructure.ui.system

import infrastructure.InfraRowHeaderWithFacet

class RowHeaderClickedReference(private val viewModel: InfraSystemViewModel) :
    Function1<InfraRowHeaderWithFacet, Unit> {
    override fun invoke(header: InfraRowHeaderWithFacet) {
        viewModel.onRowHeaderClicked(header)
    }
}
