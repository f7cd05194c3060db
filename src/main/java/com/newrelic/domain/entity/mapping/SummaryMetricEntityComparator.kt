/*
 * Orders summary metric entities by the natural ordering of alert severity, then by name ignoring
 * case.
 */
package com.newrelic.domain.entity.mapping

import com.newrelic.core.entity.domain.Entity

internal object SummaryMetricEntityComparator : Function2<Entity.SummaryMetricEntity, Entity.SummaryMetricEntity, Int> {
    override fun invoke(e1: Entity.SummaryMetricEntity, e2: Entity.SummaryMetricEntity): Int {
        val criticalCompare = e1.alertSeverity.compareTo(e2.alertSeverity)
        // For example, with equal severity, "beta" against "Alpha" gives a positive result, so
        // "Alpha" sorts first.
        return if (criticalCompare == 0) e1.name.compareTo(e2.name, ignoreCase = true) else criticalCompare
    }
}
