/*
 * Forwards a clicked row header, with its facet, unchanged to the view model's onRowHeaderClicked.
 */
package com.newrelic.feature.entity.host.system

import infrastructure.InfraRowHeaderWithFacet

class RowHeaderRef(
    private val viewModel: HostSystemViewModel,
) : (InfraRowHeaderWithFacet) -> Unit {
    override fun invoke(it: InfraRowHeaderWithFacet) {
        viewModel.onRowHeaderClicked(it)
    }
}
