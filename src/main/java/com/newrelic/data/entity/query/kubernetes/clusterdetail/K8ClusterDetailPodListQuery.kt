/*
 * Looks up one Kubernetes cluster entity, and the reporting pod and container entities of one
 * namespace and deployment in it, using a single GraphQL request that holds three aliased entity
 * searches. getHttpResult drives the flow: under HttpRetry it builds headers and calls toRequest,
 * which pairs the companion's query text with a Variables object of search strings, and sends the
 * result through the service. It then hands the response body to toResponse, which decodes it with
 * the instance's adapter into the nested Response types. Success carries only the Data part, and
 * any exception becomes an Error result. The class keeps no mutable state beyond the adapter,
 * which is built once per instance.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import okio.BufferedSource
import com.newrelic.network.http.HttpResult
import app.util.buildQueryHeaders
import graphql.QueryVariables

class K8ClusterDetailPodListQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {
    /**
     * A copy of the injected Moshi is built with NumberClassAdapter added, so the shared instance
     * passed in is left unchanged.
     */
    private val adapter: JsonAdapter<Response> = moshi.newBuilder()
        .add(NumberClassAdapter)
        .build()
        .adapter(Response::class.java)

    suspend fun getHttpResult(
        accountId: Long,
        clusterName: String,
        namespaceName: String,
        deploymentName: String,
    ): HttpResult<Response.Data> {
        try {
            // Headers and the request body are rebuilt inside the block, so every call HttpRetry
            // makes starts from fresh values.
            val res = HttpRetry.retryCall(3) {
                val headers = buildQueryHeaders(ProductFeatures.APM, QuerySource.Feature.K8_CLUSTER_DETAIL)
                val requestBody = toRequest(accountId, clusterName, namespaceName, deploymentName)
                service.queryAsyncCrossAccount(headers, requestBody)
            }
            // `use` closes the body source once decoding ends, whether decoding succeeds or
            // throws.
            val rawResponse = res.source().use { toResponse(it) }
            // If the body decodes to JSON null, or has no data, `!!` throws a
            // NullPointerException, and the catch below turns it into an Error.
            return com.newrelic.network.http.HttpResult.Success(rawResponse?.data!!)
        } catch (e: Exception) {
            // Network failures, failures from HttpRetry, JSON errors and the null check all land
            // here. They are logged and returned as Error, never rethrown to the caller.
            NRLogger.logError(TAG, e)
            return com.newrelic.network.http.HttpResult.Error(e)
        }
    }

    /**
     * Builds the three search strings by putting the arguments inside single quotes. For example,
     * cluster "prod", namespace "web" and deployment "api" give the cluster search "name = 'prod'
     * and (domain = 'INFRA' and type = 'KUBERNETESCLUSTER')". The pod search matches on all three
     * tags plus "reporting is true", and the container search does the same. The arguments go to
     * Variables in the order accountId, cluster, pod, container, matching its constructor.
     */
    fun toRequest(
        accountId: Long,
        clusterName: String,
        namespaceName: String,
        deploymentName: String,
    ) = NerdQuery(
        query,
        Variables(
            accountId,
            "name = '$clusterName' and (domain = 'INFRA' and type = 'KUBERNETESCLUSTER')",
            "tags.k8s.clusterName = '$clusterName' and tags.k8s.namespaceName = '$namespaceName' and tags.k8s.deploymentName = '$deploymentName' and reporting is true and (domain = 'INFRA' and type = 'KUBERNETES_POD')",
            "tags.k8s.clusterName = '$clusterName' and tags.k8s.namespaceName = '$namespaceName' and tags.k8s.deploymentName = '$deploymentName' and reporting is true and (domain = 'INFRA' and type = 'CONTAINER')",
        ),
    )

    /**
     * Moshi returns null here when the body is the JSON literal null, and throws when the JSON is
     * malformed or does not fit the Response shape.
     */
    fun toResponse(source: BufferedSource) = adapter.fromJson(source)

    /**
     * Follows the response path data.actor.<alias>.results.entities. Every property is nullable,
     * so keys missing from the response decode to null and the decode does not fail.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data?,
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor?,
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val cluster: Cluster?,
                val containers: Containers?,
                val deployment: Deployment?,
                val pods: Pods?,
            ) {
                @JsonClass(generateAdapter = true)
                data class Cluster(
                    val results: Results?,
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Results(
                        val entities: List<Entity>?,
                    ) {
                        /**
                         * These fields match the entity fragment in the query, so a field added to
                         * the fragment needs a property here to be kept.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Entity(
                            val accountId: Int?,
                            val alertSeverity: String?,
                            val guid: String?,
                            val name: String?,
                            val reporting: Boolean?,
                            val tags: List<Tag>?,
                        ) {

                            /**
                             * Each tag pairs one key with its list of values, as the fragment
                             * selects them with tags { key values }.
                             */
                            @JsonClass(generateAdapter = true)
                            data class Tag(
                                val key: String?,
                                val values: List<String>?,
                            )
                        }
                    }
                }

                /**
                 * The same Results, Entity and Tag shape is declared again for each alias. A
                 * change to the fragment has to be copied into every one of these groups.
                 */
                @JsonClass(generateAdapter = true)
                data class Containers(
                    val results: Results?,
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Results(
                        val entities: List<Entity>?,
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class Entity(
                            val accountId: Int?,
                            val alertSeverity: String?,
                            val guid: String?,
                            val name: String?,
                            val reporting: Boolean?,
                            val tags: List<Tag>?,
                        ) {

                            @JsonClass(generateAdapter = true)
                            data class Tag(
                                val key: String?,
                                val values: List<String>?,
                            )
                        }
                    }
                }

                @JsonClass(generateAdapter = true)
                data class Deployment(
                    val results: Results?,
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Results(
                        val entities: List<Entity>?,
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class Entity(
                            val accountId: Int?,
                            val alertSeverity: String?,
                            val guid: String?,
                            val name: String?,
                            val reporting: Boolean?,
                            val tags: List<Tag>?,
                        ) {
                            @JsonClass(generateAdapter = true)
                            data class Tag(
                                val key: String?,
                                val values: List<String>?,
                            )
                        }
                    }
                }

                @JsonClass(generateAdapter = true)
                data class Pods(
                    val results: Results?,
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Results(
                        val entities: List<Entity>?,
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class Entity(
                            val accountId: Int?,
                            val alertSeverity: String?,
                            val guid: String?,
                            val name: String?,
                            val reporting: Boolean?,
                            val tags: List<Tag>?,
                        ) {
                            @JsonClass(generateAdapter = true)
                            data class Tag(
                                val key: String?,
                                val values: List<String>?,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The properties clusterQuery, podQuery and containerQuery share their names with the
     * variables the query text declares; id carries the accountId passed to toRequest.
     */
    data class Variables(
        private val id: Long,
        private val clusterQuery: String,
        private val podQuery: String,
        private val containerQuery: String,
    ) : QueryVariables()

    companion object {
        /**
         * Writing ${'$'} puts a literal dollar sign in the text, because a bare $ in a Kotlin raw
         * string starts a template. Pods and containers are sorted by alert severity, while the
         * cluster search has no sort. Because caseSensitiveTagMatching is true, tag values such as
         * the namespace name must match in case exactly. trimIndent strips the shared indentation
         * before flatten is applied.
         */
        private val query = """
            query ApmK8sEntitiesQuery(
              ${'$'}clusterQuery: String!
              ${'$'}podQuery: String!
              ${'$'}containerQuery: String!
            ) {
              actor {
                cluster: entitySearch(
                  query: ${'$'}clusterQuery
                  options: { caseSensitiveTagMatching: true }
                ) {
                  results {
                    entities {
                      ...entity
                      guid
                    }
                  }
                }
                pods: entitySearch(
                  query: ${'$'}podQuery
                  sortBy: ALERT_SEVERITY
                  options: { caseSensitiveTagMatching: true }
                ) {
                  results {
                    entities {
                      ...entity
                      guid
                    }
                  }
                }
                containers: entitySearch(
                  query: ${'$'}containerQuery
                  sortBy: ALERT_SEVERITY
                  options: { caseSensitiveTagMatching: true }
                ) {
                  results {
                    entities {
                      ...entity
                      guid
                    }
                  }
                }
              }
            }
            fragment entity on EntityOutline {
              guid
              name
              alertSeverity
              accountId
              tags {
                key
                values
              }
              reporting
            }
        """.trimIndent().flatten()
    }
}
