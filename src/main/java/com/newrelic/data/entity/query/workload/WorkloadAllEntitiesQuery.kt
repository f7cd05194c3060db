/*
 * Sends one cross-account entity search for a caller-supplied query string and turns the JSON
 * reply into a nested Response of data, actor and entitySearch, plus any errors. getHttpResult
 * builds headers from the capability, pairs the fixed QUERY text with a QueryVariables object
 * through toRequest, sends it inside HttpRetry.retryCall, and parses the body with toResponse.
 * Parsing uses one adapter per instance, built from a copy of the injected Moshi with
 * NumberClassAdapter added. Each outcome reaches the caller as an HttpResult: a caught exception
 * is logged and returned as Error.
 */
package com.newrelic.data.entity.query.workload

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.flatten
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.core.quabedor.response.ResponseEntitySearch
import com.newrelic.network.http.HttpResult.Error
import com.newrelic.network.http.HttpResult.Success
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import okio.BufferedSource
import graphql.QueryVariables as BaseQueryVariables
import com.newrelic.network.http.HttpResult
import app.util.KotlinHelpers

/**
 * Runs one QuabeDor entity search and parses the reply. The query asks for at most 500 entities
 * per call, and summary metrics are only requested when includeSummaryMetrics is true.
 */
class WorkloadAllEntitiesQuery(val service: QuabedorServiceV2, private val moshi: Moshi) {
    /**
     * QUERY is the same text for every call; only the variables change. The \$ escapes stop Kotlin
     * from reading $query and the others as string templates, so the GraphQL variable names reach
     * the server as written. Because $includeSummaryMetrics defaults to false in the query, the
     * SummaryMetrics fragment is skipped unless the variables set it to true.
     */
    companion object {
        // language=graphqls
        private val QUERY = (
            "        \n" +
                "query EntitySummarySearchQuery(\$query: String!, \$sortBy: [EntitySearchSortCriteria], \$includeSummaryMetrics: Boolean = false) { \n" +
                "  actor { \n" +
                "    entitySearch(query: \$query, sortBy: \$sortBy,  options: {limit: 500}) { \n" +
                "      results { \n" +
                "        entities { guid account { id name } \n" +
                "        accountId \n" +
                "        domain \n" +
                "        entityType \n" +
                "        type \n" +
                "        name \n" +
                "        reporting \n" +
                "        ...SummaryMetrics @include(if: \$includeSummaryMetrics) \n" +
                "        ... on AlertableEntityOutline { alertSeverity } \n" +
                "        tags { key values } \n" +
                "      } } } } } \n" +
                "      fragment SummaryMetrics on EntityOutline { \n" +
                "        guid \n" +
                "        summaryMetrics { \n" +
                "          name \n" +
                "          title \n" +
                "          value { \n" +
                "            unit \n" +
                "            ... on EntitySummaryMetricValue { unit } \n" +
                "            ... on EntitySummaryNumericMetricValue { numericValue unit } \n" +
                "            ... on EntitySummaryStringMetricValue { stringValue unit } } } }    \n" +
                "       "
        ).flatten()
    }

    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    /**
     * Property names match the $query, $sortBy and $includeSummaryMetrics variables declared in
     * QUERY.
     */
    data class QueryVariables(
        private val query: String,
        private val sortBy: List<String>,
        private val includeSummaryMetrics: Boolean
    ) : BaseQueryVariables()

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
                val entitySearch: ResponseEntitySearch? = null
            )
        }
    }

    /**
     * Get an http result.
     */
    suspend fun getHttpResult(
        query: String,
        sortBy: List<String> = listOf("REPORTING", "ALERT_SEVERITY", "NAME"),
        includeSummaryMetrics: Boolean = false,
        capability: ProductFeatures
    ): HttpResult<Response> {
        // Exceptions from building headers, the network call or parsing all land in the catch
        // below, so callers get an Error result instead of a thrown Exception.
        return try {
            val response = HttpRetry.retryCall(3) {
                service.queryAsyncCrossAccount(
                    KotlinHelpers.buildQueryHeaders(
                        capability,
                        QuerySource.Feature.EXPLORER_ENTITY_LIST
                    ),
                    toRequest(
                        query,
                        sortBy = sortBy,
                        includeSummaryMetrics = includeSummaryMetrics
                    )
                )
            }
            // A null parse result becomes an empty Response with data and errors both null, so
            // Success never wraps null.
            Success(toResponse(response.source()) ?: Response())
        } catch (ex: Exception) {
            NRLogger.logError(TAG, ex)
            Error(ex)
        }
    }

    fun getVariables(
        query: String,
        sortBy: List<String>,
        includeSummaryMetrics: Boolean
    ): QueryVariables {
        return QueryVariables(query, sortBy, includeSummaryMetrics)
    }

    fun toRequest(query: String, sortBy: List<String>, includeSummaryMetrics: Boolean): NerdQuery {
        return NerdQuery(QUERY, getVariables(query, sortBy, includeSummaryMetrics))
    }

    fun toResponse(source: BufferedSource): WorkloadAllEntitiesQuery.Response? {
        return adapter.fromJson(source)
    }

}
