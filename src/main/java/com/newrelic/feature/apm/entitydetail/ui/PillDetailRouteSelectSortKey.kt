/*
 * Forwards each received string to selectInstance on the held pill detail view model.
 */
package com.newrelic.feature.apm.entitydetail.ui

class PillDetailRouteSelectSortKey(
    private val receiver: ApmEntityExternalServicesPillDetailViewModel,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.selectInstance(p1)
    }
}
