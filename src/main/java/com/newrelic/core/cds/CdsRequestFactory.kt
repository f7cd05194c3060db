/*
 * Builds the body of a widget data request and picks the endpoint path for a widget, both from its
 * configuration. getCdsWidgetRequest copies fields from WidgetConfigData into a CdsWidgetRequest
 * and derives the duration, metadata, account and facet string on the way. getCdsUrl and getUrl
 * share one rule: a known legacy chart type gives a /v1/charts path, a metrics list gives
 * /v1/metrics, and anything else gives /v3/nrql. No state is held between calls.
 */
package com.newrelic.core.cds

import com.newrelic.core.cds.request.CdsWidgetRequest
import com.newrelic.core.cds.request.Metadata
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.cds.response.WidgetConfigData
import com.newrelic.core.nrql.mapping.NrqlQueryBuilder

object CdsRequestFactory {
    fun getCdsWidgetRequest(
        configData: WidgetConfigData,
        accId: Long?,
        // Five hours ago by default
        beginTime: Long = System.currentTimeMillis() - 18_000_000,
        endTime: Long = -1,
        duration: Long = -1,
        includeRaw: Boolean = false,
        dashboardID: String? = null,
        vizType: VisualizationType? = null
    ): CdsWidgetRequest {
        val modifiedUserQuery = configData.nrql
        val modifiedQuery = NrqlQueryBuilder.createNrqlForRequest(
            modifiedUserQuery,
            configData.nrqlFilters
        )
        // A positive duration wins; with both times positive it is -1 so the explicit window
        // applies; otherwise the config duration is used, falling back to the passed one. Since
        // the default beginTime is positive, endTime alone decides the second case: duration=-1
        // and endTime=-1 with a null config duration give -1.
        val selectedDuration = when {
            duration > 0 -> duration
            endTime > 0 && beginTime > 0 -> -1L
            else -> configData.duration ?: duration
        }
        // Metadata exists only when both a dashboard id and a visualization type are given, and
        // the id fills two fields.
        val metadata = dashboardID?.let { id ->
            vizType?.let {
                Metadata(
                    vizType.name,
                    id,
                    id,
                    "dashboards.detail"
                )
            }
        }
        // The first NRQL entry's account wins over accId, and the result is null when both are
        // missing.
        val accountId = configData.nrql?.getOrNull(0)?.account_id ?: accId


        // Copied into a new list, so a null entityIds value gives an empty list and not null.
        val entityGuids = configData.entityIds?.let { ArrayList(it) } ?: ArrayList<Long>()
        val limit = configData.limit
        val orderBy = configData.orderBy
        val mappedMetrics = configData.metrics
        val compare = configData.compareWith
        // Null or empty facets are dropped before joining, so ["a", "", "b"] gives "a,b"; a null
        // facet list stays null.
        val facets = configData.facet?.filter { !it.isNullOrEmpty() }?.joinToString(",")

        return CdsWidgetRequest(
            nrql = modifiedQuery,
            metadata = metadata,
            duration = selectedDuration,
            begin_time = beginTime,
            end_time = endTime,
            agent_ids = entityGuids,
            account_id = accountId,
            order_by = orderBy,
            facet = facets,
            limit = limit,
            metrics = mappedMetrics,
            compare_with = compare,
            includeRaw = includeRaw,
            rawMetricName = configData.rawMetricName
        )
    }

    fun getCdsUrl(rawConfiguration: Map<String, Any>): String {
        val metricsData = rawConfiguration["metrics"] as? List<*>
        val type = (rawConfiguration["type"] as? String)?.let {
            // An unknown type name makes valueOf throw, which becomes null so the path falls
            // through to the other cases.
            kotlin.runCatching { LegacyMetricType.valueOf(it) }.getOrNull()
        }

        return when {
            type != null -> "/v1/charts/${type.legacyName.lowercase()}"
            metricsData != null -> "/v1/metrics"
            else -> "/v3/nrql"
        }
    }

    /**
     * Same rule as getCdsUrl, read from the widget's raw configuration.
     */
    fun getUrl(widget: Widget): String {
        val metricsData = widget.rawConfiguration["metrics"] as? List<*>
        val type = (widget.rawConfiguration["type"] as? String)?.let {
            kotlin.runCatching { LegacyMetricType.valueOf(it) }.getOrNull()
        }

        return when {
            type != null -> "/v1/charts/${type.legacyName.lowercase()}"
            metricsData != null -> "/v1/metrics"
            else -> "/v3/nrql"
        }
    }
}
