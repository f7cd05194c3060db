/*
 * Passes the alerting-only switch value unchanged to the view model's onOnlyAlertingSelected.
 */
package com.newrelic.feature.workload

internal class OnlyAlertingHandler(private val receiver: WorkloadAllEntitiesViewModel) : Function1<Boolean, Unit> {
    override fun invoke(showOnlyAlerting: Boolean) {
        receiver.onOnlyAlertingSelected(showOnlyAlerting)
    }
}
