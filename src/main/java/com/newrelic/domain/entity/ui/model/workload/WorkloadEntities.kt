/*
 * Carries an entity, its summary metric entities, their summary labels and an optional error
 * message; every field defaults to empty or null.
 */
package com.newrelic.domain.entity.ui.model.workload

import androidx.annotation.Keep
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import entity.EntityItem

@Keep
data class WorkloadEntities(

    val entity: EntityItem? = null,

    val entities: List<SummaryMetricEntity> = emptyList(),

    val summaryLabels: List<String> = emptyList(),

    val errorMessage: String? = null
)
