/*
 * Fetches, across the given accounts, the entity types found by a GraphQL entity search, each with
 * its count, domain and type name. toRequest builds the NRQL filter and wraps it with the query
 * text and variables in a NerdQuery. getHttpResult sends that request through the cross-account
 * service inside HttpRetry.retryCall, then parses the body with toResponse. The result is returned
 * as an HttpResult, and any exception is logged and returned as an error.
 */
package com.newrelic.data.entity.explorer

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import graphql.QueryVariables
import okio.BufferedSource
import app.util.KotlinHelpers
import nrql.inClause

class EntityTypesQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {
    /**
     * ${'$'} yields a literal dollar sign, so the text holds the GraphQL variables $nrql and
     * $sortBy that Variables supplies.
     */
    private val query =
            /* language=GraphQL */
            """
            query PlatformEntitySearchQuery(${'$'}nrql: String, ${'$'}sortBy: [EntitySearchSortCriteria]) {
              actor {
                entitySearch(query: ${'$'}nrql, sortBy: ${'$'}sortBy) {
                  types {
                    count
                    domain
                    type
                  }
                }
              }
            }
            """.trimIndent()

    /**
     * Every field is non-null, so the adapters reject a response missing any level down to types.
     */
    @JsonClass(generateAdapter = true)
    data class Response(val data: Data) {

        @JsonClass(generateAdapter = true)
        data class Data(val actor: Actor) {

            @JsonClass(generateAdapter = true)
            data class Actor(val entitySearch: EntitySearch) {

                @JsonClass(generateAdapter = true)
                data class EntitySearch(val types: List<Type>) {

                    @JsonClass(generateAdapter = true)
                    data class Type(
                        val count: Int,
                        val domain: String,
                        val type: String,
                    )
                }
            }
        }
    }

    /**
     * sortBy defaults to REPORTING, then ALERT_SEVERITY, then NAME, so callers only pass the NRQL
     * filter.
     */
    data class Variables(private val nrql: String, private val sortBy: List<String> = listOf("REPORTING", "ALERT_SEVERITY", "NAME")) : QueryVariables()

    /**
     * Built from a derived builder, so NumberClassAdapter is added for this parse only and the
     * injected Moshi stays unchanged.
     */
    private val adapter: JsonAdapter<Response> =
            moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    suspend fun getHttpResult(accountIds: List<Long>): HttpResult<List<Response.Data.Actor.EntitySearch.Type>> = try {
        val responseBody = HttpRetry.retryCall(3) {
            service.queryAsyncCrossAccount(
                KotlinHelpers.buildQueryHeaders(
                    ProductFeatures.EXPLORER,
                    QuerySource.Feature.EXPLORER_ENTITY_SEARCH
                ),
                toRequest(accountIds)
            )
        }
        /**
         * use closes the response body after parsing, including when parsing throws.
         */
        val response = responseBody.use { toResponse(it.source()) }
        /**
         * toResponse can return null, for instance for a JSON null body, and that case gives an
         * empty list rather than an error.
         */
        val types = response?.data?.actor?.entitySearch?.types ?: listOf()
        HttpResult.Success(types)
    } catch (exception: Exception) {
        NRLogger.logError(TAG, exception)
        HttpResult.Error(exception)
    }

    fun toRequest(accountIds: List<Long>): NerdQuery {
        val versionClause = "domainType != 'VIZ-DASHBOARD'"
        // An empty account list gives only the dashboard exclusion, with no account restriction;
        // otherwise the accountId IN clause is joined with AND.
        val accountsClause = if (accountIds.isNotEmpty()) {
            "${versionClause} AND ${inClause("accountId", accountIds.map { it.toString() })}"
        } else versionClause
        return NerdQuery(
            query,
            Variables(nrql = accountsClause))
    }

    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)
}
