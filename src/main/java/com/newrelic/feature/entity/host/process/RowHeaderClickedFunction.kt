package com.newrelic.feature.entity.host.process

import infrastructure.InfraRowHeaderWithFacet

private class RowHeaderClickedFunction(
    private val viewModel: HostProcessesViewModel
) : Function1<InfraRowHeaderWithFacet?, Unit> {
    /**
     * Null row headers reach the view model; no check happens here.
     */
    override fun invoke(row: InfraRowHeaderWithFacet?) = viewModel.onRowHeaderClicked(row)
}
