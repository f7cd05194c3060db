/*
 * Forwards each GroupBy to setGroupBy on the external-services view model, and its type fits the
 * onSelectTab parameter of RouteContent.
 */
package com.newrelic.feature.apm.entitydetail.ui

import com.newrelic.domain.entity.ui.provider.GroupBy

class RouteSetGroupBy(
    private val receiver: ApmEntityExternalServicesViewModel,
) : (GroupBy) -> Unit {
    override fun invoke(p1: GroupBy) {
        receiver.setGroupBy(p1)
    }
}
