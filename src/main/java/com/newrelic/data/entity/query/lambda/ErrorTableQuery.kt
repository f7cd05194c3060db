/*
 * Fetches per-facet counts of AwsLambdaInvocationError events for one Lambda entity through a
 * cross-account GraphQL call and returns the block aliased as included. getHttpResult builds a
 * NerdQuery with toRequest, which pairs the fixed query text with Variables holding two NRQL
 * strings. It sends the request inside HttpRetry.retryCall(3) and decodes the body with
 * toResponse. The excluded block is requested only when isFiltered is true, and the Response model
 * reads back only the included block.
 */
package com.newrelic.data.entity.query.lambda

import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.common.logError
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
import app.util.buildQueryHeaders
import graphql.QueryVariables
import okio.BufferedSource

class ErrorTableQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {

    /**
     * Built once per instance from a child builder of the injected Moshi, so NumberClassAdapter
     * applies to this parsing without changing the shared moshi.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    /**
     * Exceptions from building, sending, retrying or parsing are logged and returned as
     * HttpResult.Error, so this function does not throw for them.
     */
    suspend fun getHttpResult(
        accountId: Long,
        guid: String,
        facet: String,
        time: NRTime,
        isFiltered: Boolean
    ): HttpResult<Response.Data.CurrentUser.Account.Included> = try {
        val response = toResponse(
            HttpRetry.retryCall(3) {
                service.queryAsyncCrossAccount(
                    buildQueryHeaders(ProductFeatures.INFRA, QuerySource.Feature.LAMBDA_DETAIL),
                    toRequest(accountId, guid, facet, time, isFiltered)
                )
            }.source()
        )

        // data is non-null with defaults, so only a null response reaches the fallback: a literal
        // JSON null body yields Success with an Included whose totalResult count is 0.
        HttpResult.Success(
            response?.data?.currentUser?.account?.included
                ?: Response.Data.CurrentUser.Account.Included(
                    totalResult = Response.Data.CurrentUser.Account.Included.TotalResult(count = 0)
                )
        )
    } catch (e: Exception) {
        TAG.logError(e)
        HttpResult.Error(e)
    }

    /**
     * Both NRQL strings share a count(*) select, the given facet, a limit of 1000 and the same
     * since clause from time; the excluded one adds a NOT condition to the where clause. For
     * example, guid "abc" gives the included where clause (`entityGuid`='abc').
     */
    @Suppress("RedundantVisibilityModifier")
    public fun toRequest(
        accountId: Long,
        guid: String,
        facet: String,
        time: NRTime,
        isFiltered: Boolean
    ): NerdQuery = NerdQuery(
        query = query,
        variables = Variables(
            accountId = accountId,
            excludedNrql = Nrql(
                select = "count(*)",
                from = listOf("AwsLambdaInvocationError"),
                where = "(`entityGuid`='" + guid + "') " +
                        "AND " +
                        "(NOT [object Object])",
                facet = listOf(facet),
                limit = "1000",
                since = time.getNrqlSinceFromClause(false)
            ).toString(),
            includedNrql = Nrql(
                select = "count(*)",
                from = listOf("AwsLambdaInvocationError"),
                where = "(`entityGuid`='" + guid + "')",
                facet = listOf(facet),
                limit = "1000",
                since = time.getNrqlSinceFromClause(false)
            ).toString(),
            isFiltered = isFiltered
        )
    )

    /**
     * Returns null for a JSON null body; malformed JSON makes Moshi throw, which getHttpResult
     * catches.
     */
    @Suppress("RedundantVisibilityModifier")
    public fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

    @Suppress("RedundantVisibilityModifier")
    public val query: String get() = """
    query ErrorTable(${'$'}accountId: Int!, ${'$'}includedNrql: Nrql!, ${'$'}excludedNrql: Nrql!, ${'$'}isFiltered: Boolean!) {
      currentUser {
        account(id: ${'$'}accountId) {
          excluded: nrdbQuery(nrql: ${'$'}excludedNrql) @include(if: ${'$'}isFiltered) {
            results
            totalResult
            __typename
          }
          included: nrdbQuery(nrql: ${'$'}includedNrql) {
            results
            totalResult
            __typename
          }
          __typename
        }
        __typename
      }
    }
    """.trimIndent()

    /**
     * Property names line up with the query's variables: accountId, includedNrql, excludedNrql and
     * isFiltered.
     */
    @Suppress("RedundantVisibilityModifier")
    public data class Variables(
        private val accountId: Long,
        private val excludedNrql: String,
        private val includedNrql: String,
        private val isFiltered: Boolean,
    ) : QueryVariables()

    /**
     * Every level has defaults, so missing keys become empty strings, empty lists and zero counts
     * instead of parse errors. Unknown keys such as an excluded block are skipped.
     */
    @Suppress("RedundantVisibilityModifier")
    @JsonClass(generateAdapter = true)
    public data class Response(
        val data: Data = Data()
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val currentUser: CurrentUser = CurrentUser(),
        ) {
            @JsonClass(generateAdapter = true)
            data class CurrentUser(
                val `__typename`: String = "",
                val account: Account = Account(),
            ) {
                @JsonClass(generateAdapter = true)
                data class Account(
                    val `__typename`: String = "",
                    val included: Included = Included(),
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Included(
                        val `__typename`: String = "",
                        val results: List<Result> = emptyList(),
                        val totalResult: TotalResult = TotalResult(),
                    ) {
                        /**
                         * One row per facet: the error count for that row and its facet values.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val count: Int = 0,
                            val facet: List<String> = emptyList(),
                        )

                        @JsonClass(generateAdapter = true)
                        data class TotalResult(
                            val count: Int = 0,
                        )
                    }
                }
            }
        }
    }
}
