/*
 * Fetches the distinct values of one attribute for a dashboard filter by sending an NRQL query
 * through the cross-account query service. getHttpResult builds the headers and query inside
 * HttpRetry.retryCall, then hands the response body to toResponse. toResponse decodes it with a
 * Moshi adapter into nested Response types that follow the reply's data.actor.account.nrql.results
 * path. Any exception becomes HttpResult.Error instead of being thrown.
 */
package com.newrelic.data.dashboard.query

import com.newrelic.api.QuerySource
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.api.NrqlQueries
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import okio.BufferedSource
import app.util.KotlinHelpers
import java.io.IOException

class DashboardFilterValuesQuery(
    private val moshi: Moshi,
    val service: QuabedorServiceV2
) {
    /**
     * Created once per instance and reused by every toResponse call.
     */
    private val adapter = moshi.adapter(Response::class.java)

    suspend fun getHttpResult(
        accountId: Long,
        attribute: String?,
        tables: List<String>,
        where: String,
        since: Int
    ): HttpResult<List<Any>> {
        return try {
            // Headers and query are built inside the block, so they are rebuilt whenever the block
            // runs again.
            val queryVars = HttpRetry.retryCall(3) {
                val headers =
                    KotlinHelpers.buildQueryHeaders(ProductFeatures.DASHBOARDS, QuerySource.Feature.DASHBOARD_DETAIL)

                // The attribute is wrapped in backticks in the select clause, and since is a count
                // of minutes, so 30 becomes "30 MINUTES AGO".
                val nerdQuery = NerdQuery(
                    NrqlQueries.buildNrqlQuery("DashboardFilterValues", 20),
                    NerdQuery.NrqlQueryVariables(
                        accountId,
                        Nrql(
                            "uniques(`$attribute`) as uniqueValues",
                            tables,
                            where,
                            since = "$since MINUTES AGO",
                            limit = "MAX"
                        ).toString()
                    )
                )

                service.queryAsyncCrossAccount(headers, nerdQuery)
            }

            // A missing level anywhere in this path, or an empty results list, gives an empty list
            // rather than an error, and only the first result row is read.
            val uniqueValuesList = toResponse(queryVars.source())?.data?.actor
                ?.account?.nrql?.results?.firstOrNull()?.uniqueValues ?: emptyList()

            return HttpResult.Success(uniqueValuesList)
        } catch (ex: Exception) {
            // Failures from the service call, from retryCall or from decoding all end here.
            HttpResult.Error(ex)
        }
    }

    companion object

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
                         * uniqueValues has no default, so a result row without it fails to decode,
                         * and getHttpResult's catch turns that into an error.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val uniqueValues: List<Any>
                        )
                    }
                }
            }
        }
    }

    /**
     * Throws IOException on malformed JSON and returns null when the body is a JSON null.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource) = adapter.fromJson(source)
}
