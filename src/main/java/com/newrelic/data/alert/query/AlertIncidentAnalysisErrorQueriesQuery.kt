/*
 * Fetches the top error groups of one entity over a time window. It sends an NRQL query over
 * ErrorTrace inside a GraphQL request and parses the JSON reply into nested Moshi data classes.
 * getHttpResult builds the NRQL, runs the request through HttpRetry and reads the body with the
 * Response adapter. It wraps the results in HttpResult and logs any exception, turning it into an
 * error result.
 */
package com.newrelic.data.alert.query

import app.features.ProductFeatures
import app.util.KotlinHelpers
import graphql.QueryVariables
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.flatten
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException
import okio.BufferedSource

/**
 * The error groups of an incident's entity for the Analysis tab: one row per error group with its
 * occurrences and the NRQL that charts it. The account's nrql field is aliased as "errors".
 */
class AlertIncidentAnalysisErrorQueriesQuery(
    private val moshi: Moshi,
    val service: QuabedorServiceV2
) {
    companion object {
        /**
         * The GraphQL document is built once, when the companion is first used. The ${'$'} escapes
         * produce the literal $accountId and $nrql variables, and Variables supplies their values.
         */
        private val query = """
            query ErrorQueries(${'$'}accountId: Int!, ${'$'}nrql: Nrql!) {
              actor {
                account(id: ${'$'}accountId) {
                  errors: nrql(query: ${'$'}nrql) {
                    results
                  }
                }
              }
            }
        """.trimIndent().flatten()
    }

    private val adapter = moshi.adapter(Response::class.java)

    suspend fun getHttpResult(
        accountId: Long,
        entityGuid: String,
        since: Long,
        until: Long
    ): HttpResult<List<Response.Data.Actor.Account.Errors.Result>> {
        return try {
            // Backslashes are doubled before quotes are escaped. So a'b becomes a\'b, and a guid
            // ending in a backslash cannot escape the closing quote. In the reverse order, the
            // backslash added for the quote would itself be doubled.
            val guid = entityGuid.replace("\\", "\\\\").replace("'", "\\'")
            // FACET groups the rows by error group guid, and LIMIT 5 keeps at most five groups.
            // since and until are inserted as the numbers given.
            val nrql = "SELECT count(*) AS occurrences, latest(entityGuid) AS entityGuid, " +
                "latest(error.group.message) AS errorGroupMessage, latest(error.group.name) AS errorGroupName, " +
                "latest(error.group.nrqlQuery) AS nrqlQuery FROM ErrorTrace WHERE entityGuid = '$guid' " +
                "FACET error.group.guid SINCE $since UNTIL $until LIMIT 5"
            // HttpRetry.retryCall is given 3 as its count, and any exception it lets through
            // reaches the catch below.
            val response = HttpRetry.retryCall(3) {
                service.queryAsyncCrossAccount(
                    KotlinHelpers.buildQueryHeaders(
                        ProductFeatures.AIOPS,
                        QuerySource.Feature.INCIDENT_DETAIL
                    ),
                    NerdQuery(query, Variables(accountId = accountId, nrql = nrql))
                )
            }
            // A null parse or a missing data, actor or account becomes an exception. The caller
            // then gets an Error rather than an empty success.
            val results = response.source().toResponse()?.data?.actor?.account?.errors?.results
                ?: throw NullPointerException("no error groups returned")
            HttpResult.Success(results)
        } catch (e: Exception) {
            // Every exception, including Moshi failures on missing required fields and the null
            // case above, is logged and returned as HttpResult.Error rather than thrown.
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Parses the whole body with the Response adapter and returns null if the JSON is a literal
     * null.
     */
    @Throws(IOException::class)
    fun BufferedSource.toResponse(): Response? = adapter.fromJson(this)

    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null,
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val account: Account? = null,
            ) {
                /**
                 * errors is non-null, unlike the levels above it, so a reply without it fails to
                 * parse instead of yielding null.
                 */
                @JsonClass(generateAdapter = true)
                data class Account(
                    val errors: Errors
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Errors(
                        val results: List<Result>
                    ) {
                        /**
                         * Keys are the NRQL aliases, plus the facet column under its attribute
                         * name error.group.guid. occurrences is a Double because count arrives as
                         * a JSON number.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val entityGuid: String,
                            @Json(name = "error.group.guid")
                            val errorGroupGuid: String,
                            val errorGroupMessage: String,
                            val errorGroupName: String,
                            val facet: String,
                            val nrqlQuery: String,
                            val occurrences: Double
                        )
                    }
                }
            }
        }
    }

    /**
     * accountId and nrql carry the names of the query's $accountId and $nrql variables.
     */
    data class Variables(
        private val accountId: Long,
        private val nrql: String
    ) : QueryVariables()
}
