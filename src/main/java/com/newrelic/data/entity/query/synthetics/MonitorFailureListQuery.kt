/*
 * Runs an NRQL query for the failed synthetic checks of one entity and returns the result rows
 * wrapped in an HttpResult. getHttpResult builds the headers, the where clause, the time range and
 * the stored query. It sends them through service.queryAsyncCrossAccount inside
 * HttpRetry.retryCall, then parses the body with the adapter into the nested Response tree. A
 * non-empty errors list becomes an HttpResult.Error. Otherwise the results list becomes a Success,
 * and it is empty when any level is null. Any thrown exception is logged and returned as an Error.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.api.loadQuery
import com.newrelic.core.quabedor.api.nrqlVariables
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import java.util.Locale
import okio.BufferedSource
import app.util.KotlinHelpers

class MonitorFailureListQuery(val service: QuabedorServiceV2, private val moshi: Moshi) {

    /**
     * The adapter comes from a new builder of the given Moshi with NumberClassAdapter added, so
     * the extra number handling applies here without changing the shared instance.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    /**
     * Reads the whole source as one Response; the nullable return type makes callers handle a null
     * result.
     */
    fun BufferedSource.toResponse() : Response? = adapter.fromJson(this)

    /**
     * Both fields are optional with null defaults, so a body with errors, data, both or neither
     * still parses.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val errors: List<Error>? = null,
        val data: Data? = null
    ) {

        @JsonClass(generateAdapter = true)
        data class Error(
            val message: String? = null
        )

        // From Data down to Nrql every field is non-null, so a present data object missing actor,
        // account, nrql or results fails the parse; getHttpResult catches that exception.
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val account: Account
            ) {
                @JsonClass(generateAdapter = true)
                data class Account(
                    val nrql: Nrql
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Nrql(
                        val results: List<Result>
                    ) {
                        /**
                         * Every column is nullable with a default, so rows that lack any column
                         * still parse.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val error: String? = null,
                            val id: String? = null,
                            val location: String? = null,
                            val timestamp: Long? = null,
                            val monitorName: String? = null,
                            val type: String? = null,
                            val entityGuid: String? = null
                        )
                    }
                }
            }
        }
    }

    companion object {
        private val fromTable = listOf("SyntheticCheck")
    }

    suspend fun getHttpResult(
        accountId:Long,
        entityId: String,
        whereClause: String? = null,
        since: String? = null,
        facet: List<String> = emptyList(),
        limit: String? = null
    ): HttpResult<List<Response.Data.Actor.Account.Nrql.Result>> {
        return try {
            // Header, clause and query construction all sit inside the retried block, so each
            // attempt rebuilds the request from scratch.
            val responseBody = HttpRetry.retryCall(3) {
                val headers = KotlinHelpers.buildQueryHeaders(ProductFeatures.SYNTHETICS, QuerySource.Feature.SYNTHETICS_DETAIL)
                // Only checks whose result is FAILED for this entity guid are selected.
                val where = "entityGuid = \'$entityId\' AND result = 'FAILED'"
                // With no since given, the window defaults to the last 31 hours.
                val timeRange =  since ?: "31 hours ago"
                val query = NerdQuery.loadQuery("SyntheticsFailures", 2)
                // Uppercasing first lets a lowercase keyword be stripped too, for example "since 2
                // days ago" becomes " 2 DAYS AGO"; the remaining text also comes out uppercase.
                val sinceClause = timeRange.uppercase(Locale.ROOT).replace("SINCE", "")
                val variables = nrqlVariables(accountId, Nrql("locationLabel as location, error, id, type, monitorName, entityGuid", fromTable, where, since = sinceClause))
                service.queryAsyncCrossAccount(headers,NerdQuery(query, variables))
            }
            responseBody.source().toResponse().let { response ->
                when {
                    // Errors are checked before data, so a response carrying both yields an Error;
                    // messages are joined, for example "a" and "b" become "a | b".
                    response?.errors.isNullOrEmpty().not() -> {
                        HttpResult.Error(Exception(response?.errors?.map { it.message }?.joinToString(" | ") ?: "There was an error in the request"))
                    }

                    else -> HttpResult.Success(response?.data?.actor?.account?.nrql?.results ?: listOf())
                }
            }
        } catch (e: Exception) {
            // This catch covers failures still thrown after retrying as well as parse failures
            // from the nested adapters.
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }
}
