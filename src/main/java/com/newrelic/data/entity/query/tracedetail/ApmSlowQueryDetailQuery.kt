/*
 * Fetches one SQL trace for an APM application entity through a GraphQL query and decodes the JSON
 * reply with Moshi into nested, all-nullable data classes. getHttpResult builds headers, variables
 * and the query inside HttpRetry.retryCall with a count of 3, then parses the response body
 * through toResponse, which uses an adapter made once per instance. The result is Success only
 * when every link from data down to sqlTrace is present. A missing link gives an Error, and any
 * exception is logged and then returned as an Error.
 */
package com.newrelic.data.entity.query.tracedetail

import app.features.ProductFeatures
import graphql.QueryVariables
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException
import okhttp3.ResponseBody
import okio.BufferedSource

class ApmSlowQueryDetailQuery(
    private val moshi: Moshi,
    val service: QuabedorServiceV2,
) {
    companion object {
        /**
         * The ${'$'} escapes keep the GraphQL variable markers out of Kotlin string templating.
         * The fragment only matches ApmApplicationEntity, so any other entity type yields no
         * sqlTrace.
         */
        private val query = """query sqlTrace(
      ${'$'}entityGuid: EntityGuid!, 
      ${'$'}traceId: String!) { 
        actor { 
          entity(guid: ${'$'}entityGuid) { 
            ... on ApmApplicationEntity { 
              sqlTrace(traceId: ${'$'}traceId) { 
                sql 
                maxCallTime 
                startTime 
                databaseMetricName 
                databaseInstanceName 
                databaseName 
                ormInputQuery 
                path 
                backtrace { formatted } 
                 explainPlan { headers rows } 
                id } 
              guid } 
            guid } } }"""
    }

    /**
     * Built once from the injected Moshi and reused by every toResponse call on this instance.
     */
    private val adapter = moshi.adapter(Response::class.java)

    suspend fun getHttpResult(
        guid: String,
        traceId: String,
    ): HttpResult<Response.Data.Actor.Entity.SqlTrace> {
        return try {
            // Headers, variables and query are created inside the block, so each attempt builds
            // them again.
            val result = HttpRetry.retryCall(3) {
                val headers =
                    KotlinHelpers.buildQueryHeaders(
                        ProductFeatures.APM,
                        QuerySource.Feature.APM_DETAIL,
                    )
                val variables = Variables(
                    entityGuid = guid,
                    traceId = traceId,
                )
                // The named argument reads the companion's text, because a local variable is not
                // in scope in its own initializer.
                val query = NerdQuery(query = query, variables = variables)
                service.queryAsyncCrossAccount(headers, query)
            }
            // use closes the body even when parsing throws, and that exception then reaches the
            // catch below.
            val response = result.use { toResponse(it.source()) }
            val trace = response?.data?.actor?.entity?.sqlTrace
            // Null at any level, such as an errors-only reply or a non-APM entity, ends here. The
            // errors list is never read.
            if (null == trace) {
                HttpResult.Error(throwable = Exception("no trace found"))
            } else {
                HttpResult.Success(trace)
            }
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Every field has a null default, so absent keys decode to null instead of failing the parse.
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
                val entity: Entity? = null,
            ) {

                @JsonClass(generateAdapter = true)
                data class Entity(
                    val guid: String? = null,
                    val sqlTrace: SqlTrace? = null,
                ) {

                    @JsonClass(generateAdapter = true)
                    data class SqlTrace(
                        val backtrace: List<Backtrace>? = null,
                        val databaseInstanceName: String? = null,
                        val databaseMetricName: String? = null,
                        val databaseName: String? = null,
                        val explainPlan: ExplainPlan? = null,
                        val id: String? = null,
                        val maxCallTime: Int? = null,
                        val ormInputQuery: Any? = null,
                        val path: String? = null,
                        val sql: String? = null,
                        val startTime: Long? = null,
                    ) {

                        @JsonClass(generateAdapter = true)
                        data class Backtrace(
                            val formatted: String? = null,
                        )

                        @JsonClass(generateAdapter = true)
                        data class ExplainPlan(
                            val headers: List<String>? = null,
                            val rows: List<List<Any?>>? = null,
                        )
                    }
                }
            }
        }
    }

    /**
     * The property names must match $entityGuid and $traceId in the query text.
     */
    data class Variables(
        private val entityGuid: String,
        private val traceId: String,
    ) : QueryVariables()

    /**
     * Returns null for a literal JSON null body and throws on malformed JSON, which getHttpResult
     * catches.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? {
        return adapter.fromJson(source)
    }
}
