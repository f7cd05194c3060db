/*
 * Fetches one entity's Lambda invocation count. toRequest turns the account id and entity guid
 * into an NRQL query wrapped in a NerdQuery. getHttpResult sends it with
 * service.queryAsyncCrossAccount through HttpRetry.retryCall. toResponse then decodes the body
 * with an adapter built from moshi plus NumberClassAdapter. The nested Response classes mirror the
 * JSON path data.actor.account.nrql.results[].count. Exceptions are logged and returned as
 * HttpResult.Error instead of being thrown.
 */
package com.newrelic.data.entity.query.lambda

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult.Error
import com.newrelic.network.http.HttpResult.Success
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import com.newrelic.network.http.HttpResult
import nrql.sinceClause
import okio.BufferedSource
import java.util.Collections

/**
 * Counts AwsLambdaInvocation events for one entity over the last month through QuabeDor.
 */
class LambdaInvocationQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {

    /**
     * newBuilder leaves the injected Moshi unchanged, so NumberClassAdapter is registered only for
     * this query's adapter.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    suspend fun getHttpResult(accountId: Long, entityGuid: String): HttpResult<Response.Data.Actor.Account.Nrql.Result> {
        return try {
            // use closes the response source once toResponse has parsed it, whether parsing
            // succeeds or throws.
            val response = HttpRetry.retryCall(3) { service.queryAsyncCrossAccount(buildQueryHeaders(ProductFeatures.INFRA, QuerySource.Feature.LAMBDA_DETAIL), toRequest(accountId, entityGuid)) }.source().use { toResponse(it) }
            // A missing level anywhere on the path, or an empty results list, yields Result(0).
            // Example: {"data":{"actor":null}} gives count 0, while a first result with no count
            // key gives count null.
            Success(response?.data?.actor?.account?.nrql?.results?.getOrNull(0) ?: Response.Data.Actor.Account.Nrql.Result(0))

        } catch (ex: Exception) {
            NRLogger.logError(this.TAG, ex)
            Error(ex)
        }
    }

    /**
     * accounts holds a single event-type name for the FROM clause. The where clause matches
     * entityGuid exactly, and limit "1" matches the single result row that getHttpResult reads.
     */
    fun toRequest(accountId: Long, entityGuid: String): NerdQuery {
        val accounts = Collections.singletonList("AwsLambdaInvocation")
        val where = "(`entityGuid`='$entityGuid')"
        val timeFrame = NRTime(duration = NRTime.Duration.Last1Month)

        val query = Nrql(
            select = "count(*)",
            from = accounts,
            where = where,
            since = sinceClause(timeFrame),
            limit = "1"
        ).toString()

        // The NerdQuery carries a fixed query text, and the per-call values travel as variables:
        // the account id and the built NRQL string.
        val queryString = NerdQuery.nrqlQuery
        val queryVariables = NerdQuery.NrqlQueryVariables(accountId, query)
        return NerdQuery(query = queryString, variables = queryVariables)
    }

    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

    /**
     * Every field defaults to null, so any key absent from the body decodes to null instead of
     * failing.
     */
    @JsonClass(generateAdapter = true)
    data class Response (
        val data: Data? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Data (
            val actor: Actor? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor (
                val account: Account? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Account (
                    val nrql: Nrql? = null
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Nrql (
                        val results: List<Result>? = null
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class Result (
                            val count: Int? = null
                        )
                    }
                }
            }
        }
    }
}
