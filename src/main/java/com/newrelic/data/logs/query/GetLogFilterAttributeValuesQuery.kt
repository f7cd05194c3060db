/*
 * Fetches the distinct values of one log filter attribute across several accounts within a time
 * window. getHttpResult builds an NRQL query for the unique values over the given event types and
 * wraps it with the account ids in Variables. It sends the fixed GraphQL query through
 * service.queryAsyncCrossAccount inside HttpRetry.retryCall. The body is parsed by the Moshi
 * adapter for the nested Response classes, and the first result's members become the values paired
 * with the attribute. Any exception is logged and returned as HttpResult.Error rather than thrown.
 */
package com.newrelic.data.logs.query

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import okio.BufferedSource
import graphql.QueryVariables
import java.io.IOException

class GetLogFilterAttributeValuesQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {

    /**
     * Response mirrors the JSON path data.actor.nrql.rawResponse.results[].members. Every field is
     * nullable with a null default, so a missing key leaves that level null instead of failing the
     * parse.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null,
            val errors: List<QuabeDorError>? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val nrql: Nrql? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Nrql(
                    val rawResponse: RawResponse? = null
                ) {
                    @JsonClass(generateAdapter = true)
                    data class RawResponse(
                        val results: List<Result>? = null
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val members: List<String>? = null
                        )
                    }
                }
            }
        }
    }

    /**
     * These fill the $accounts and $nrql variables of query. nrql holds the full NRQL text built
     * by getHttpResult.
     */
    data class Variables(
        val accounts: List<Long>,
        val nrql: String
    ) : QueryVariables()

    companion object {
        /**
         * The ${'$'} sequences put literal dollar signs into the raw string, so the GraphQL
         * variable names are not read as Kotlin templates. Only rawResponse is selected, so the
         * values come from the raw NRQL JSON that Response models.
         */
        private val query = """
          query LogsFilterAttributeValuesNrql(
            ${'$'}accounts: [Int!]!
            ${'$'}nrql: Nrql!){ 
            actor {
                nrql(
                  accounts:${'$'}accounts,
                  query: ${'$'}nrql, 
                  timeout: 40
                ) { rawResponse }
               id } }
        """.trimIndent().flatten()
    }

    suspend fun getHttpResult(
        accountIds: List<Long>,
        logEventTypes: List<String>,
        attribute: FilterAttribute,
        since: Long,
        until: Long
    ): HttpResult<Pair<FilterAttribute, List<String>>> {
        return try {
            val response = HttpRetry.retryCall(3) {
                val queryHeaders = buildQueryHeaders(
                    feature = ProductFeatures.LOGS,
                    source = QuerySource.Feature.LOG_LIST
                )
                // Example: an attribute whose nrqlValue is level gives select uniques(level) as
                // 'values' with where level IS NOT NULL, so null values are left out. since and
                // until go in as the plain decimal strings of the Long values.
                val assembledNrql = com.newrelic.core.nrql.api.Nrql(
                    select = "uniques(" + attribute.nrqlValue + ") as 'values'",
                    from = logEventTypes,
                    where = attribute.nrqlValue + " IS NOT NULL",
                    since = since.toString(),
                    until = until.toString()
                )

                val variables = Variables(
                    accounts = accountIds,
                    nrql = assembledNrql.toString()
                )
                service.queryAsyncCrossAccount(
                    headers = queryHeaders,
                    body = NerdQuery(
                        query = query,
                        variables = variables
                    )
                )
            }.source().toResponse()

            // Only the first result's members are used. A null at any level, or an empty results
            // list, gives an empty list, which is still returned as a Success.
            val logAttributes = response
                ?.data
                ?.actor
                ?.nrql
                ?.rawResponse
                ?.results
                ?.firstOrNull()
                ?.members
                ?: emptyList()

            HttpResult.Success(Pair(attribute, logAttributes))
        } catch (ex: Exception) {
            // This catches failures from the request, the retries and toResponse, including
            // IOException from malformed JSON. They are logged under TAG and returned as Error, so
            // callers always get an HttpResult.
            NRLogger.logError(TAG, ex)
            HttpResult.Error(ex)
        }
    }

    /**
     * The adapter is built from a copy of moshi with NumberClassAdapter added, so the injected
     * instance is not changed. It is set at construction, before any call to getHttpResult.
     */
    private val adapter: JsonAdapter<Response> = moshi
        .newBuilder()
        .add(NumberClassAdapter)
        .build()
        .adapter(Response::class.java)

    /**
     * Returns null when the body is the JSON literal null, and throws IOException when the body is
     * malformed.
     */
    @Throws(IOException::class)
    fun BufferedSource.toResponse(): Response? = adapter.fromJson(this)
}
