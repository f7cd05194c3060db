/*
 * Caches up to 50 entities by guid and fetches missing summary entities through the query and
 * mapper. A successful fetch is cached and added to last viewed, while errors and exceptions give
 * null. Other methods read or seed the cache without fetching.
 */
package com.newrelic.domain.entity.cache

import android.util.LruCache
import app.features.ProductFeatures
import com.newrelic.common.NRLogger
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.ext.TAG
import com.newrelic.core.lastviewed.LastViewedManager
import com.newrelic.data.dashboard.query.DetailedDashboardQuery
import com.newrelic.data.entity.query.EntityWithGuidQuery
import com.newrelic.domain.entity.mapping.EntityMapper
import com.newrelic.network.http.HttpResult

class EntityCache(
    private val entityQuery: EntityWithGuidQuery,
    private val entityMapper: EntityMapper,
    private val lastViewedManager: LastViewedManager
) {

    /**
     * Least recently used entries are evicted past 50. Any Entity subtype fits, but the getters
     * return only SummaryMetricEntity.
     */
    private val entityCache = LruCache<String, Entity>(50)

    /**
     * The classic dashboards' detailed entities, keyed by guid, capped like the entity cache.
     */
    val summaryCache = LruCache<String, DetailedDashboardQuery.Response.Data.Actor.Entity>(50)

    /**
     * A cache hit skips the network and does not update last viewed. An entry of another Entity
     * type counts as a miss and is replaced after a successful fetch.
     */
    suspend fun getEntity(guid: String, feature: ProductFeatures): Entity.SummaryMetricEntity? =
        try {
            (entityCache.get(guid) as? Entity.SummaryMetricEntity) ?: when (val httpResult = entityQuery.getHttpResult(guid, feature)) {
                is HttpResult.Success -> entityMapper.toSummaryMetricEntity(httpResult.data).apply {
                    entityCache.put(guid, this)
                    lastViewedManager.addEntityToLastViewed(guid) // Adds entity to the last viewed list
                }
                is HttpResult.Error -> null
            }
        } catch (ex: Exception) {
            // Exceptions from the query or mapper are logged and reported as null.
            NRLogger.logError(TAG, ex)
            null
        }

    /**
     * The cached entity for guid, if it was cached as a SummaryMetricEntity; no fetch.
     */
    fun getCachedSummaryEntity(guid: String): Entity.SummaryMetricEntity? =
        entityCache.get(guid) as? Entity.SummaryMetricEntity

    /**
     * Replaces any entry for guid without updating last viewed.
     */
    fun setCachedSummaryEntity(guid: String, entity: Entity.SummaryMetricEntity) {
        entityCache.put(guid, entity)
    }

    fun addEntityToLastViewed(guid: String) {
        lastViewedManager.addEntityToLastViewed(guid)
    }
}
