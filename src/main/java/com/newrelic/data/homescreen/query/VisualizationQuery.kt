/*
 * Fetches dashboard visualization widget data for one account and decodes it into
 * CdsWidgetResponse objects. getHttpResult builds request headers once. Then, inside
 * HttpRetry.retryCall, it recomputes the URL, converts the NRQL time text into a duration in
 * milliseconds, builds the widget request body with CdsRequestFactory and calls
 * HomeScreenService.getVizData. The response body is parsed with the injected
 * V3WidgetResponseAdapter, and every outcome is wrapped in an HttpResult instead of being thrown.
 */
package com.newrelic.data.homescreen.query

import app.features.ProductFeatures
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime.Duration
import com.newrelic.core.cds.CdsRequestFactory
import com.newrelic.core.cds.moshi.V3WidgetResponseAdapter
import com.newrelic.core.cds.response.CdsWidgetResponse
import com.newrelic.core.cds.response.WidgetConfigData
import com.newrelic.core.ext.TAG
import com.newrelic.data.homescreen.api.HomeScreenService
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import quabedor.query.NrqlRequestBuilder

/**
 * This is the network requests to fetch visualization widgets (charts, graphs, etc).
 *
 * This uses CDS.
 */
class VisualizationQuery(
    private val adapter: V3WidgetResponseAdapter,
    val service: HomeScreenService
) : NrqlRequestBuilder() {

    /**
     * Returns Success with the parsed widgets, or Error holding any Exception raised while
     * building, sending or parsing the request. A null parse result becomes an empty list.
     */
    suspend fun getHttpResult(
        accessToken: String,
        tokenType: String,
        accountId: Long,
        nrqlTimeString: String,
        isStaging: Boolean,
        regionCode: String,
        widgetConfigData: WidgetConfigData,
        rawConfiguration: Map<String, Any>
    ): HttpResult<List<CdsWidgetResponse>> {
        return try {
            // Headers are built outside the retry block, so every attempt reuses the same token
            // and feature tags.
            val headerMap = getHeaders(
                accessToken,
                tokenType,
                ProductFeatures.DASHBOARDS,
                QuerySource.Feature.DASHBOARD_VISUALIZATION_WIDGET
            )
            // The lambda passed with count 3 rebuilds the URL, the time range and the body before
            // each getVizData call, and its last expression is the service call's result.
            val response = HttpRetry.retryCall(3) {
                val url = getCdsUrl(
                    accountId,
                    isStaging,
                    regionCode,
                    rawConfiguration
                )
                // With no time text, -1 is passed as the duration instead of a parsed span.
                val timeRange = if (nrqlTimeString.isEmpty()) {
                    -1L
                } else {
                    // Removing " ago" ignores case, but the match below is exact. Example: "6
                    // hours ago" becomes "6 hours" and maps to Last6Hours. "6 HOURS AGO" becomes
                    // "6 HOURS", matches nothing and falls back to 30 minutes, as does any
                    // unlisted span such as "1 hour".
                    when (nrqlTimeString.replace(" ago", "", true).trim()) {
                        "30 minutes" -> Duration.Last30Mins.toMillis()
                        "60 minutes" -> Duration.Last60Mins.toMillis()
                        "1 minute" -> Duration.Last1Min.toMillis()
                        "3 hours" -> Duration.Last3Hours.toMillis()
                        "5 minutes" -> Duration.Last5Mins.toMillis()
                        "6 hours" -> Duration.Last6Hours.toMillis()
                        "12 hours" -> Duration.Last12Hours.toMillis()
                        "24 hours" -> Duration.Last24Hours.toMillis()
                        "3 days" -> Duration.Last3Days.toMillis()
                        "7 days" -> Duration.Last7Days.toMillis()
                        "2 hours" -> Duration.Last2Hours.toMillis()
                        "28 days" -> Duration.Last28Days.toMillis()
                        "3 months" -> Duration.Last3Months.toMillis()
                        "6 months" -> Duration.Last6Months.toMillis()
                        "1 month" -> Duration.Last1Month.toMillis()
                        else -> Duration.Last30Mins.toMillis()
                    }
                }


                val body = CdsRequestFactory.getCdsWidgetRequest(
                    widgetConfigData,
                    accountId,
                    duration = timeRange
                )

                service.getVizData(
                    headerMap,
                    url,
                    body
                )
            }

            // use closes the response after parsing, even when fromJson throws.
            val widgetResponses = response.use { adapter.fromJson(it.source()) } ?: emptyList()
            HttpResult.Success(widgetResponses)
        } catch (e: Exception) {
            // Each caught exception is logged under this class's TAG and returned as an Error,
            // never rethrown.
            NRLogger.logError(this.TAG, e)
            HttpResult.Error(e)
        }
    }
}
