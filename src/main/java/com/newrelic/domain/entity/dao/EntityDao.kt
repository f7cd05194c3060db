/*
 * Declares suspend lookups of entities, their widgets, collections and teams. Most of them return
 * a Result, so callers handle failure as a value.
 */
package com.newrelic.domain.entity.dao

import app.errors.model.ListHeader
import app.features.ProductFeatures
import com.newrelic.domain.entity.ui.model.EntityTypeItem
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.entity.domain.PagedEntities
import com.newrelic.data.entity.query.CollectionQuery

/**
 * The entity lookups of the explorer, the entity detail screens and the teams screens.
 */
interface EntityDao {

    /**
     * The cursor is nullable and is passed along with pageSize and a sort column. favoriteSearch
     * is a separate flag on the same call.
     */
    suspend fun getPagedEntityInstancesWithSummaryMetrics(
        accountIds: List<Long>,
        entityTypeDomain: String,
        entityType: String,
        sortColumn: String,
        pageSize: Int,
        cursor: String?,
        favoriteSearch: Boolean
    ): Result<PagedEntities<SummaryMetricEntity>>

    suspend fun getCollectionsIds(
        query: String,
        updatedVariables: Map<String, String>
    ): Result<CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements>

    /**
     * Unlike most members this returns no Result. The answer is a nullable list of string maps.
     */
    suspend fun getDashboardEntities(query: String, feature: QuerySource.Feature): List<Map<String, String?>>?

    suspend fun getEntityTypes(accountIds: List<Long>): Result<Map<ListHeader, List<EntityTypeItem>>>

    suspend fun getEntityWithGuid(guid: String, productFeatures: ProductFeatures): Result<SummaryMetricEntity>

    /**
     * The entity and its widgets come back as one Pair inside one Result, so they succeed or fail
     * together. getEntityWithResultsVisualizations below has the same shape.
     */
    suspend fun getEntityWithOverviewVisualizations(
        accountId: Long,
        guid: String,
        time: NRTime,
        updatedVariables: Map<String, String>
    ): Result<Pair<SummaryMetricEntity, List<Widget>>>

    suspend fun getEntityWithResultsVisualizations(
        accountId: Long,
        guid: String,
        queryHeaders: Map<String, String>
    ): Result<Pair<SummaryMetricEntity, List<Widget>>>

    /**
     * Returns a list of separate Results rather than one overall Result, so parts of the answer
     * can fail on their own.
     */
    suspend fun getOwningTeamDetail(
        entityGuids: ArrayList<String>,
        updatedVariables: Map<String, String>
    ): List<Result<Any>>

    suspend fun getRelatedTeamEntity(
        entityGuid: String,
        updatedVariables: Map<String, String>
    ): Result<List<String>>

    /**
     * The success value is typed Any, so callers must know the concrete type to read it.
     */
    suspend fun getTeamDetail(
        query: String,
        updatedVariables: Map<String, String>
    ): Result<Any>
}
