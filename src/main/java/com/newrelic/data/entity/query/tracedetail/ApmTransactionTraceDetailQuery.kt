/*
 * Fetches one transaction trace for an APM application entity through a GraphQL query and turns
 * the response body into a TransactionTrace. getHttpResult builds headers and a NerdQuery from the
 * companion query text plus the guid and trace id. It sends them through QuabedorServiceV2 inside
 * HttpRetry.retryCall, then parses the body with a Moshi adapter that also has NumberClassAdapter.
 * The nested Response classes follow the query's actor, entity and transactionTrace path.
 */
package com.newrelic.data.entity.query.tracedetail

import app.features.ProductFeatures
import graphql.QueryVariables
import app.util.buildQueryHeaders
import com.newrelic.api.QuerySource
import com.newrelic.common.logError
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

/**
 * Fetch details about a transaction trace.
 * Variables:
 *   entityGuid - uniquely identifies the application
 *   traceId - identifies the trace to fetch
 * Response:
 *   trace as a JSON object that is a tree of attributes and durations
 */
class ApmTransactionTraceDetailQuery(val service: QuabedorServiceV2, private val moshi: Moshi) {

    /**
     * Built once per instance from a copy of the given Moshi, so NumberClassAdapter applies only
     * to this query's parsing and not to the shared instance.
     */
    private val adapter: JsonAdapter<Response> = moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    suspend fun getHttpResult(guid: String, traceId: String): HttpResult<Response.Data.Actor.Entity.TransactionTrace> {
        return try {
            // retryCall receives 3 and the block that builds headers and calls the service;
            // parsing runs outside this block, so the block does not repeat it.
            val result = HttpRetry.retryCall(3) {
                val headers = buildQueryHeaders(
                    ProductFeatures.APM,
                    QuerySource.Feature.APM_TRANSACTIONS
                )
                // The property names of TraceDetailVariables match the $entityGuid and $traceId
                // variables declared in the query.
                val nerdQuery = NerdQuery(query, TraceDetailVariables(guid, traceId))
                service.queryAsyncCrossAccount(headers, nerdQuery)
            }
            val response = toResponse(result.source())
            // A null anywhere on the path, including a response that carries only errors, still
            // gives Success with an all-null TransactionTrace, so callers must check its fields
            // and not only the result type.
            val trace = response?.data?.actor?.entity?.transactionTrace ?: Response.Data.Actor.Entity.TransactionTrace()
            HttpResult.Success(trace)
        } catch (e: Exception) {
            logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Returns null when the body is the JSON literal null.
     */
    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

    data class TraceDetailVariables(
        val entityGuid: String, val traceId: String
    ) : QueryVariables()

    /**
     * Every property defaults to null, so a level missing from the JSON parses as null instead of
     * failing.
     */
    @JsonClass(generateAdapter = true)
    data class Response(val data: Data? = null, val errors: List<QuabeDorError>? = null) {
        @JsonClass(generateAdapter = true)
        data class Data(val actor: Actor? = null) {
            @JsonClass(generateAdapter = true)
            data class Actor(val entity: Entity? = null) {
                @JsonClass(generateAdapter = true)
                data class Entity(val transactionTrace: TransactionTrace? = null) {
                    /**
                     * Edges and nodes are lists of generic maps keyed by the queried field names,
                     * for example childId and parentId for each edge.
                     */
                    @JsonClass(generateAdapter = true)
                    data class TransactionTrace(
                        val id: String? = null,
                        val uri: String? = null,
                        val path: String? = null,
                        val duration: Double? = null,
                        val startTime: Long? = null,
                        val edges: List<Map<String, Any?>>? = null,
                        val nodes: List<Map<String, Any?>>? = null,
                        val agentAttributes: Map<String, Any?>? = null,
                        val userAttributes: Map<String, Any?>? = null,
                        val intrinsicAttributes: Map<String, Any?>? = null,
                    )
                }
            }
        }
    }

    companion object {
        /**
         * ${'$'} puts a literal dollar sign into the raw string, because a bare $entityGuid would
         * be read as a Kotlin string template.
         */
        private val query = """query TransactionTrace(${'$'}entityGuid:EntityGuid!,${'$'}traceId:String!) {
            actor{ entity(guid: ${'$'}entityGuid) {
            ... on ApmApplicationEntity { transactionTrace(traceId: ${'$'}traceId) {
            id uri path duration startTime protocolVersion
            edges { childId parentId }
            nodes { duration id name exclusiveDurationMs timestamp attributes }
            agentAttributes userAttributes intrinsicAttributes
            }}}}}""".trimIndent().flatten()
    }
}
