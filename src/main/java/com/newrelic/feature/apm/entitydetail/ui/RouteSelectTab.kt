/*
 * Forwards each tab index to selectTab on the external-services view model.
 */
package com.newrelic.feature.apm.entitydetail.ui

class RouteSelectTab(
    private val receiver: ApmEntityExternalServicesViewModel,
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        receiver.selectTab(p1)
    }
}
