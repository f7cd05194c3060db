package com.newrelic.feature.entity.host.process

import infrastructure.InfraRowHeaderWithFacet

internal class RowHeaderClickedFunction(
    private val viewModel: HostProcessesViewModel
) : Function1<InfraRowHeaderWithFacet, Unit> {
    /**
     * Passes the clicked row header to the view model.
     */
    override fun invoke(row: InfraRowHeaderWithFacet) = viewModel.onRowHeaderClicked(row)
}
