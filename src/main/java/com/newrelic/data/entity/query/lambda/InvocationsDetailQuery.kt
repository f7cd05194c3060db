/*
 * Builds one GraphQL request that runs two NRDB queries against an account, one for Lambda
 * invocation errors and one for invocations, and parses the reply. getHttpResult calls toRequest
 * to render both NRQL strings and bind them with the account id into Variables. It sends the
 * request through QuabedorServiceV2 inside HttpRetry.retryCall(3), then hands the body to
 * toResponse, which reads it with an adapter built from the injected Moshi plus
 * NumberClassAdapter. The parsed tree is unwrapped to the account node, which holds both result
 * lists under the aliases invocations and errors. Any exception becomes an HttpResult.Error.
 */
package com.newrelic.data.entity.query.lambda

import app.features.ProductFeatures
import app.util.buildQueryHeaders
import graphql.QueryVariables
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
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
import okio.BufferedSource

/**
 * Fetches one Lambda invocation and its error for an entity by running two NRDB queries in a
 * single QuabeDor request.
 */
class InvocationsDetailQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {
    /**
     * NumberClassAdapter is added on a new builder from the injected Moshi, so only this adapter,
     * and the nested adapters it looks up, see it.
     */
    private val adapter: JsonAdapter<Response> = moshi
        .newBuilder()
        .add(NumberClassAdapter)
        .build()
        .adapter(Response::class.java)

    /**
     * The ${"$"} pieces write a literal dollar sign, since a bare $ in a Kotlin raw string starts
     * a template. The aliases invocations and errors must match the field names of
     * ErrorsAndInvocations, or those lists parse as null.
     */
    val query = """
            query InvocationsTable(${"$"}accountId: Int!, ${"$"}errorNrql: Nrql!, ${"$"}nrql: Nrql!) {
          currentUser {
            account(id: ${"$"}accountId) {
              invocations: nrdbQuery(
                nrql: ${"$"}nrql
                timeout: 30
              ) {
                results
              }
              errors: nrdbQuery(
                nrql: ${"$"}errorNrql
                timeout: 30
              ) {
                results
              }
            }
          }
        }
    """.trimIndent()

    /**
     * Property names must match the $accountId, $errorNrql and $nrql variables declared in query.
     */
    data class Variables(
        val accountId: Long,
        val errorNrql: String,
        val nrql: String
    ) : QueryVariables()

    /**
     * Every level is nullable with a null default, so a missing key parses as null instead of
     * failing.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null
    ) {

        @JsonClass(generateAdapter = true)
        data class Data(
            val currentUser: CurrentUser? = null
        ) {

            @JsonClass(generateAdapter = true)
            data class CurrentUser(
                val account: ErrorsAndInvocations? = null
            ) {

                @JsonClass(generateAdapter = true)
                data class ErrorsAndInvocations(
                    val errors: Errors? = null,
                    val invocations: Invocations? = null
                ) {

                    @JsonClass(generateAdapter = true)
                    data class Invocations(
                        val results: List<Map<String, Any>>? = null
                    )

                    @JsonClass(generateAdapter = true)
                    data class Errors(
                        val results: List<Map<String, Any>>? = null
                    )
                }
            }
        }
    }

    suspend fun getHttpResult(
        accountId: Long,
        guid: String,
        requestId: String,
        invocationIds: List<String>,
        time: NRTime
    ): HttpResult<Response.Data.CurrentUser.ErrorsAndInvocations> {

        // Exceptions from the call, the retry or the parsing are logged and returned as
        // HttpResult.Error rather than thrown.
        return try {
            val body = HttpRetry.retryCall(3) {
                service.queryAsyncCrossAccount(
                    buildQueryHeaders(
                        ProductFeatures.INFRA,
                        QuerySource.Feature.LAMBDA_DETAIL
                    ),
                    toRequest(
                        accountId,
                        guid,
                        requestId,
                        invocationIds,
                        time
                    )
                )
            }

            // use closes the body even if parsing throws. A null parse or a missing level down to
            // account yields an empty ErrorsAndInvocations, so Success never carries null.
            val response = body.use { toResponse(it.source()) }
            HttpResult.Success(
                response?.data?.currentUser?.account ?: Response.Data.CurrentUser.ErrorsAndInvocations()
            )

        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    fun toRequest(
        accountId: Long,
        guid: String,
        requestId: String,
        invocationIds: List<String>,
        time: NRTime
    ): NerdQuery {
        // Builds an NRQL list literal, e.g. ["a", "b"] becomes ('a', 'b'); an empty list gives
        // ('').
        val inClause = invocationIds.joinToString("', '", prefix = "('", postfix = "')")

        // Unlike the invocation query below, the error query does not filter on requestId; both
        // keep one row ordered by timestamp over the same time window.
        val errorNrql = Nrql(
            select = "*",
            from = listOf("AwsLambdaInvocationError"),
            where = "(`entityGuid` = '$guid') AND (`invocationId` IN $inClause)",
            since = time.getNrqlSinceFromClause(false),
            limit = "1",
            orderBy = "timestamp"
        ).toString()

        val nrql = Nrql(
            select = "*",
            from = listOf("AwsLambdaInvocation"),
            where = "(`entityGuid` = '$guid') AND (`invocationId` IN $inClause) AND (`aws.requestId` = '$requestId')",
            since = time.getNrqlSinceFromClause(false),
            limit = "1",
            orderBy = "timestamp"
        ).toString()

        // The NRQL strings travel as GraphQL variables, not inlined into query.
        return NerdQuery(query, Variables(accountId, errorNrql, nrql))
    }

    fun toResponse(source: BufferedSource) = adapter.fromJson(source)
}
