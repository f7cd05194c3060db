/*
 * Fetches per-invocation counts for one Lambda request from NRDB through a GraphQL call.
 * getHttpResult builds a NerdQuery with toRequest, which pairs the fixed query text with an NRQL
 * string wrapped in Variables. It sends that through service.queryAsyncCrossAccount inside
 * HttpRetry.retryCall, then parses the body with toResponse into the nested Response classes. A
 * null at any level of the reply becomes an empty list, and failures other than cancellation come
 * back as HttpResult.Error.
 */
package com.newrelic.data.entity.query.lambda

import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.ResponseBody
import okio.BufferedSource
import app.features.ProductFeatures
import app.util.KotlinHelpers
import graphql.QueryVariables

class InvocationsIdQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {
   
    data class Variables(
        private val accountId: Long,
        private val nrql: String,
    ) : QueryVariables()

    /**
     * Cancellation is rethrown so the calling coroutine stops instead of receiving an Error. Any
     * other exception is logged and returned as HttpResult.Error.
     */
    suspend fun getHttpResult(
        accountId: Long,
        guid: String,
        requestId: String,
        time: NRTime,
    ): HttpResult<List<Response.Data.CurrentUser.Account.Invocations.Result>> {
        return try {
            val response: ResponseBody = HttpRetry.retryCall(3) {
                service.queryAsyncCrossAccount(
                    KotlinHelpers.buildQueryHeaders(ProductFeatures.INFRA, Feature.LAMBDA_DETAIL),
                    toRequest(accountId, guid, requestId, time)
                )
            }
            // use closes the body after parsing, even when parsing throws. A missing data,
            // currentUser, account, invocations or results gives an empty Success list, not an
            // error.
            val results = response.use { toResponse(it.source()) }?.data?.currentUser?.account?.invocations?.results ?: emptyList()
            HttpResult.Success(results)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NRLogger.logError(this.TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Each ${'$'} puts a literal dollar sign into the raw string, where a bare $ would start a
     * template. The alias invocations on nrdbQuery must match
     * Response.Data.CurrentUser.Account.invocations, or results will never be found.
     */
    val query: String
        get() = """query InvocationsTable(${'$'}accountId: Int!, ${'$'}nrql: Nrql!) {
  currentUser {
    account(id: ${'$'}accountId) {
      invocations: nrdbQuery(nrql: ${'$'}nrql, timeout: 30) {
        results
      }
    }
  }
}"""

    fun toRequest(
        accountId: Long,
        guid: String,
        requestId: String,
        time: NRTime,
    ): NerdQuery {
        val since = time.getNrqlSinceFromClause()
        // The column aliases Spans, Errors, aws.requestId and timestamp match the Result property
        // names or their @Json names. The query returns one row per invocationId facet. The since
        // clause comes from time and goes after LIMIT 1000.
        val nrql =
            "SELECT count(Span.`invocationId`) as 'Spans', count(AwsLambdaInvocationError.`invocationId`) as 'Errors', latest(AwsLambdaInvocation.`aws.requestId`) as `aws.requestId`, min(timestamp) as `timestamp` FROM AwsLambdaInvocation, Span, AwsLambdaInvocationError WHERE (`entityGuid`='$guid') AND (`aws.requestId` = '$requestId') FACET `invocationId` LIMIT 1000 $since"
        return NerdQuery(query, Variables(accountId, nrql))
    }

    /**
     * Built once per instance from a copy of moshi that has NumberClassAdapter added.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)
    fun toResponse(source: BufferedSource): Response? {
        return adapter.fromJson(source)
    }

    /**
     * Every field is nullable and defaults to null, so keys missing from the reply parse to null
     * instead of failing.
     */
    @JsonClass(generateAdapter = true)
    data class Response(val data: Data? = null) {
        @JsonClass(generateAdapter = true)
        data class Data(val currentUser: CurrentUser? = null) {
            @JsonClass(generateAdapter = true)
            data class CurrentUser(val account: Account? = null) {
                @JsonClass(generateAdapter = true)
                data class Account(val invocations: Invocations? = null) {
                    @JsonClass(generateAdapter = true)
                    data class Invocations(val results: List<Result>? = null) {
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val Errors: Int? = null,
                            val Spans: Int? = null,
                            @Json(name = "aws.requestId") val aws_requestId: String? = null,
                            val facet: String? = null,
                            val invocationId: String? = null,
                            val timestamp: Double? = null,
                        )
                    }
                }
            }
        }
    }
}
