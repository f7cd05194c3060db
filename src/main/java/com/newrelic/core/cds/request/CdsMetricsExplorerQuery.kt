/*
 * Builds an NRQL query that lists the metric names recorded for one entity, sends it through
 * CdsService and wraps the outcome in an HttpResult. getHttpResult puts accountId and the text
 * from getNrql into a Request, then runs the service call inside HttpRetry.retryCall(3). Request
 * and Response are Moshi classes whose adapters are generated.
 */
package com.newrelic.core.cds.request

import com.newrelic.common.NRLogger
import com.newrelic.core.cds.api.CdsService
import com.newrelic.core.ext.TAG
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Metric Query: Get All Metric Keys for Specific Entity
 **/
class CdsMetricsExplorerQuery(
    private val moshi: Moshi,
    val service: CdsService
){

    suspend fun getHttpResult(
        accountId: Long,
        entityGuid: String,
        isTimeslice: Boolean,
        since: String,
        capability: Map<String, String>
    ): HttpResult<List<Response>> {
        // Any Exception that escapes the retried call is logged and returned as HttpResult.Error,
        // so callers get a result and not a throw.
        return try {
            val metricKeyResult = HttpRetry.retryCall(3) {
                service.getMetricNrqlResultV3(capability,
                    Request(
                        account_id = accountId,
                        nrql = getNrql(entityGuid, isTimeslice, since))
                )
            }
            HttpResult.Success(metricKeyResult)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * since goes in verbatim between the WHERE clause and LIMIT or RAW, so it must be a valid NRQL
     * fragment such as "SINCE 1 day ago", or empty. entityGuid goes inside single quotes.
     */
    fun getNrql(entityGuid:String, isTimeslice: Boolean, since: String): String {
        return if(isTimeslice)
            @Suppress("NonAsciiCharacters")
            "SELECT metricTimesliceName, unit FROM Metric WHERE `entity.guid` = '$entityGuid' AND metricTimesliceName LIKE '%%' AND newrelic.timeslice.value IS NOT NULL $since LIMIT MAX"
        else
            @Suppress("NonAsciiCharacters")
            "SELECT keyset() FROM Metric WHERE `entity.guid` = '$entityGuid' $since RAW"
    }

    @JsonClass(generateAdapter = true)
    data class Request(
        val account_id: Long, val nrql: String
    )

    /**
     * series defaults to an empty list, and each Sery holds rows as lists of untyped values.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val series: List<Sery> = listOf()
    ) {
        @JsonClass(generateAdapter = true)
        data class Sery(
            val data: List<List<Any>> = listOf()
        )
    }
}
