/*
 * Fetches the details of one mobile crash occurrence by sending an NRQL query through a
 * cross-account GraphQL call and returning the first result row. `getHttpResult` builds the query
 * text with the companion lambda and wraps it in `Variables` inside a `NerdQuery` body. It sends
 * that body through `HttpRetry.retryCall(3)` and parses the returned source with `adapter`, which
 * is built from the injected `Moshi` plus `NumberClassAdapter`. The parsed `Response` is walked
 * from `data` through `actor`, `account`, `nrql` to `results`. A missing level or an empty list
 * becomes a `NullPointerException`, which the catch block turns, like any other exception, into a
 * logged `HttpResult.Error`.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import graphql.QueryVariables
import app.util.buildQueryHeaders
import okio.BufferedSource

class MobileCrashDetailQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {
    companion object {
        /**
         * Only the two string arguments are escaped and quoted; `id` is a `Long`, so it is
         * inserted bare. For example, a fingerprint of `a'b` becomes `'a\'b'` in the query.
         */
        private val nrql = { id: Long, fingerprint: String, occurrenceId: String ->
            val nrql = """
              FROM MobileCrash 
              SELECT appName, appVersion, crashLocation, deviceUuid, appImageUuid
              WHERE appId = $id 
              AND crashFingerprint = '${fingerprint.escapeNrql()}' 
              AND occurrenceId = '${occurrenceId.escapeNrql()}'
              SINCE LAST WEEK
            """.trimIndent()

            nrql.flatten()
        }

        // Escapes backslashes and single quotes for use inside an NRQL string literal.
        private fun String.escapeNrql(): String = replace("\\", "\\\\").replace("'", "\\'")
    }

    /**
     * The adapter is built from a copy made by `newBuilder`, so adding `NumberClassAdapter` here
     * does not change the shared `Moshi` passed in.
     */
    private val adapter: JsonAdapter<Response> =
        moshi
            .newBuilder()
            .add(NumberClassAdapter)
            .build()
            .adapter(Response::class.java)

    @Suppress("LongParameterList")
    suspend fun getHttpResult(
        accountId: Long,
        appId: Long,
        fingerprint: String,
        occurrenceId: String,
        capability: ProductFeatures,
        feature: Feature,
    ) = try {
        val source =
            HttpRetry.retryCall(3) {
                // Two different ids are used here: `accountId` becomes the GraphQL `id` variable,
                // while `appId` only appears inside the NRQL `WHERE` clause.
                service.queryAsyncCrossAccount(
                    headers = buildQueryHeaders(capability, feature),
                    body =
                        NerdQuery(
                            query = NerdQuery.nrqlQuery,
                            variables =
                                Variables(
                                    id = accountId,
                                    nrql =
                                        nrql(
                                            appId,
                                            fingerprint,
                                            occurrenceId,
                                        ),
                                ),
                        ),
                )
            }.source()

        // `use` closes the response source after parsing, even when parsing throws. Only the first
        // result row is kept; any further rows are dropped.
        source.use { toResponse(it) }
            ?.data
            ?.actor
            ?.account
            ?.nrql
            ?.results
            ?.firstOrNull()
            ?.let { result -> HttpResult.Success(result) }
            ?: throw NullPointerException()
    } catch (exception: Exception) {
        // Every failure ends up here, including the deliberate `NullPointerException` for an empty
        // result, the failure of the retried call, and JSON parse errors.
        NRLogger.logError(TAG, exception)
        // The explicit type argument gives this branch the same result type as the `Success`
        // branch, so the whole expression has one type.
        HttpResult.Error<Response.Data.Actor.Account.Nrql.Result>(exception)
    }

    /**
     * Returns null when the body is the JSON literal `null`.
     */
    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

    /**
     * The nesting of these classes follows the path `data.actor.account.nrql.results` in the
     * response. Every property is nullable, so a missing key decodes to null instead of failing
     * the parse.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data?,
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor?,
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val account: Account?,
            ) {
                @JsonClass(generateAdapter = true)
                data class Account(
                    val nrql: Nrql?,
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Nrql(
                        val results: List<Result>?,
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val appName: String?,
                            val appVersion: String?,
                            val crashLocation: String?,
                            val deviceUuid: String?,
                            val appImageUuid: String?,
                            val timestamp: Long?,
                        )
                    }
                }
            }
        }
    }

    /**
     * `id` carries the account id and `nrql` the flattened query string that `getHttpResult`
     * builds.
     */
    data class Variables(
        private val id: Long,
        private val nrql: String,
    ) : QueryVariables()
}
