/*
 * Runs an NRQL statement for one account through the InfraKeySetQuery NerdGraph document and
 * returns the result rows as key and type pairs inside an HttpResult. getHttpResult sends the
 * request inside HttpRetry.retryCall, then decodes the body with toResponse, which uses the
 * adapter built from the injected Moshi. The nested Response classes mirror the
 * data.actor.account.nrql.results path that getHttpResult walks, and the errors field is decoded
 * but not read here.
 */
package com.newrelic.data.infrastructure.query

import graphql.QueryVariables as BaseQueryVariables
import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.loadQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.newrelic.network.moshi.SingleToArrayAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okio.BufferedSource

class GetInfraGroupByQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {

    suspend fun getHttpResult(accountId: Long, nrql: String): HttpResult<List<Response.Data.Actor.Account.Nrql.Result>> {
        return try {
            // The headers and the query are rebuilt within the retried block each time it runs.
            val response = HttpRetry.retryCall(3) {
                val headers = KotlinHelpers.buildQueryHeaders(
                    ProductFeatures.INFRA,
                    QuerySource.Feature.INFRA_ENTITY_LIST
                )

                val query = NerdQuery(
                    query = NerdQuery.loadQuery(
                        "InfraKeySetQuery",
                    ),
                    variables = Variables(accountId, nrql)
                )
                service.queryAsync(headers, accountId, query)
            }.source().toResponse()?.data?.actor?.account?.nrql?.results.orEmpty()
            HttpResult.Success(response)
        } catch (error: Exception) {
            NRLogger.logError(this.TAG, error)
            HttpResult.Error(error)
        }
    }

    /**
     * Sent as the query variables: id carries the account id and nrql carries the statement text.
     */
    data class Variables(
        val id: Long,
        val nrql: String,
    ): BaseQueryVariables()

    /**
     * Built on a copy of the injected Moshi through newBuilder, so the added adapters stay out of
     * the shared instance. KotlinJsonAdapterFactory is added last, as the fallback for types that
     * no earlier adapter handles, and lenient() relaxes the JSON parsing rules.
     */
    private val adapter: JsonAdapter<Response> = moshi.newBuilder()
        .add(SingleToArrayAdapter.INSTANCE)
        .add(NumberClassAdapter)
        .addLast(KotlinJsonAdapterFactory())
        .build()
        .adapter(Response::class.java).lenient()

    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<Error>? = null,
    ) {
        @JsonClass(generateAdapter = true)
        data class Error(
            val message: String? = null,
        )
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val account: Account? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Account(
                    val nrql: Nrql? = null
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Nrql(
                        val results: List<Result>? = null
                    ) {
                        /**
                         * key and type are non-null and have no defaults, so a row that lacks
                         * either one makes decoding throw, and getHttpResult turns that into an
                         * Error.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val key: String,
                            val type: String,
                        )
                    }
                }
            }
        }
    }

    /**
     * Decodes the whole body with the lenient adapter, and any decoding exception reaches the
     * catch in getHttpResult.
     */
    fun BufferedSource.toResponse(): Response? = adapter.fromJson(this)
}
