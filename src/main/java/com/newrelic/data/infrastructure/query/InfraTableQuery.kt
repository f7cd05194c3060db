/*
 * Fetches rows for an infrastructure table by sending an NRQL query through a GraphQL service,
 * then decoding the reply into InfraTableResponse. Subclasses supply only the select string and
 * the event space. getHttpResult calls toRequest, which wraps the NRQL from getNrql in a GraphQL
 * query string, and sends it through HttpRetry.retryCall with 3. The response body is decoded by
 * the Moshi adapter, and any exception on that path is logged and returned as an Error instead of
 * being thrown.
 */
package com.newrelic.data.infrastructure.query

import graphql.QueryVariables
import app.util.buildQueryHeaders
import app.features.ProductFeatures
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.mapping.NrqlQueryBuilder
import com.newrelic.data.infrastructure.models.InfraTableResponse
import com.newrelic.network.http.HttpResult.Error
import com.newrelic.network.http.HttpResult.Success
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.newrelic.network.moshi.SingleToArrayAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.newrelic.network.http.HttpResult
import okio.BufferedSource

/**
 * The number of query rows
 * used for infra table nrql queries
 */
private const val MAX_RESULTS: String = "100"

/**
 * A table query to populate the Infra table with data
 */
abstract class InfraTableQuery(val service: QuabedorServiceV2, moshi: Moshi) {

    /**
     * Kept as the injected instance; the adapter below is built from moshi.newBuilder(), so the
     * custom adapters are added to a derived instance, not to this one.
     */
    private val moshi: Moshi = moshi

    /**
     * The single-to-array and number adapters are added before the reflection factory, which
     * addLast puts at the end, so they take precedence for the types they handle; lenient() lets
     * the parser accept non-strict JSON.
     */
    private val adapter: JsonAdapter<InfraTableResponse> =
        moshi.newBuilder()
            .add(SingleToArrayAdapter.INSTANCE)
            .add(NumberClassAdapter)
            .addLast(KotlinJsonAdapterFactory())
            .build()
            .adapter(InfraTableResponse::class.java).lenient()

    /** The requested select string for the nrql query */
    abstract val selectString: String

    /** The table the select string is from */
    abstract val EVENT_SPACE: String

    /**
     * The default arguments are evaluated separately at call time, so until can be slightly later
     * than since plus 60 minutes; a call at 1,000,000,000 ms gives since = 1,000,000,000 −
     * 3,600,000 = 996,400,000.
     */
    suspend fun getHttpResult(
        accountId: Long,
        localFilters: List<NrqlFilter>,
        globalFilterAttribute: String,
        globalFilterValues: List<String>,
        facets: List<String>,
        since: Long = System.currentTimeMillis() - NRTime.Duration.Last60Mins.toMillis(),
        until: Long = System.currentTimeMillis(),
        scopedHostGuid: String? = null,
        feature: QuerySource.Feature,
    ): HttpResult<InfraTableResponse.Data.Actor.Account.Nrql> {
        return try {
            // toRequest runs inside the lambda, so the query is rebuilt on each attempt.
            val response = HttpRetry.retryCall(3) {
                service.queryAsync(
                    buildQueryHeaders(ProductFeatures.INFRA, feature),
                    accountId,
                    toRequest(accountId, localFilters, globalFilterAttribute, globalFilterValues, facets, since, until, scopedHostGuid)
                )
            }
            // use closes the body source once parsing ends, even when toResponse throws.
            val errorResponse = response.source().use { toResponse(it) }
            // If any level of the parsed response is null, an empty Nrql is returned inside
            // Success, not an Error.
            val infraTableRawData = errorResponse?.data?.actor?.account?.nrql
                ?: InfraTableResponse.Data.Actor.Account.Nrql()

            Success(infraTableRawData)
        } catch (ex: Exception) {
            // Network, retry and parsing exceptions all end here.
            NRLogger.logError(this.TAG, ex)
            Error(ex)
        }
    }

    /**
     * since and until are written as epoch-millisecond strings, and the row limit is MAX_RESULTS;
     * the filter string merges local filters, global values and the optional host guid.
     */
    fun getNrql(
        localFilters: List<NrqlFilter>,
        globalFacetAttribute: String,
        globalFacetValues: List<String>,
        facets: List<String>,
        since: Long,
        until: Long,
        scopedHostGuid: String?,
    ) = Nrql(
        selectString,
        listOf(EVENT_SPACE),
        NrqlQueryBuilder.getInfraTableNrqlFilterString(localFilters, globalFacetAttribute, globalFacetValues, scopedHostGuid),
        facet = facets,
        since = "$since",
        until = "$until",
        limit = MAX_RESULTS
    )

    /**
     * Each ${'$'} puts a literal $ into the raw string for the GraphQL variables; EVENT_SPACE
     * "Foo" would give the query name InfraFooQuery.
     */
    fun toRequest(
        accountId: Long,
        localFilters: List<NrqlFilter>,
        globalFilterAttribute: String,
        globalFilterValues: List<String>,
        facets: List<String>,
        since: Long,
        until: Long,
        scopedHostGuid: String?,
    ): NerdQuery {
        // query name is built from the event space, timeout is set to 15
        val query =
            """query Infra${EVENT_SPACE}Query ( ${'$'}id:Int!, ${'$'}nrql: Nrql!) { actor { account(id: ${'$'}id) { nrql (query: ${'$'}nrql, timeout: 15) { results rawResponse totalResult } } } }"""
        // The Nrql object's toString() gives the text that is sent as the $nrql variable.
        val nrql: String = getNrql(localFilters, globalFilterAttribute, globalFilterValues, facets, since, until, scopedHostGuid).toString()
        return NerdQuery(
            query,
            Variables(accountId, nrql)
        )
    }

    /**
     * Can return null when the body is a JSON null.
     */
    fun toResponse(source: BufferedSource) = adapter.fromJson(source)

    /**
     * The variables that will contain the {@link #nrql} as a String to be sent in the http request
     */
    data class Variables (
        @Suppress("propertyName") val id: Long,
        @Suppress("propertyName") val nrql: String,
    ): QueryVariables()
}
