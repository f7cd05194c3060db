/*
 * Forwards each selected sort key string to selectSortKey on the external-services view model.
 */
package com.newrelic.feature.apm.entitydetail.ui

class RouteSelectSortKey(
    private val receiver: ApmEntityExternalServicesViewModel,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.selectSortKey(p1)
    }
}
