/*
 * Fetches the error trace for one APM entity and trace id through a GraphQL query and wraps it in
 * an HttpResult. getHttpResult sends the query and TraceDetailVariables through QuabedorServiceV2
 * inside HttpRetry.retryCall(3). It parses the body with a Moshi adapter and walks
 * data.actor.entity.errorTrace through the nested Response classes. Exceptions are logged and
 * returned as HttpResult.Error.
 */
package com.newrelic.data.entity.query.tracedetail

import app.features.ProductFeatures
import app.util.buildQueryHeaders
import graphql.QueryVariables
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.flatten
import com.newrelic.core.ext.TAG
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
import java.io.IOException

class ApmTraceErrorDetailQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {

    /**
     * Built once per instance from a new builder over the given Moshi with NumberClassAdapter
     * added, so the injected moshi keeps its own adapters.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    suspend fun getHttpResult(
        guid: String,
        traceId: String,
        capability: ProductFeatures = ProductFeatures.APM,
        feature: QuerySource.Feature = QuerySource.Feature.APM_TRANSACTIONS,
    ): HttpResult<Response.Data.Actor.Entity.ErrorTrace> {
        // A null parse or a null at any level of the data path still yields Success with an empty
        // ErrorTrace whose fields are all null. A response carrying only an errors list ends the
        // same way.
        return try {
            HttpRetry.retryCall(3) {
                service.queryAsyncCrossAccount(
                    buildQueryHeaders(capability, feature),
                    NerdQuery(
                        query,
                        TraceDetailVariables(
                            guid,
                            traceId
                        )
                    )
                )
            }.let { toResponse(it.source()) }
                ?.data?.actor?.entity?.errorTrace
                ?.let { HttpResult.Success(it) }
                ?: HttpResult.Success(Response.Data.Actor.Entity.ErrorTrace())
        } catch (error: Exception) {
            // Parse failures from toResponse and anything rethrown out of retryCall land here, so
            // this method returns a result rather than throwing.
            NRLogger.logError(TAG, error)
            HttpResult.Error(error)
        }
    }

    /**
     * The property names match the query's $entityGuid and $traceId variables.
     */
    data class TraceDetailVariables(
        private val entityGuid: String,
        private val traceId: String
    ) : QueryVariables()

    /**
     * Moshi returns null when the body is a JSON null. It throws IOException or JsonDataException
     * on malformed input.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? {
        return adapter.fromJson(source)
    }

    /**
     * Each class mirrors one level of the query's selection. Every field is nullable with a
     * default, so keys missing from the JSON parse as null.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<QuabeDorError>? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val entity: Entity? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Entity(
                    val errorTrace: ErrorTrace? = null
                ) {
                    /**
                     * host and the three attribute maps are typed Any, so they hold whatever JSON
                     * values the server sends.
                     */
                    @JsonClass(generateAdapter = true)
                    data class ErrorTrace(
                        val agentAttributes: Map<String, Any?>? = null,
                        val count: Int? = null,
                        val exceptionClass: String? = null,
                        val host: Any? = null,
                        val id: String? = null,
                        val intrinsicAttributes: Map<String, Any?>? = null,
                        val message: String? = null,
                        val path: String? = null,
                        val stackTrace: List<StackTrace>? = null,
                        val startTime: Long? = null,
                        val uri: String? = null,
                        val userAttributes: Map<String, Any?>? = null
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class StackTrace(
                            val formatted: String? = null,
                            val filepath: String? = null
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The selection sits in an inline fragment on ApmApplicationEntity, so entities of other
         * types return no errorTrace. ${'$'} puts a literal dollar sign into the raw string.
         */
        private val query = """query ErrorTrace(${'$'}entityGuid: EntityGuid!, ${'$'}traceId: String!)  { actor{ entity(guid:${'$'}entityGuid) {
        ... on ApmApplicationEntity { errorTrace(traceId:${'$'}traceId) {
        id exceptionClass host message path startTime uri count stackTrace { filepath formatted }
        agentAttributes userAttributes intrinsicAttributes }}}}}""".flatten()
    }
}
