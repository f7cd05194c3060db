/*
 * Sends an NRQL query for AwsLambdaInvocationError events of one entity, error class and message
 * through QuabedorServiceV2 and decodes the reply. getHttpResult drives the flow: toRequest builds
 * the NerdQuery from getQuery and the NRQL variables, the call runs under HttpRetry, and
 * toResponse parses the body with an adapter built once per instance. Exceptions become Error
 * results, and a missing errors node becomes an empty Errors.
 */
package com.newrelic.data.entity.query.lambda

import graphql.QueryVariables
import app.features.ProductFeatures
import app.util.KotlinHelpers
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
import java.io.IOException
import java.util.Collections
import okio.BufferedSource
import com.newrelic.network.http.HttpResult

class ErrorDetailQuery constructor(
    val service: QuabedorServiceV2, private val moshi: Moshi
) {
    @Suppress("ComplexCondition")
    suspend fun getHttpResult(
        accountId: Long, guid: String, errorClass: String, errorMessage: String, time: NRTime
    ): HttpResult<Response.Data.CurrentUser.Account.Errors> {
        return try {
            // The headers and the request are built inside the block handed to retryCall, so every
            // run of the block builds them anew.
            val call = HttpRetry.retryCall(3) {
                val headers = KotlinHelpers.buildQueryHeaders(
                    ProductFeatures.INFRA, QuerySource.Feature.LAMBDA_DETAIL
                )
                service.queryAsyncCrossAccount(headers, toRequest(accountId, guid, errorClass, errorMessage, time))
            }
            // A null anywhere along the parsed chain falls back to an Errors with an empty
            // typename and null results, so the result is still Success.
            val errors = toResponse(call.source())?.data?.currentUser?.account?.errors
                ?: Response.Data.CurrentUser.Account.Errors()
            Success(errors)
        } catch (e: Exception) {
            // Network, retry and parsing failures all land here; they are logged and returned as
            // Error rather than thrown.
            NRLogger.logError(this.TAG, e)
            Error(e)
        }
    }

    fun getQuery(): String {
        // The ${"$"} form puts a literal dollar sign into the raw string for the GraphQL
        // variables. The nrdbQuery field is aliased to errors so the reply key matches
        // Account.errors.
        return """query ErrorTraces(${"$"}accountId: Int!, ${"$"}nrql: Nrql!) {
  currentUser {
    account(id: ${"$"}accountId) {
    errors: nrdbQuery(nrql: ${"$"}nrql) {
    results
    __typename
  }
    __typename
  }
    __typename
  }
}"""
    }

    @Suppress("UsePropertyAccessSyntax")
    fun toRequest(
        accountId: Long, guid: String, errorClass: String, errorMessage: String, time: NRTime
    ): NerdQuery {
        // A quote in the message switches to LIKE because each quote becomes the % wildcard below.
        // For example, can't is matched as LIKE 'can%t', while a message without quotes is matched
        // by an exact =.
        val operand = if (errorMessage.contains("'")) "LIKE" else "="
        return NerdQuery(
            query = getQuery(),
            variables = Variables(
                accountId = accountId, nrql = Nrql(
                    select = "*",
                    from = Collections.singletonList("AwsLambdaInvocationError"),
                    where = "(`entityGuid` = '${escapeNrqlString(guid)}') AND ( " +
                            "(`error.class` = '${escapeNrqlString(errorClass)}' AND " +
                            "`error.message` $operand '${errorMessage.replace("\\", "\\\\").replace("'", "%")}'))",
                    since = time.getNrqlSinceFromClause(false),
                    limit = "1000"
                ).toString()
            )
        )
    }

    /**
     * Backslashes are doubled first so that the backslash added before each quote stays single.
     */
    private fun escapeNrqlString(value: String): String =
        value.replace("\\", "\\\\").replace("'", "\\'")

    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? = this.adapter.fromJson(source)

    /**
     * Built on a copy of the injected Moshi with NumberClassAdapter added, so the shared instance
     * is left unchanged.
     */
    private val adapter: JsonAdapter<Response> =
        this.moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    data class Variables(private val accountId: Long, private val nrql: String) : QueryVariables()

    /**
     * Defaults at every level let a reply missing data, currentUser, account or errors decode to
     * empty objects, and results stays null when absent.
     */
    @JsonClass(generateAdapter = true)
    data class Response(val data: Data = Data()) {
        @JsonClass(generateAdapter = true)
        data class Data(val currentUser: CurrentUser = CurrentUser()) {
            @JsonClass(generateAdapter = true)
            data class CurrentUser(val __typename: String = "", val account: Account = Account()) {
                @JsonClass(generateAdapter = true)
                data class Account(val __typename: String = "", val errors: Errors = Errors()) {
                    @JsonClass(generateAdapter = true)
                    data class Errors(val __typename: String = "", val results: List<Map<String, Any>>? = null)
                }
            }
        }
    }
}
