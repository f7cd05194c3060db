/*
 * Fetches the attribute rows of one MobileCrash occurrence through a cross-account QuabeDor
 * request and returns them as an HttpResult. getHttpResult fills the placeholders of a fixed
 * GraphQL/NRQL template with the caller's account, app, fingerprint, occurrence and since values,
 * then sends it inside HttpRetry.retryCall. It passes the response body to toResponse, which
 * parses it with an adapter built once per instance. The nested Response classes mirror the JSON
 * path data.actor.account, which holds two aliased NRQL results, and only the detail rows reach
 * the caller.
 */
package com.newrelic.data.entity.query.tracedetail

import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.escapeForNrql
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import okio.BufferedSource

/**
 * Runs one cross-account QuabeDor request for a single MobileCrash occurrence and returns its
 * attribute rows.
 */
class MobileCrashAttributesDetailQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {

    /**
     * Built from a copy of moshi with NumberClassAdapter added, so the caller's Moshi instance
     * keeps its own adapters; it is created once per query object and reused by every toResponse
     * call.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    /**
     * Every level is nullable with a null default, so a missing key anywhere along the path parses
     * to null instead of failing.
     */
    @JsonClass(generateAdapter = true)
    data class Response(val data: Data? = null, val errors: List<QuabeDorError>? = null) {
        @JsonClass(generateAdapter = true)
        data class Data(val actor: Actor? = null) {
            @JsonClass(generateAdapter = true)
            data class Actor(val account: Account? = null) {
                @JsonClass(generateAdapter = true)
                data class Account(
                    val detail: Detail? = null,
                    val occurrenceList: OccurrenceList? = null
                ) {
                    /**
                     * Each row is a free-form attribute map from SELECT *, so its keys and value
                     * types come straight from the JSON.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Detail(
                        val results: List<Map<String, Any>>? = null
                    )
                    @JsonClass(generateAdapter = true)
                    data class OccurrenceList(
                        val results: List<Result>? = null
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            @Json(name = "uniques.occurrenceId")
                            val uniquesOccurrenceId: List<String>? = null,
                        )
                    }
                }
            }
        }
    }

    suspend fun getHttpResult(
        appId: String,
        fingerprint: String,
        occurrenceId: String,
        sinceClause: String,
        accountId: Long
    ): HttpResult<List<Map<String, Any>>> =
        try {
            // Headers and the query are built inside the block, so every run of the block rebuilds
            // them from the same arguments.
            val responseBody: ResponseBody = HttpRetry.retryCall(3) {
                val headers = KotlinHelpers.buildQueryHeaders(ProductFeatures.MOBILE, QuerySource.Feature.MOBILE_DETAIL)
                // Placeholders are replaced before escapeForNrql runs on the whole string; the
                // fingerprint and occurrence id land inside single quotes in the template, while
                // the app id and account id are inserted bare.
                val query = NerdQuery(GET_MOBILE_CRASH_INSTANCE_DETAIL_NRQL
                    .replace("replace_acc_id", accountId.toString())
                    .replace("REPLACE_APP_ID", appId)
                    .replace("replace_the_crash_fingerprint", fingerprint)
                    .replace("replace_the_occurrence_id", occurrenceId)
                    .replace("REPLACE_DURATION", sinceClause).escapeForNrql()
                )
                service.queryAsyncCrossAccount(
                    headers,
                    query
                )
            }
                // A null parse result or a null anywhere along data.actor.account.detail.results
                // gives an empty list, so Success never carries null; occurrenceList is parsed but
                // not returned.
                HttpResult.Success(toResponse(responseBody.source())?.data?.actor?.account?.detail?.results ?: emptyList())
        } catch (ex: Exception) {
            // Any exception from the request, the retries or parsing is logged and returned as
            // HttpResult.Error instead of propagating.
            NRLogger.logError(this.TAG, ex)
            HttpResult.Error(ex)
        }

    /**
     * Returns null when the body is the JSON literal null, which is why getHttpResult chains safe
     * calls on the result.
     */
    fun toResponse(source: BufferedSource) = adapter.fromJson(source)

    /**
     * The template requests two aliased nrql results in one call, and its newlines are turned into
     * spaces so the query is sent as a single line.
     */
    companion object {

        // Placeholders (replace_acc_id, REPLACE_APP_ID, ...) are substituted in getHttpResult.
        private val GET_MOBILE_CRASH_INSTANCE_DETAIL_NRQL = "{ actor { account(id:replace_acc_id) { occurrenceList: nrql(\nquery:\"SELECT uniques(occurrenceId) FROM MobileCrash WHERE \n(appId = REPLACE_APP_ID OR appVersionId = REPLACE_APP_ID) \nand `crashFingerprint` = 'replace_the_crash_fingerprint' \nLIMIT 1 \nSINCE REPLACE_DURATION AGO\") { results } \ndetail:nrql(query:\"SELECT * FROM MobileCrash WHERE \n (appId = REPLACE_APP_ID OR appVersionId = REPLACE_APP_ID) \n and `crashFingerprint` = 'replace_the_crash_fingerprint' \n AND `occurrenceId` = 'replace_the_occurrence_id' \n LIMIT 1 \n SINCE REPLACE_DURATION AGO\") { results } } } }".replace("\n", " ")
    }
}
