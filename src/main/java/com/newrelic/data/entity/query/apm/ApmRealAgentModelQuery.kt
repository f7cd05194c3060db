/*
 * Fetches per-host APM agent metrics for one entity through a cross-account NRQL query and parses
 * the JSON body into the nested Response classes. getHttpResult builds the query with
 * agentModelQuery, sends it through HttpRetry and reads the body with the Moshi adapter. It
 * returns the outcome as an HttpResult rather than throwing.
 */
package com.newrelic.data.entity.query.apm

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.api.NrqlQueries.buildNrqlQuery
import com.newrelic.core.quabedor.api.NrqlQueries.nrqlVariables
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import okio.BufferedSource

class ApmRealAgentModelQuery(val service: QuabedorServiceV2, private val moshi: Moshi) {

    /**
     * Built once per instance from the injected Moshi; toResponse reuses it on every call.
     */
    private val adapter = moshi.adapter(Response::class.java)

    suspend fun getHttpResult(accountId: Long, guid: String, language: String, sinceInMinutes: String): HttpResult<Response> = try {
        // The headers and the query are built inside the retried block, so each attempt builds
        // them again; 3 is passed as the retry count.
        val response = HttpRetry.retryCall(3) {
            val headers = buildQueryHeaders(ProductFeatures.APM, QuerySource.Feature.APM_AGENT_DETAIL)
            service.queryAsyncCrossAccount(headers, agentModelQuery(accountId, guid, language, sinceInMinutes))
        }.source()
            .toResponse()
        // The adapter returns null when the body is the JSON literal null, and that case is
        // reported as an Error, not a Success.
        if (response == null) {
            HttpResult.Error(Exception("the response was null"))
        } else {
            HttpResult.Success(response)
        }
    } catch (e: Exception) {
        // Any exception from the call, the retries or the parsing is logged and returned as an
        // Error, so callers never see it thrown.
        NRLogger.logError(TAG, e)
        HttpResult.Error(e)
    }

    fun BufferedSource.toResponse(): Response? = adapter.fromJson(this)

    companion object {
        // Requests the listed metrics for the entity whose guid matches, over the last
        // sinceInMinutes minutes. Results are faceted by host, host.displayName, language and
        // instanceName and capped at 2000 rows.
        fun agentModelQuery(accountId: Long, guid: String, language: String, sinceInMinutes: String): NerdQuery {
            val query = buildNrqlQuery("ApmHostFilterQuery", 30)
            val entityType = listOf("Metric")
            val where = """ (entity.guid='${guid}') """
            val facet = mutableListOf("host", "host.displayName", "language", "instanceName")
            // realAgentId is added as a fifth facet only when language is exactly "java"; the
            // comparison is case-sensitive.
            if (language == "java") {
                facet.add("realAgentId")
            }
            // For example, "30" gives "30 minutes AGO".
            val since = "$sinceInMinutes minutes AGO"
            val variables = nrqlVariables(accountId, Nrql(
                "filter(apdex(newrelic.timeslice.value), where metricTimesliceName = 'Apdex' as 'App server'), \n" +
                    "            filter(apdex(newrelic.timeslice.value), where metricTimesliceName = 'EndUser/Apdex' as 'End user'), \n" +
                    "            average(apm.service.transaction.duration) * 1000 as responseTime, \n" +
                    "            rate(count(apm.service.transaction.duration), 60 second) as throughput, \n" +
                    "            count(apm.service.error.count) / count(apm.service.transaction.duration) * 100 as errorRate, \n" +
                    "            rate(sum(apm.service.cpu.usertime.utilization), 1 second) * 100 as cpuUsage, \n" +
                    "            average(apm.service.memory.physical) * rate(count(apm.service.instance.count), 1 minute) * 1000000 as memoryUsage "
                , entityType, where, since = since, facet = facet, limit = "2000"
            ))
            return NerdQuery(query = query, variables = variables)
        }
    }

    /**
     * Mirrors the data.actor.account.nrql shape of the JSON; data and actor may be absent, but
     * account and nrql.results are required.
     */
    @JsonClass(generateAdapter = true)
    data class Response(val data: Data? = null) {
        @JsonClass(generateAdapter = true)
        data class Data(val actor: Actor? = null) {
            @JsonClass(generateAdapter = true)
            data class Actor(val account: Account) {
                @JsonClass(generateAdapter = true)
                data class Account(val nrql: NrqlResult) {
                    @JsonClass(generateAdapter = true)
                    data class NrqlResult(val results: List<Map<String, Any>>, val totalResult: Map<String, Any>? = null)
                }
            }
        }
    }
}
