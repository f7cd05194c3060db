/*
 * Fetches pod and container status metrics for one Kubernetes cluster namespace, optionally
 * narrowed to named deployments, with a single GraphQL request that carries two NRQL queries.
 * getHttpResult turns the deployment list into a filter clause and passes it to toRequest, which
 * fills both NRQL templates and bundles them with the fixed GraphQL text. It sends the request
 * through HttpRetry.retryCall with a count of 3, then parses the body with toResponse into the
 * nested Response types. Any exception, including a missing data object, is logged and returned as
 * HttpResult.Error instead of being thrown.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import app.features.ProductFeatures
import app.util.KotlinHelpers
import graphql.QueryVariables
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import okio.BufferedSource

class K8ClusterDetailPodMetricsQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {

    companion object {
        /**
         * Two aliased nrql fields let pod and container results arrive together under podsQuery
         * and containersQuery, and ${'$'} emits a literal dollar sign where a Kotlin template
         * would otherwise interpolate.
         */
        private val query = """query PerformanceMetricsQuery(
  ${'$'}accountIds: [Int!]!
  ${'$'}podsNrql: Nrql!
  ${'$'}containersNrql: Nrql!
) {
  actor {
    podsQuery: nrql(query: ${'$'}podsNrql, accounts: ${'$'}accountIds, timeout: 30) {
      results
    }
    containersQuery: nrql(
      query: ${'$'}containersNrql
      accounts: ${'$'}accountIds
      timeout: 30
    ) {
      results
    }
  }
}""".flatten()

        /**
         * deploymentFilter is appended as-is after the namespace condition, so it must be either
         * empty or a complete clause starting with AND. Results are faceted by entity guid and pod
         * name, which is what each Result.facet list carries.
         */
        private val podsNrql = { clusterName : String, namespaceName : String, deploymentFilter: String
            -> """
      FROM Metric 
      SELECT latest(k8s.pod.isReady), latest(k8s.pod.isScheduled), latest(k8s.status) 
      WHERE k8s.clusterName = '${clusterName}' AND k8s.namespaceName = '${namespaceName}' ${deploymentFilter}
      FACET entity.guid, k8s.podName 
      SINCE 30 MINUTES AGO 
      LIMIT MAX      
    """.trimIndent().flatten()}

        /**
         * Uses the same WHERE, FACET and time window as the pod query, so both result sets cover
         * the same pods, but reads container readiness and sums restart deltas.
         */
        private val containersNrql = { clusterName : String, namespaceName : String, deploymentFilter: String
            -> """
        FROM Metric 
        SELECT latest(k8s.container.isReady), sum(k8s.container.restartCountDelta), latest(k8s.status) 
        WHERE k8s.clusterName = '${clusterName}' AND k8s.namespaceName = '${namespaceName}' ${deploymentFilter}
        FACET entity.guid, k8s.podName 
        SINCE 30 MINUTES AGO
        LIMIT MAX
      """.trimIndent().flatten()}
    }

    /**
     * For ["a", "b"], joinToString yields "AND k8s.deploymentName in ('a', 'b')". An empty list
     * yields "", which adds no deployment condition, so every deployment in the namespace matches.
     */
    private fun getDeploymentFilter(deploymentNames : List<String>): String  {
        if (deploymentNames.isNotEmpty()) {
            return deploymentNames.joinToString("', '", "AND k8s.deploymentName in ('", "')")
        }
        return ""
    }

    suspend fun getHttpResult(
        accountId: List<Long>,
        clusterName : String,
        namespaceName : String,
        deploymentNames : List<String>) : HttpResult<Response.Data> {
        return try {
            val response: ResponseBody = HttpRetry.retryCall(3) {
                service.queryAsyncCrossAccount(
                    headers = KotlinHelpers.buildQueryHeaders(
                        ProductFeatures.APM,
                        QuerySource.Feature.K8_CLUSTER_DETAIL,
                    ),
                    body = toRequest(accountId, clusterName, namespaceName, getDeploymentFilter(deploymentNames))
                )
            }
            // A null parse result or a null data field becomes a NullPointerException, so it
            // reaches the caller through the same catch path as a network failure.
            val data = toResponse(response.source())?.data ?: throw NullPointerException()
            HttpResult.Success(data = data)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(throwable = e)
        }
    }

    /**
     * deploymentsFilteredBy is the clause already built by getDeploymentFilter, and the same
     * clause goes into both NRQL strings.
     */
    fun toRequest(accountIds: List<Long>, clusterName : String, namespaceName : String, deploymentsFilteredBy: String) : NerdQuery =
        NerdQuery(
            query = query,
            variables = Variables(accountIds = accountIds,
                podsNrql = podsNrql(clusterName, namespaceName, deploymentsFilteredBy),
                containersNrql = containersNrql(clusterName, namespaceName, deploymentsFilteredBy)
                )
            )

    /* Responses */
    private val adapter: JsonAdapter<Response> = moshi
        .newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)
    /**
     * The adapter comes from a copy of the injected Moshi with NumberClassAdapter added. fromJson
     * returns null when the body is the JSON literal null.
     */
    fun toResponse(source: BufferedSource) : Response? = adapter.fromJson(source)

    /**
     * Every level is nullable, so an absent part of the GraphQL response parses as null instead of
     * failing.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        @Json (name="data") val data: Data?,
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            @Json(name = "actor") val actor: Actor?
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                @Json(name = "containersQuery") val containersQuery: ContainersQuery?,
                @Json(name = "podsQuery") val podsQuery: PodsQuery?
            ) {
                    @JsonClass(generateAdapter = true)
                    data class ContainersQuery(
                        @Json(name = "results")
                        val results: List<Result>?
                    ) {
                        /**
                         * The JSON keys are the NRQL aggregate names as returned, such as
                         * "latest.k8s.container.isReady", and readiness arrives as a number.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            @Json(name = "facet")
                            val facet: List<String>?,
                            @Json(name = "latest.k8s.container.isReady")
                            val latestK8sContainerIsReady: Double?,
                            @Json(name = "latest.k8s.status")
                            val latestK8sStatus: String?,
                            @Json(name = "sum.k8s.container.restartCountDelta")
                            val sumK8sContainerRestartCountDelta: Double?
                        )
                    }

                    @JsonClass(generateAdapter = true)
                    data class PodsQuery(
                        @Json(name = "results")
                        val results: List<Result>?
                    ) {
                        /**
                         * Pod readiness and scheduling arrive as numbers under their aggregate
                         * names, and the facet list holds the entity guid and pod name.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            @Json(name = "facet")
                            val facet: List<String>?,
                            @Json(name = "latest.k8s.pod.isReady")
                            val latestK8sPodIsReady: Double?,
                            @Json(name = "latest.k8s.pod.isScheduled")
                            val latestK8sPodIsScheduled: Double?,
                            @Json(name = "latest.k8s.status")
                            val latestK8sStatus: String?
                        )
                    }
                }
            }
        }

    /**
     * The field names match the query's $accountIds, $podsNrql and $containersNrql variables.
     */
    data class Variables (
        val accountIds: List<Long>,
        val podsNrql: String,
        val containersNrql: String
    ) : QueryVariables()
}
