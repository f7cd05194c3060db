/*
 * Zero-argument callback that triggers loadGroupByData on the held external-services view model.
 */
package com.newrelic.feature.apm.entitydetail.ui

class RouteLoadGroupByData(
    private val receiver: ApmEntityExternalServicesViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.loadGroupByData()
    }
}
