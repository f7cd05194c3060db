/*
 * Fetches one log record by message id through a cross-account NRQL query and decodes the JSON
 * reply into the nested Response tree. getHttpResult builds the request headers and a NerdQuery
 * inside a retried block, sends it through the service, then parses the body with a Moshi adapter
 * that has NumberClassAdapter added. Any Exception, including a reply that parses to null, is
 * logged and returned as HttpResult.Error instead of being thrown.
 */
package com.newrelic.data.logs.query

import app.features.ProductFeatures
import graphql.QueryVariables
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.api.loadQuery
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

class GetLogQuery(val service: QuabedorServiceV2, private val moshi: Moshi) {

    companion object {
        // Builds the cross-account NRQL query for a single log message in the given time range
        fun buildQuery(
            accountIds: List<Long>,
            logEventTypes: List<String>,
            messageId: String,
            since: Long,
            until: Long
        ): NerdQuery {
            val queryString = NerdQuery.loadQuery()
            // Only the first account id is sent as the variable id. An empty list makes first()
            // throw, and getHttpResult returns that as an error.
            val variables = Variables(
                accountIds.first(),
                Nrql(
                    from = logEventTypes,
                    where = "messageId = '$messageId'",
                    since = since.toString(),
                    until = until.toString()
                ).toString()
            )
            return NerdQuery(queryString, variables)
        }
    }

    /**
     * newBuilder works on a copy, so NumberClassAdapter is added here without changing the shared
     * moshi passed in.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    suspend fun getHttpResult(
        accountIds: List<Long>,
        logEventTypes: List<String>,
        messageId: String,
        since: Long,
        until: Long
    ): HttpResult<Response> {
        try {
            // The block builds its own headers and query, so each run of it by retryCall sends a
            // freshly built request.
            val response = HttpRetry.retryCall(3) {
                val headers = KotlinHelpers.buildQueryHeaders(ProductFeatures.LOGS, QuerySource.Feature.LOG_DETAIL)
                val query = buildQuery(accountIds, logEventTypes, messageId, since, until)

                service.queryAsyncCrossAccount(headers, query)
            }
            // use closes the source even if parsing throws. A JSON null body gives a null
            // Response, which is turned into an exception so it reaches the catch below.
            val result = response.source().use { it.toResponse() }
                ?: throw NullPointerException()
            return HttpResult.Success(result)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            return HttpResult.Error(e)
        }
    }

    /**
     * Declared as a member extension, so it can only be called where a GetLogQuery instance is in
     * scope. It returns null when the JSON value is null.
     */
    fun BufferedSource.toResponse(): Response? {
        return adapter.fromJson(this)
    }

    data class Variables(val id: Long, val nrql: String) : QueryVariables()

    @JsonClass(generateAdapter = true)
    data class Response(val data: Data?) {
        @JsonClass(generateAdapter = true)
        data class Data(val actor: Actor?) {
            @JsonClass(generateAdapter = true)
            data class Actor(val account: Account?) {
                @JsonClass(generateAdapter = true)
                data class Account(val nrql: Nrql?) {
                    @JsonClass(generateAdapter = true)
                    data class Nrql(val results: List<@JvmSuppressWildcards Map<String, Any?>>? = null)
                }
            }
        }
    }
}
