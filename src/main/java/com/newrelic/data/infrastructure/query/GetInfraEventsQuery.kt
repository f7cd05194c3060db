/*
 * Builds an NRQL query over InfrastructureEvent from optional search text, saved-view filters and
 * local filters, sends it through QuabedorServiceV2 and decodes the reply into the nested Response
 * classes. getHttpResult builds the WHERE expression inside the lambda given to
 * HttpRetry.retryCall(3), so every call of that lambda starts from an empty builder. It then
 * passes the response body to toResponse, which decodes with adapter: that adapter comes from a
 * copy of the injected Moshi with NumberClassAdapter added. The results list is found by following
 * data, actor, account and nrql in turn.
 */
package com.newrelic.data.infrastructure.query

import app.features.ProductFeatures
import graphql.QueryVariables
import app.util.buildQueryHeaders
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.api.loadQuery
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException
import okhttp3.ResponseBody
import okio.BufferedSource

/**
 * Builds an NRQL query over InfrastructureEvent, sends it through QuabeDor and parses the rows;
 * every failure comes back as HttpResult.Error instead of being thrown.
 */
class GetInfraEventsQuery(val service: QuabedorServiceV2, private val moshi: Moshi) {

    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data?
    ) {

        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor?
        ) {

            @JsonClass(generateAdapter = true)
            data class Actor(
                val account: Account?
            ) {

                @JsonClass(generateAdapter = true)
                data class Account(
                    val nrql: Nrql?
                ) {

                    @JsonClass(generateAdapter = true)
                    data class Nrql(
                        val results: List<Result>?
                    ) {

                        @JsonClass(generateAdapter = true)
                        data class Result(
                            @Json(name = "event.message") val eventMessage: String?,
                            val timestamp: Long?,
                            val summary: String?,
                            val entityKey: String?
                        )
                    }
                }
            }
        }
    }

    /**
     * Holds the account id and the rendered NRQL text that travel as the NerdQuery variables.
     */
    data class Variables(
        private val id: Long,
        private val nrql: String
    ) : QueryVariables()

    /**
     * The WHERE text is joined in a fixed order: search clause, then the saved-view group, then
     * the local group, with " AND " only between parts that are present. For example, included
     * search text x with no filters gives (`summary` LIKE '%x%' OR `changedPath` LIKE '%x%' OR
     * `entityName` LIKE '%x%').
     */
    suspend fun getHttpResult(
        accountId: Long,
        localFilters: List<NrqlFilter>,
        savedViewFilters: List<NrqlFilter>,
        sinceMillis: Long,
        untilMillis: Long,
        searchText: String?,
        searchTextIsIncluded: Boolean,
    ): HttpResult<List<Response.Data.Actor.Account.Nrql.Result>> {
        try {
            val response: ResponseBody = HttpRetry.retryCall(3) {
                val headers = buildQueryHeaders(ProductFeatures.INFRA, QuerySource.Feature.INFRA_EVENT_LIST)
                val queryEventTypes = listOf("InfrastructureEvent")
                val queryNrqlFilterExpression = StringBuilder()
                // Both null and "" skip the search clause.
                if (!searchText.isNullOrEmpty()) {
                    // escape quotes so the search text stays inside the NRQL string literal
                    val escapedSearchText = searchText.replace("\\", "\\\\").replace("'", "\\'")
                    // Included text must match at least one of the three attributes, so the tests
                    // are joined with OR. Excluded text must match none of them, so NOT LIKE is
                    // joined with AND.
                    if (searchTextIsIncluded) {
                        queryNrqlFilterExpression.append("(`summary` LIKE '%").append(escapedSearchText).append("%' OR `changedPath` LIKE '%").append(escapedSearchText).append("%' OR `entityName` LIKE '%").append(escapedSearchText).append("%')")
                    } else {
                        queryNrqlFilterExpression.append("(`summary` NOT LIKE '%").append(escapedSearchText).append("%' AND `changedPath` NOT LIKE '%").append(escapedSearchText).append("%' AND `entityName` NOT LIKE '%").append(escapedSearchText).append("%')")
                    }
                }
                if (savedViewFilters.isNotEmpty()) {
                    if (queryNrqlFilterExpression.isNotEmpty()) {
                        queryNrqlFilterExpression.append(" AND ")
                    }
                    queryNrqlFilterExpression.append("( ")
                    // Only filters whose isValid is true are written. replace removes every
                    // "tags." in the key, not just a leading one, so "tags.env" becomes "env". A
                    // null key becomes "", and a null attribute stays null.
                    for (filter in savedViewFilters.filter { it.isValid }) {
                        // strip the `tags.` prefix from the attribute key
                        queryNrqlFilterExpression.append(filter.copy(attribute = filter.attribute?.copy(key = filter.attribute?.key?.replace("tags.", "") ?: "")).filterSummary)
                    }
                    queryNrqlFilterExpression.append(" )")
                }
                // This group follows the same rules as the saved-view group, and is placed after
                // it.
                if (localFilters.isNotEmpty()) {
                    if (queryNrqlFilterExpression.isNotEmpty()) {
                        queryNrqlFilterExpression.append(" AND ")
                    }
                    queryNrqlFilterExpression.append("( ")
                    for (filter in localFilters.filter { it.isValid }) {
                        // strip the `tags.` prefix from the attribute key
                        queryNrqlFilterExpression.append(filter.copy(attribute = filter.attribute?.copy(key = filter.attribute?.key?.replace("tags.", "") ?: "")).filterSummary)
                    }
                    queryNrqlFilterExpression.append(" )")
                }
                // An empty builder sends where = null rather than an empty string. since and until
                // are passed as millisecond strings, and the limit asks for at most 1000 rows.
                service.queryAsync(
                    headers = headers,
                    accountId = accountId,
                    NerdQuery(
                        query = NerdQuery.loadQuery(),
                        variables = Variables(
                            id = accountId,
                            nrql = com.newrelic.core.nrql.api.Nrql(
                                select = "timestamp, summary, entityKey ",
                                from = queryEventTypes,
                                where = if (queryNrqlFilterExpression.isNotEmpty()) queryNrqlFilterExpression.toString() else null,
                                since = sinceMillis.toString(),
                                until = untilMillis.toString(),
                                limit = "1000"
                            ).toString()
                        )
                    )
                )
            }
            // A body that decodes to null, or null at any level, gives a Success with an empty
            // list.
            val results = toResponse(response.source())?.data?.actor?.account?.nrql?.results
            return HttpResult.Success(results?.toList() ?: emptyList())
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            return HttpResult.Error(e)
        }
    }

    /**
     * Malformed JSON makes this throw IOException, which getHttpResult catches and returns as an
     * Error.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

    /**
     * newBuilder adds NumberClassAdapter to a copy, so the injected moshi is left unchanged. The
     * adapter is built once for each instance.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    companion object
}
