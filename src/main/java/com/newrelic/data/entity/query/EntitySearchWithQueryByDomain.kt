/*
 * Builds an entity search request that groups matching entities by domain type, sends it through
 * QuabedorServiceV2, and parses the reply into nested Response classes. getHttpResult drives the
 * flow: toRequest pairs the fixed QUERY text with QueryVariables from getVariables, the service
 * call runs inside HttpRetry.retryCall, and toResponse decodes the body with the lenient adapter.
 * Failures do not propagate to the caller; they are logged and returned as HttpResult.Error.
 */
package com.newrelic.data.entity.query

import app.features.ProductFeatures
import app.util.buildQueryHeaders
import graphql.QueryVariables as QueryVariablesBase
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.flatten
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.core.quabedor.response.ResponseGroupedEntitiesResult
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

class EntitySearchWithQueryByDomain(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {

    /**
     * Built on a new builder derived from the injected Moshi, so adding NumberClassAdapter does
     * not change the shared instance; lenient so the reader also accepts JSON that is not strictly
     * well formed.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java).lenient()

    /**
     * @param capability the [ProductFeatures] for which this query is being fired
     */
    suspend fun getHttpResult(
        query: String,
        sortBy: List<String> = listOf(
            "REPORTING",
            "ALERT_SEVERITY",
            "NAME"
        ),
        includeSummaryMetrics: Boolean = false,
        capability: ProductFeatures,
    ): HttpResult<Response> {
        // Any Exception thrown by the request, by the retries or by parsing is caught below, so
        // callers get either Success or Error.
        return try {
            // The headers tag the call with the given capability and the EXPLORER_ENTITY_LIST
            // source; the retry wrapper receives the argument 3.
            val result = HttpRetry.retryCall(3) {
                service.queryAsyncCrossAccount(
                    headers = buildQueryHeaders(
                        capability,
                        QuerySource.Feature.EXPLORER_ENTITY_LIST
                    ),
                    body = toRequest(query, sortBy, includeSummaryMetrics)
                )
            }
            // If decoding yields null, callers still receive Success, wrapping an empty Response
            // whose data and errors are null.
            HttpResult.Success(
                toResponse(result.source()) ?: Response()
            )
        } catch (exception: Exception) {
            NRLogger.logError(this.TAG, exception)
            HttpResult.Error(exception)
        }
    }

    fun getVariables(
        query: String,
        sortBy: List<String>,
        includeSummaryMetrics: Boolean
    ): QueryVariables {
        return QueryVariables(query, sortBy, includeSummaryMetrics)
    }

    fun toRequest(
        query: String,
        sortBy: List<String>,
        includeSummaryMetrics: Boolean
    ): NerdQuery {
        // The GraphQL text never changes; only the variables vary, and includeSummaryMetrics
        // decides whether the SummaryMetrics fragment is requested.
        return NerdQuery(
            query = QUERY,
            variables = getVariables(query, sortBy, includeSummaryMetrics)
        )
    }

    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

    /**
     * Property names match the $query, $sortBy and $includeSummaryMetrics variables declared in
     * QUERY.
     */
    @Suppress("unused")
    data class QueryVariables(
        private val query: String,
        private val sortBy: List<String>,
        private val includeSummaryMetrics: Boolean,
    ) : QueryVariablesBase()

    /**
     * Every level defaults to null, so a reply that lacks data, actor or entitySearch still
     * decodes, and readers must null-check down the chain.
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
                val entitySearch: EntitySearch? = null,
            ) {
                @JsonClass(generateAdapter = true)
                data class EntitySearch(
                    val count: Int? = null,
                    val groupedResults: List<ResponseGroupedEntitiesResult?>? = null,
                )
            }
        }
    }

    companion object {

        /**
         * Groups results by DOMAIN_TYPE with groupLimit 10 per group; alertSeverity is asked for
         * only on AlertableEntityOutline entities.
         */
        private val QUERY =
            """        
query EntitySummarySearchByDomainTypesQuery(${'$'}query: String!, ${'$'}sortBy: [EntitySearchSortCriteria], ${'$'}includeSummaryMetrics: Boolean = false) { 
  actor { 
    entitySearch(query: ${'$'}query, sortBy: ${'$'}sortBy) { 
      count 
      groupedResults(
        by: {attribute: DOMAIN_TYPE}
        options: {groupLimit: 10}) { 
        entities { guid account { id name } 
        accountId 
        domain 
        entityType 
        type 
        name 
        reporting 
        ...SummaryMetrics @include(if: ${'$'}includeSummaryMetrics) 
        ... on AlertableEntityOutline { alertSeverity } 
        tags { key values } 
      } 
      count 
      group } } } } 
      fragment SummaryMetrics on EntityOutline { 
        guid 
        summaryMetrics { 
          name 
          title 
          value { 
            unit 
            ... on EntitySummaryMetricValue { unit } 
            ... on EntitySummaryNumericMetricValue { numericValue unit } 
            ... on EntitySummaryStringMetricValue { stringValue unit } } } }    
       """.flatten()
    }
}
