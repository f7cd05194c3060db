/*
 * Fetches NRQL results for an alert incident chart and returns the outcome as an HttpResult
 * instead of throwing. getHttpResult gives HttpRetry.retryCall a block that builds the AIOPS
 * incident-detail headers and the request, then calls the CDS service. createRequest only pairs
 * the account id with the query.
 */
package com.newrelic.data.alert.query

import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.cds.api.CdsService
import com.newrelic.core.cds.request.CdsNrqlQueryV3
import com.newrelic.core.ext.TAG
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.Moshi

class AlertDetailIncidentNrqlChartQuery(private val moshi: Moshi, val service: CdsService) {

    suspend fun getHttpResult(
        accountId: Long,
        nrql: String,
    ): HttpResult<List<CdsNrqlQueryV3.Response>> {
        return try {
            // Headers and request are built inside the block, so each run of it sends freshly
            // built copies.
            val response = HttpRetry.retryCall(3) {
                val headers = KotlinHelpers.buildQueryHeaders(
                    ProductFeatures.AIOPS,
                    QuerySource.Feature.INCIDENT_DETAIL,
                )
                service.getNrqlResultV3(
                    headers,
                    Companion.createRequest(accountId, nrql),
                )
            }

            HttpResult.Success(response)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    companion object {
        fun createRequest(accountId: Long, nrql: String): CdsNrqlQueryV3.Request {
            return CdsNrqlQueryV3.Request(accountId, nrql)
        }
    }
}
