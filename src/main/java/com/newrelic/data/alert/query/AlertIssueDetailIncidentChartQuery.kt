/*
 * Fetches incident chart data for one alert violation from the CDS service and returns the outcome
 * as an HttpResult instead of throwing. getHttpResult builds feature-tagged query headers and
 * sends a request with the account, the since/until window and the violation id. It runs that call
 * through HttpRetry and turns any exception that escapes into a logged Error result.
 */
package com.newrelic.data.alert.query

import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.cds.api.CdsService
import com.newrelic.core.cds.request.AlertIssueDetailIncidentChartQueryRequest
import com.newrelic.core.cds.request.CdsNrqlQueryV3
import com.newrelic.core.ext.TAG
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.Moshi

class AlertIssueDetailIncidentChartQuery(private val moshi: Moshi, val service: CdsService) {

    suspend fun getHttpResult(
        accountId: Long,
        violationId: String,
        since: Long,
        until: Long
    ): HttpResult<CdsNrqlQueryV3.Response> {
        return try {
            val response = HttpRetry.retryCall(3) {
                // The headers are built inside the retried block, so each attempt gets a freshly
                // built set.
                val headers =
                    KotlinHelpers.buildQueryHeaders(
                        ProductFeatures.AIOPS,
                        QuerySource.Feature.ISSUE_DETAIL
                    )

                service.getIssueDetailIncidentChart(
                    headers,
                    AlertIssueDetailIncidentChartQueryRequest(
                        accountId,
                        since,
                        until,
                        AlertIssueDetailIncidentChartQueryRequest.ProxiedData(
                            violationId
                        ),
                    ),
                )
            }
            HttpResult.Success(response)
        } catch (e: Exception) {
            // Only an exception that escapes retryCall reaches this point; it is logged and then
            // returned as the Error payload.
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    companion object
}
