/*
 * Fetches CPU, memory and restart figures for one Kubernetes deployment over a time window by
 * sending an NRQL query through the query service. getHttpResult builds the request with
 * toRequest, which pairs the query from NerdQuery.loadQuery with Variables holding the account id
 * and the NRQL text made by the companion's nrql lambda. The service call is wrapped in
 * HttpRetry.retryCall(3), and its body is parsed by toResponse. The outcome comes back as
 * HttpResult, and every exception is logged and returned as HttpResult.Error instead of being
 * thrown.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import app.util.buildQueryHeaders
import app.features.ProductFeatures
import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.api.loadQuery
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource
import graphql.QueryVariables

class K8ClusterDetailPerformanceSummaryQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {
    /**
     * The adapter is built from a derived Moshi builder with NumberClassAdapter added, so the
     * injected Moshi instance itself gains no extra adapter.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    suspend fun getHttpResult(
        accountId: Long,
        clusterName: String,
        namespaceName: String,
        deploymentName: String,
        since: Long,
        until: Long
    ): HttpResult<Response.Data> {
        return try {
            // The body source is parsed right away, inside the try, so retry exhaustion, I/O and
            // JSON errors all reach the same catch.
            val response = toResponse(HttpRetry.retryCall(3) {
                service.queryAsyncCrossAccount(
                    buildQueryHeaders(
                        ProductFeatures.APM,
                        Feature.K8_CLUSTER_DETAIL
                    ),
                    toRequest(accountId, clusterName, namespaceName, deploymentName, since, until),
                )
            }.source())
            // A null response or a null data field is turned into an exception, so it is logged
            // and returned as Error rather than as a Success with nothing in it.
            return when {
                response?.data != null -> {
                    HttpResult.Success(response.data)
                }
                else -> throw NullPointerException()
            }
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    fun toRequest(
        accountId: Long,
        clusterName: String,
        namespaceName: String,
        deploymentName: String,
        since: Long,
        until: Long
    ): NerdQuery {
        // The NRQL is finished text by this point, and only the account id is passed as a separate
        // variable beside it.
        return NerdQuery(
            query = NerdQuery.loadQuery(),
            variables = Variables(
                accountId,
                nrql(
                    clusterName,
                    namespaceName,
                    deploymentName,
                    since,
                    until
                )
            )
        )
    }

    /**
     * This returns null when the body is the JSON literal null, and it throws on malformed JSON,
     * which getHttpResult catches.
     */
    fun toResponse(source: BufferedSource): Response? {
        return adapter.fromJson(source)
    }

    /**
     * The nested classes follow the JSON path data.actor.account.nrql.results, and every level is
     * nullable, so callers must check each one.
     */
    @JsonClass(generateAdapter = true)
    data class Response(val data: Data?) {
        @JsonClass(generateAdapter = true)
        data class Data(val actor: Actor?) {
            @JsonClass(generateAdapter = true)
            data class Actor(val account: Account?, val typename: String?) {
                @JsonClass(generateAdapter = true)
                data class Account(val id: Int?, val nrql: Nrql?, val typename: String?) {
                    @JsonClass(generateAdapter = true)
                    data class Nrql(val results: List<Result>?, val typename: String?) {
                        /**
                         * Only seven of the query's fifteen aliases are mapped here. The maxCpu,
                         * avgCpu, pctsCpu, maxMem, avgMem, pctsMem, cpuLimit and memLimit values
                         * are skipped by the adapter.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val avgCpuUtilization: Double?,
                            val avgMemUtilization: Double?,
                            val maxCpuUtilization: Double?,
                            val maxMemUtilization: Double?,
                            val pctsCpuUtilization: PctsCpuUtilization?,
                            val pctsMemUtilization: PctsMemUtilization?,
                            val restarts: Int?,
                        ) {
                            @JsonClass(generateAdapter = true)
                            data class PctsCpuUtilization(val x95: Double?)

                            @JsonClass(generateAdapter = true)
                            data class PctsMemUtilization(val x95: Double?)
                        }
                    }
                }
            }
        }
    }

    /**
     * This carries the account id and the finished NRQL string that toRequest sends alongside the
     * loaded query.
     */
    data class Variables(private val id: Long, private val nrql: String) : QueryVariables()

    companion object {
        /**
         * Arguments are interpolated directly into the text. For example, cluster "prod",
         * namespace "web", deployment "api", since 1000 and until 2000 give WHERE clusterName in
         * ('prod') AND namespaceName = 'web' AND deploymentName in ('api') SINCE 1000 UNTIL 2000.
         */
        private val nrql =
            { clusterName: String, namespaceName: String, deploymentName: String, since: Long, until: Long ->
                """
        FROM K8sContainerSample 
        SELECT 
          max(cpuCoresUtilization) as 'maxCpuUtilization', 
          average(cpuCoresUtilization) as 'avgCpuUtilization', 
          percentile(cpuCoresUtilization, 95) as 'pctsCpuUtilization', 
          max(memoryWorkingSetUtilization) as 'maxMemUtilization', 
          average(memoryWorkingSetUtilization) as 'avgMemUtilization', 
          percentile(memoryWorkingSetUtilization, 95) as 'pctsMemUtilization', 
          max(cpuUsedCores) as 'maxCpu', 
          average(cpuUsedCores) as 'avgCpu', 
          percentile(cpuUsedCores, 95) as 'pctsCpu', 
          max(memoryWorkingSetBytes) as 'maxMem', 
          average(memoryWorkingSetBytes) as 'avgMem', 
          percentile(memoryWorkingSetBytes, 95) as 'pctsMem', 
          sum(restartCountDelta) as 'restarts', 
          latest(cpuLimitCores) as 'cpuLimit', 
          latest(memoryLimitBytes) as 'memLimit' 
        WHERE clusterName in ('$clusterName') 
          AND namespaceName = '$namespaceName' 
          AND deploymentName in ('$deploymentName') 
        SINCE $since 
        UNTIL $until
    """.trimIndent().flatten()
            }
    }
}
