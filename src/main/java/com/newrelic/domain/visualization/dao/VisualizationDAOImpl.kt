/*
 * Fetches chart data for a dashboard widget and returns it as parsed CDS responses. Markdown
 * widgets get a stub answer and make no network call. Other widgets need NRQL, unless they are
 * legacy metric widgets. The code picks a target account from the raw configuration, or from the
 * current account if the configuration has none, and works out a time window. It then builds one
 * CDS request, sends it through HttpRetry.retryCall and decodes the JSON with the response
 * adapter. Every exception is returned as Result.failure, so callers only need to check the
 * Result.
 */
package com.newrelic.domain.visualization.dao

import app.features.ProductFeatures
import app.util.buildQueryHeaders
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.CdsRequestFactory
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.api.CdsService
import com.newrelic.core.cds.moshi.V3WidgetResponseAdapter
import com.newrelic.core.cds.response.CdsWidgetResponse
import com.newrelic.core.cds.response.Series
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.network.http.HttpRetry

class VisualizationDAOImpl(
    val accountProvider: AccountProvider,
    val cdsService: CdsService,
    val responseAdapter: V3WidgetResponseAdapter
) {
    /**
     * Extracts a custom account ID from the raw widget configuration.
     * Checks multiple possible JSON paths, tiered logic.
     */
    private fun extractAccountId(map: Map<String, Any?>?): Long? = try {
        // Only the first entry of nrqlQueries is read. Missing keys or unexpected types make the
        // safe casts give null instead of throwing.
        val nrqlQueries = map?.get("nrqlQueries") as? List<*>
        val first = nrqlQueries?.firstOrNull() as? Map<*, *>

        // Determine val from camel, else snake case, and then check if account ids
        val value = first?.get("accountId")
            ?: first?.get("account_id")
            ?: (first?.get("accountIds") as? List<*>)?.firstOrNull()

        // Numbers are converted with toLong, and numeric strings are parsed. Any other value gives
        // null, so the caller falls back to the current account.
        when (value) {
            is Number -> value.toLong()
            is String -> value.toLongOrNull()
            else -> null
        }
    } catch (e: Exception) {
        null
    }

    suspend fun getVisualizationData(
        widget: Widget,
        timeRange: NRTime?,
        nrqlFilters: ArrayList<NrqlFilter>,
        productFeatures: ProductFeatures,
        feature: QuerySource.Feature,
        queryLabel: String?
    ): Result<List<CdsWidgetResponse>> {
        return try {
            // This changes the caller's widget object, so the new filters stay on it after this
            // call returns.
            widget.data.nrqlFilters = nrqlFilters
            var widgetData = widget.data //object widgetData exposed for later use

            val vizType = VisualizationType.parseVisualizationType(widget.visualizationId)
            // Return mock data for markdown widget
            if (vizType == VisualizationType.MARKDOWN) {
                // This happens before the NRQL check, so a markdown widget with no NRQL still
                // succeeds, with one series whose two fields are empty.
                return Result.success(listOf(CdsWidgetResponse(series = listOf(Series("", "")))))
            }

            // Fail for non-legacy widgets without NRQL.
            if (vizType != VisualizationType.LEGACY_METRIC && widgetData.nrql == null) {
                return Result.failure(Throwable("Invalid widget"))
            }

            // Extracted from the raw configuration if present.
            val targetAccountId: Long? = extractAccountId(widget.rawConfiguration)

            // A value of -1 means there is no time range, and it is also used as the fallback for
            // the since and until times below.
            val duration = timeRange?.duration?.toMillis() ?: -1L
            val currentAccount = accountProvider.getCurrentAccount()
            // If there is no account ID in the configuration and no current account, the !!
            // throws, and the outer catch turns that into a failure.
            val targetAccountIdLong = targetAccountId ?: currentAccount!!.id

            val legacyMetricTimeWindow = 1_800_000L // 30 minutes
            val currentDuration =
                when {
                    // Legacy metrics always get a window: for example, a missing range (-1) or a
                    // duration of 1 becomes 1_800_000. Other widget types send a duration only
                    // when the range is not the default; otherwise they end up with -1.
                    vizType == VisualizationType.LEGACY_METRIC -> if (duration <= 1) legacyMetricTimeWindow else duration // Fallback to 30 mins if no data
                    timeRange?.isDefault == false -> duration
                    else -> null
                }

            // Keep the original widget data if the copy fails
            try {
                // Every NRQL query is pointed at the chosen account. If nrql is null, it stays
                // null.
                widgetData = widgetData.copy(
                    nrql = widgetData.nrql?.map { nrql ->
                        nrql.copy(account_id = targetAccountIdLong)
                    }
                )
            } catch (e: Exception) {
            }
            val sinceTime = timeRange?.sinceDate?.time ?: -1L
            val endTime = timeRange?.untilDate?.time ?: -1L
            // The sparkline flag is true only for log table widgets.
            val isSparkline = VisualizationType.parseVisualizationType(widget.visualizationId) == VisualizationType.LOG_TABLE
            val cdsWidgetRequest =
                CdsRequestFactory.getCdsWidgetRequest(
                    widgetData,
                    targetAccountIdLong,
                    sinceTime,
                    endTime,
                    currentDuration ?: -1L,
                    isSparkline,
                    queryLabel,
                    VisualizationType.parseVisualizationType(widget.visualizationId)
                )

            val response =
                HttpRetry.retryCall(3, 200L, 500L) {
                    cdsService.getWidgetData(
                        buildQueryHeaders(
                            productFeatures,
                            feature
                        ),
                        CdsRequestFactory.getUrl(widget),
                        cdsWidgetRequest
                    )
                }
            // If the adapter returns null, the result is an empty list rather than a failure.
            val adapterResponse = responseAdapter.fromJson(response.source())

            Result.success(adapterResponse ?: emptyList())
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }
}
