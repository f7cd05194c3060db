/*
 * Forwards each tab index to selectTab on the pill detail view model.
 */
package com.newrelic.feature.apm.entitydetail.ui

class PillDetailRouteSelectTab(
    private val receiver: ApmEntityExternalServicesPillDetailViewModel,
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        receiver.selectTab(p1)
    }
}
