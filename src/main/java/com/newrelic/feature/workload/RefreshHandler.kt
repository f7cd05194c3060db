/*
 * Adapts the view model's refresh call into a no-argument callback.
 */
package com.newrelic.feature.workload

internal class RefreshHandler(private val receiver: WorkloadAllEntitiesViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.refresh()
    }
}
