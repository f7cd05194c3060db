/*
 * Looks up the distinct occurrenceId values of MobileCrash events that match one crash fingerprint
 * for an app within a time window, using an NRQL query sent through QuabedorServiceV2.
 * getHttpResult fills the placeholders in the QUERY template, builds the headers and a NerdQuery,
 * and makes the call inside HttpRetry.retryCall(3). It then parses the body with adapter through
 * the toResponse extension. The nested Response classes mirror the path
 * data.actor.account.nrql.results, and every level is nullable, so a missing level ends up as an
 * empty list. Any exception is logged and returned as HttpResult.Error rather than thrown.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.api.NrqlQueries
import com.newrelic.core.quabedor.api.NrqlQueries.nrqlVariablesFromString
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import okio.BufferedSource
import app.util.buildQueryHeaders

class MobileCrashOccurrenceIdFromFingerprintQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {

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
                val account: Account? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Account(
                    val nrql: Nrql? = null
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Nrql(
                        val results: List<Result>? = null
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            @Json(name = "uniques.occurrenceId")
                            val uniquesOccurrenceId: List<String>? = null
                        )
                    }
                }
            }
        }
    }

    /**
     * The adapter comes from a copy of moshi with NumberClassAdapter added, so the caller's Moshi
     * is left unchanged, and it is built once per instance.
     */
    private val adapter: JsonAdapter<Response> = moshi.newBuilder()
        .add(NumberClassAdapter)
        .build()
        .adapter(Response::class.java)

    suspend fun getHttpResult(
        accountId: Long,
        appId: String,
        fingerprint: String,
        sinceClause: String,
    ): HttpResult<List<String>> {
        return try {
            HttpResult.Success(
                HttpRetry.retryCall(3) {
                    val headers = buildQueryHeaders(ProductFeatures.MOBILE, QuerySource.Feature.MOBILE_DETAIL)
                    val nerdQuery = NerdQuery(
                        NrqlQueries.buildNrqlQuery("MobileCrashOccurrenceIdFromFingerprintQuery", 15),
                        nrqlVariablesFromString(
                            accountId, QUERY
                                .replace("REPLACE_APP_ID", appId)
                                .replace("REPLACE_DURATION", sinceClause)
                                .replace("replace_the_crash_fingerprint", escapeNrqlString(fingerprint))
                        )
                    )
                    service.queryAsyncCrossAccount(headers, nerdQuery)
                }.source().toResponse()?.data?.actor?.account?.nrql?.results?.firstOrNull()?.uniquesOccurrenceId
                    ?.map { it.toString() }.orEmpty()
            )
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * This is declared inside the class so that it can use this instance's adapter.
     */
    fun BufferedSource.toResponse(): Response? = adapter.fromJson(this)

    /**
     * Backslashes are doubled before quotes are escaped, so the backslash added for a quote is not
     * doubled again. For example, a'b becomes a\'b and a\b becomes a\\b.
     */
    private fun escapeNrqlString(value: String): String =
        value.replace("\\", "\\\\").replace("'", "\\'")

    /**
     * REPLACE_APP_ID appears twice in QUERY, once for appId and once for appVersionId.
     * String.replace swaps every occurrence, so both slots get the same value.
     */
    companion object {
        // Placeholders are substituted per request; line breaks are sent as spaces.
        private val QUERY = "SELECT uniques(occurrenceId) FROM MobileCrash WHERE \n      (appId = REPLACE_APP_ID OR appVersionId = REPLACE_APP_ID) \n      and `crashFingerprint` = 'replace_the_crash_fingerprint' \n      LIMIT 1 \n      SINCE REPLACE_DURATION AGO"
            .replace("\n", " ")
    }
}
