/*
 * Fetches a widget's chart data as raw text. It validates the widget type, resolves the account
 * and time window, builds the request through the request factory, and posts it with headers for
 * the given source and feature. Every exception in these steps becomes a failed Result.
 */
package com.pribeto.datacds.source

import cds.ChartDataRepository
import com.pribeto.basemodels.nrql.NrqlFilter
import com.pribeto.basemodels.Widget
import com.pribeto.basemodels.cds.CdsRequestFactory
import com.pribeto.basemodels.cds.CdsWidgetResponse
import com.pribeto.basemodels.cds.VisualizationType
import com.pribeto.basemodels.cds.vizType
import com.pribeto.basemodels.common.NRTime
import com.pribeto.basemodels.common.QuerySourceHeader
import com.pribeto.datacds.CdsApiService
import java.util.concurrent.ConcurrentHashMap

class ChartDataRepositoryImpl(private val apiService: CdsApiService) : ChartDataRepository {

    private val widgetCache = ConcurrentHashMap<String, CdsWidgetResponse?>(32, 0.9f, 8)

    override suspend fun getChartDataRawResponse(widget: Widget, time: NRTime?, nrqlFilter: List<*>, header: QuerySourceHeader, feature: QuerySourceHeader.Feature, ccsOverride: String?, accountIdOverride: Long?): Result<String> {
        return try {
            // Writes the filters onto the widget's own data, so the caller's widget keeps them
            // after this call returns.
            widget.data.nrqlFilters = nrqlFilter as List<NrqlFilter>
            val originalQuery = widget.data
            val visualizationId = VisualizationType.safeValueOf(widget.visualizationId)

            if (visualizationId == VisualizationType.MARKDOWN) {
                return Result.failure(Throwable("MARKDOWN widget not supported for raw response"))
            }

            // Only legacy metric widgets may lack NRQL, and any other type without a query is
            // rejected.
            if (visualizationId != VisualizationType.LEGACY_METRIC && originalQuery.nrql == null) {
                return Result.failure(Throwable("Invalid widget"))
            }

            // The account id in the raw configuration may be a number or text; a non-numeric
            // string throws and ends as a failed Result.
            val accountIdFromRawConfig = when (val accountId = widget.rawConfiguration["accountId"]) {
                is Number -> accountId.toLong()
                is String -> accountId.toLong()
                else -> null
            }

            var rangeMillis = time?.duration?.toMillis() ?: -1L

            if (visualizationId == VisualizationType.LEGACY_METRIC) {
                // A legacy metric always sends a range: with no time (-1) or a range of 1 ms or
                // less, it falls back to 1,800,000 ms.
                if (rangeMillis <= 1) {
                    // 30 minutes
                    rangeMillis = 30 * 60 * 1000L
                }
            } else if (time == null || time.isDefault) {
                // For other types, a missing or default time sends -1 instead of its duration.
                rangeMillis = -1
            }

            // The account id from the widget's raw configuration takes precedence over the
            // override.
            val accountId: Long? = accountIdFromRawConfig ?: accountIdOverride
            val range = rangeMillis

            // Missing since or until dates are sent as -1.
            val sinceTime = time?.sinceDate?.time ?: -1

            val untilTime = time?.untilDate?.time ?: -1

            val request = CdsRequestFactory.getCdsWidgetRequest(
                originalQuery,
                accountId,
                sinceTime,
                untilTime,
                range,
                widget.vizType() == VisualizationType.LOG_TABLE,
                ccsOverride,
                widget.vizType()
            )

            val url = CdsRequestFactory.getUrl(widget, "/v1/metrics", "/v3/nrql")
            val headers = QuerySourceHeader.getCcuHeaders(header, feature)

            val response = apiService.getWidgetDataRawResponse(headers, url, request)
            Result.success(response.string())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
