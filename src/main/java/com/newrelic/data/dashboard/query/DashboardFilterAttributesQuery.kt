/*
 * Fetches the keyset() NRQL result over the given tables for one account and returns it as a list
 * of KeySetResult wrapped in HttpResult. buildQuery assembles the request body. getHttpResult
 * sends it through the service by way of HttpRetry.retryCall with times = 3, streams the body into
 * the nested Response classes with the Moshi adapter, and pulls out
 * data.actor.account.nrql.results. Any exception on that path becomes HttpResult.Error instead of
 * propagating.
 */
package com.newrelic.data.dashboard.query

import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.NrqlQueries
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.KeySetResult
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

class DashboardFilterAttributesQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {

    /**
     * The adapter is built once per instance from the injected Moshi and reused for every parsed
     * response.
     */
    private val adapter: JsonAdapter<DashboardFilterAttributesQuery.Response> = moshi.adapter(DashboardFilterAttributesQuery.Response::class.java)

    /**
     * Make a blocking (suspend) query to get response data
     */
    suspend fun getHttpResult(
        accountId: Long,
        tables: List<String>
    ): HttpResult<List<KeySetResult>> {
        return try {

            // The query body is built inside block, so every attempt run through retryCall sends
            // the same accountId and tables.
            val response = HttpRetry.retryCall(
                times = 3,
                block = {
                    service.queryAsyncCrossAccount(
                        headers = KotlinHelpers.buildQueryHeaders(
                            product = ProductFeatures.DASHBOARDS,
                            feature = QuerySource.Feature.DASHBOARD_DETAIL
                        ),
                        body = buildQuery(accountId, tables)
                    )
                })
            // use closes the source even when parsing throws, and the exception still reaches the
            // catch below.
            val body = response.source().use { toResponse(it) }
            // A null at any link in the chain, including a response that carries only errors,
            // yields an empty list that is still returned as Success.
            val results = body?.data?.actor?.account?.nrql?.results ?: emptyList()
            HttpResult.Success(results)

        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Create an instance of response class from BufferedSource
     */
    fun toResponse(source: BufferedSource): Response? {
        return adapter.fromJson(source)
    }

    /**
     * Every level defaults to null, so the JSON may omit any of them and parsing still succeeds.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<QuabeDorError>? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(val actor: Actor? = null) {
            @JsonClass(generateAdapter = true)
            data class Actor(val account: Account? = null) {
                @JsonClass(generateAdapter = true)
                data class Account(val nrql: Nrql? = null) {
                    @JsonClass(generateAdapter = true)
                    data class Nrql(val results: List<KeySetResult>? = null)
                }
            }
        }
    }

    companion object {
        /**
         * Builds the keyset query over the given tables for the last 24 hours
         */
        fun buildQuery(accountId: Long, tables: List<String>): NerdQuery {
            // since = "1440 MINUTES AGO" limits the keyset to the last 24 hours, since 1440 / 60 =
            // 24.
            return NerdQuery(
                query = NrqlQueries.buildNrqlQuery(
                    "DashboardFilterAttributes",
                    20
                ),
                variables = NerdQuery.NrqlQueryVariables(
                    id = accountId,
                    nrql = Nrql(
                        "keyset()",
                        tables,
                        since = "1440 MINUTES AGO"
                    ).toString(),
                )
            )
        }
    }
}
