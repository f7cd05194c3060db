package com.newrelic.core.cds.request

import com.newrelic.common.NRLogger
import com.newrelic.core.cds.api.CdsService
import com.newrelic.core.ext.TAG
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.http.HttpResult.Error
import com.newrelic.network.http.HttpResult.Success
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.newrelic.network.http.HttpResult

/**
 * Wraps a single NRQL keyset query for one entity and metric timeslice, and reduces the reply to a
 * flat list of key names.
 */
class CdsMetricsExplorerGroupByQuery(
    private val moshi: Moshi,
    val service: CdsService) {

    suspend fun getHttpResult(
        accountId: Long,
        entityGuid: String,
        metricTimesliceName: String,
        since: String,
        capability: Map<String, String>,
    ): HttpResult<List<String>> {
        // Any exception, including one that escapes the retries, is logged and returned as Error
        // instead of being thrown to the caller.
        return try {
            val response = HttpRetry.retryCall(times = 3) {
                service.getMetricGroupByResultV3(
                    headerMap = capability,
                    cdsMetricExplorerRequest = Request(
                        account_id = accountId,
                        nrql = getNrql(entityGuid, metricTimesliceName, since) ,
                    )
                )
            }
            Success(mapToStringList(response))
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            Error(e)
        }
    }

    /**
     * Returns the second value of the first data row of the first series of the
     * first response, as strings, when that value is a list; otherwise an empty list.
     */
    fun mapToStringList(response: List<Response>): List<String> {
        // Any null or missing link in this chain, or a non-list value in the second column, yields
        // an empty list. For example, a first row of ["x", ["a", "b"]] gives ["a", "b"].
        val keys = response.firstOrNull()
            ?.series
            ?.firstOrNull()
            ?.data
            ?.firstOrNull()
            ?.getOrNull(1)
            ?.let { it as? List<*> }
        // Null elements become the string "null" here.
        return keys?.map { it.toString() } ?: emptyList()
    }

    fun getNrql(
        entityGuid: String,
        metricTimesliceName: String,
        since: String
    ): String {
        // trimIndent drops the blank first and last lines, so the query is sent as one line. The
        // name and guid are inserted as-is inside single quotes; since is the whole SINCE clause, as
        // NRTime.getNrqlSinceFromClause() gives it, and is inserted as-is.
        return """
        SELECT keyset() FROM Metric WHERE metricTimesliceName = '$metricTimesliceName' AND `entity.guid` = '$entityGuid' AND newrelic.timeslice.value IS NOT NULL $since
  """.trimIndent()
    }

    @JsonClass(generateAdapter = true)
    data class Request(
        val account_id: Long,
        val nrql: String,
    )

    @JsonClass(generateAdapter = true)
    data class Response(
        val series: List<Sery?>?
    ) {
        @JsonClass(generateAdapter = true)
        data class Sery(
            val data: List<List<Any?>?>?
        )
    }
}
