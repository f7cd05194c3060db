/*
 * Holds one workload screen's state: the entity, its related summary entities grouped under list
 * headers, all entity types keyed by string, and an error message.
 */
package com.newrelic.domain.entity.ui.model.workload

import androidx.annotation.Keep
import app.errors.model.ListHeader
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.domain.entity.ui.model.EntityTypeItem
import entity.EntityItem

@Keep
data class Workload(

    val entity: EntityItem? = null,

    val relatedEntities: Map<ListHeader, List<SummaryMetricEntity>> = emptyMap(),

    val allEntities: Map<String, EntityTypeItem> = emptyMap(),

    val errorMessage: String? = null
)
