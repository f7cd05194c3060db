/*
 * Sets the top bar to the entity's alert severity and name with no subtitle, then passes the
 * entity to updateWithEntity.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import app.errors.model.AlertableEntityTopBarData
import com.newrelic.core.entity.domain.Entity

internal suspend fun EntityPillChartTraceBaseViewModel.applyEntityBar(
    entity: Entity.SummaryMetricEntity
) {
    getTopBarState().value = AlertableEntityTopBarData(
        alertSeverity = entity.alertSeverity,
        title = entity.name,
        subTitle = null
    )
    updateWithEntity(entity)
}
