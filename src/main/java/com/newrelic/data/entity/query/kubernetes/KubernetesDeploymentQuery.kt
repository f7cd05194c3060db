/*
 * Fetches Kubernetes deployment entities and the pod and container counts for one deployment-name
 * prefix, cluster list and namespace, all in one GraphQL request. getHttpResult calls toRequest,
 * which fills Variables with two entity-search strings built from the same three filters. It sends
 * the request with HttpRetry and parses the body through the Moshi adapter into the nested
 * Response tree. Any exception on that path is logged and returned as HttpResult.Error instead of
 * being thrown.
 */
package com.newrelic.data.entity.query.kubernetes

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.util.KotlinHelpers
import app.features.ProductFeatures.K8S
import java.io.IOException
import graphql.QueryVariables
import okio.BufferedSource

class KubernetesDeploymentQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {
    /**
     * Built from a new builder on the injected Moshi, so NumberClassAdapter is added only for this
     * adapter and the shared instance is left as it was.
     */
    private val adapter: JsonAdapter<Response> = moshi.newBuilder()
        .add(NumberClassAdapter)
        .build()
        .adapter(Response::class.java)

    /**
     * Only Response.data is passed on, and Response.errors is dropped; a null parse or a missing
     * data field both become Success with an empty Data.
     */
    suspend fun getHttpResult(accountId: Long, deploymentName: String, clusterNames: List<String>, nameSpace: String): HttpResult<Response.Data> = try {
        // toRequest runs inside the lambda, so the request is rebuilt on each attempt.
        val response = HttpRetry.retryCall(3) {
            service.queryAsyncCrossAccount(
                KotlinHelpers.buildQueryHeaders(K8S, QuerySource.Feature.K8_CLUSTER_DETAIL),
                toRequest(accountId, deploymentName, clusterNames, nameSpace),
            )
        }
        HttpResult.Success(toResponse(response.source())?.data ?: Response.Data())
    } catch (e: Exception) {
        NRLogger.logError(TAG, e, false)
        HttpResult.Error(e)
    }

    /**
     * Example: deploymentName "web", clusterNames ["a","b"] and nameSpace "prod" give "name like
     * 'web%' and tags.k8s.clusterName in ('a' ,'b') and tags.k8s.namespaceName = 'prod' ..."
     * before flatten; an empty clusterNames list gives "in ('')".
     */
    fun toRequest(accountId: Long, deploymentName: String, clusterNames: List<String>, nameSpace: String) =
        NerdQuery(query, Variables(
            accountId = accountId,
            deploymentsQuery = getDeploymentsQuery(deploymentName, clusterNames, nameSpace),
            countsQuery = getCountsQuery(deploymentName, clusterNames, nameSpace)
        ))

    /**
     * Returns null when the body is the JSON literal null, and throws on malformed JSON;
     * getHttpResult handles both cases.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource) = adapter.fromJson(source)

    /**
     * Matches deployment entities by a prefix of their own name.
     */
    private fun getDeploymentsQuery(deploymentName: String, clusterNames: List<String>, nameSpace: String) = """
        name like '$deploymentName%' 
        and tags.k8s.clusterName in (${clusterNames.joinToString( prefix = "'", separator = "' ,'", postfix = "'")}) 
        and tags.k8s.namespaceName = '${nameSpace}' 
        and (domain = 'INFRA' and type = 'KUBERNETES_DEPLOYMENT')
        """.flatten()

    /**
     * Matches pods and containers by a prefix of their k8s.deploymentName tag, not by entity name.
     */
    private fun getCountsQuery(
        deploymentName: String,
        clusterNames: List<String>,
        nameSpace: String,
    ) = """
        tags.k8s.deploymentName like '$deploymentName%'
        and tags.k8s.clusterName in (${clusterNames.joinToString( prefix = "'", separator = "' ,'", postfix = "'")})
        and tags.k8s.namespaceName = '${nameSpace}'
        and (domain = 'INFRA' and type in ('KUBERNETES_POD', 'CONTAINER'))
        """.flatten()

    /**
     * The deploymentsQuery and countsQuery property names must match the $deploymentsQuery and
     * $countsQuery variables declared in the query text.
     */
    data class Variables(
        val accountId: Long,
        val deploymentsQuery: String,
        val countsQuery: String,
    ) : QueryVariables()

    /**
     * Every field is nullable with a default, so a missing key parses to null instead of failing.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<QuabeDorError>? = null,
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null,
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val counts: Counts? = null,
                val deployments: Deployments? = null,
            ) {
                @JsonClass(generateAdapter = true)
                data class Counts(
                    val counts: List<Count>? = null,
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Count(
                        val count: Int? = null,
                        val facet: Facet? = null,
                    ) {
                        /**
                         * Holds the facet values asked for in the counts query: alert severity,
                         * domain type and the cluster tag.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Facet(
                            val alertSeverity: String? = null,
                            val domainType: String? = null,
                            @Json(name = "k8s.clusterName")
                            val k8sClusterName: String? = null,
                        )
                    }
                }

                @JsonClass(generateAdapter = true)
                data class Deployments(
                    val groupedResults: List<GroupedResult>? = null,
                ) {
                    /**
                     * group has no default and is non-null, so a grouped result without a group
                     * key makes the parse fail, which reaches callers as HttpResult.Error.
                     */
                    @JsonClass(generateAdapter = true)
                    data class GroupedResult(
                        val count: Int? = null,
                        val entities: List<Entity>? = null,
                        val group: Map<String, String>,
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class Entity(
                            val accountId: Int? = null,
                            val alertSeverity: String? = null,
                            val guid: String? = null,
                            val name: String? = null,
                            val reporting: Boolean? = null,
                            val summaryMetrics: List<SummaryMetric>? = null,
                            val type: String? = null,
                        ) {
                            @JsonClass(generateAdapter = true)
                            data class SummaryMetric(
                                val name: String? = null,
                                val title: String? = null,
                                val value: Value? = null,
                            ) {
                                /**
                                 * Merges both inline fragments of the query: numeric metrics fill
                                 * numericValue, string metrics fill stringValue, and either can
                                 * set unit.
                                 */
                                @JsonClass(generateAdapter = true)
                                data class Value(
                                    val numericValue: Double? = null,
                                    val stringValue: String? = null,
                                    val unit: String? = null,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
    companion object {
        /**
         * The aliases deployments and counts match Actor's property names. Deployments are grouped
         * by the k8s.clusterName tag, so each GroupedResult.group is keyed by cluster. ${'$'} puts
         * a literal dollar sign into the raw string.
         */
        private val query = """
            query ApmK8sDeploymentsQuery(
                ${'$'}deploymentsQuery: String!
                 ${'$'}countsQuery: String!
              ) {
                actor {
                  deployments: entitySearch(query:  ${'$'}deploymentsQuery) {
                    groupedResults(by: { tag: "k8s.clusterName" }) {
              group
              count
              entities {
                guid
                type
                name
                accountId
                reporting
                alertSeverity
                summaryMetrics {
                  name
                  title
                  value {
                    ... on EntitySummaryNumericMetricValue {
                      numericValue
                      unit
                    }
                    ... on EntitySummaryStringMetricValue {
                      stringValue
                      unit
                    }
                  }
                }
              }
            }
                  }
                  counts: entitySearch(query:  ${'$'}countsQuery) {
                    counts(
              facet: [ALERT_SEVERITY, DOMAIN_TYPE]
              facetTags: "k8s.clusterName"
            ) {
              count
              facet
            }
                  }
                }
              }
            """.flatten()
    }
}
