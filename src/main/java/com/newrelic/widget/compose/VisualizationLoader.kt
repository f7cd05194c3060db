/*
 * Loads visualization data for dashboard widgets through one cache per loader, built with a limit
 * of 75 entries. Each request key starts with the screen name, so clearCacheForScreen can drop a
 * screen's entries by key prefix. Every load returns its outcome wrapped in a Result.
 */
package com.newrelic.widget.compose

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.date.NRTime
import com.newrelic.common.persist.cache.TtlCacheBuilder
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.ext.TAG
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.visualization.dao.VisualizationDAOImpl
import app.features.ProductFeatures
import java.util.ArrayList
import kotlin.time.Duration.Companion.seconds

class VisualizationLoader(
    private val visualizationDao: VisualizationDAOImpl,
) {
    private val cache = TtlCacheBuilder().maxCacheSize(75L).build()

    fun clearCacheForScreen(screen: String) {
        LogInstrumentation.d(TAG, "Clearing cache for screen: $screen")
        LogInstrumentation.d(TAG, "Cache size before clear: ${cache.getSize()}")
        cache.clearCacheForKeyPrefix(screen)
        LogInstrumentation.d(TAG, "Cache size after clear: ${cache.getSize()}")
    }

    suspend fun loadDataForResult(
        widget: Widget,
        nrTime: NRTime,
        filters: ArrayList<NrqlFilter>?,
        screen: String,
        productFeatures: ProductFeatures,
        querySource: Feature,
        cacheKey: String?,
        entityGuidNrql: String?
    ): Result<List<Any>> {
        val tag = widget.id
        // The key starts with the screen so that entries can be cleared per screen.
        val trackingId = "$screen $tag $nrTime ${NrqlFilter.whereClause(filters.orEmpty())} $cacheKey"
        // The key also holds the time range, the WHERE clause built from the filters, and
        // cacheKey. Null filters count as empty, so null and an empty list give the same key. On a
        // miss, the DAO query runs with a 70-second duration passed to getOrLoad.
        cache.getOrLoad(trackingId, 70.seconds) {
            visualizationDao.getVisualizationData(
                widget = widget,
                timeRange = nrTime,
                nrqlFilters = filters ?: arrayListOf(),
                productFeatures = productFeatures,
                feature = querySource,
                queryLabel = entityGuidNrql
            )
        }?.let {
            // Only a non-null value, cached or freshly loaded, becomes a success. A null falls
            // through to a generic failure.
            return Result.success(it)
        }
        return Result.failure(Throwable("Failed to load data"))
    }
}
