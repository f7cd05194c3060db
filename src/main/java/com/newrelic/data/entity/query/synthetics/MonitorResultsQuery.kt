/*
 * Fetches the recent synthetic check rows for one entity by running an NRQL query through the
 * injected service with retries, then decodes the JSON body with Moshi into the nested Response
 * classes. getHttpResult builds the query and headers inside the retry block and reads the body
 * through toResponse. It then turns a non-empty errors list, thrown exceptions or missing data
 * into an HttpResult. Coroutine cancellation is rethrown instead of being wrapped.
 */
package com.newrelic.data.entity.query.synthetics

import app.features.ProductFeatures
import app.util.buildQueryHeaders
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.api.loadQuery
import com.newrelic.core.quabedor.api.nrqlVariables
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import okio.BufferedSource

class MonitorResultsQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {
    /**
     * Built once per instance from a derived builder, so NumberClassAdapter is added here without
     * changing the injected Moshi instance.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    suspend fun getHttpResult(
        accountId: Long,
        entityId: String,
        whereClause: String? = null,
        since: String? = null,
        facet: List<String> = emptyList(),
        limit: String? = null,
    ): HttpResult<List<Response.Data.Actor.Account.NrdbQuery.Check>> {
        try {
            // A null since falls back to a fixed 31-hour window.
            val adaptedSince = (
                since ?: "31 hours ago"
            )

            // A null limit becomes the NRQL keyword max.
            val adaptedLimit = (limit ?: "max")

            // The NerdQuery and headers are rebuilt inside the block, so each attempt sends a
            // freshly built request.
            val call = HttpRetry.retryCall(3) {
                // The since value is uppercased and any SINCE keyword is stripped so Nrql receives
                // only the window: "since 2 hours ago" becomes "SINCE 2 HOURS AGO" and then " 2
                // HOURS AGO".
                val nerdQuery = NerdQuery(
                    query = NerdQuery.loadQuery("MonitorRecentChecksQuery", 2),
                    variables = nrqlVariables(
                        accountId = accountId,
                        nrql = Nrql(
                            select = "result,timestamp,locationLabel,duration,totalResponseBodySize,error,id,type, monitorName, entityGuid",
                            from = fromTable,
                            // Quotes are escaped so the id cannot end the NRQL string literal
                            where = "entityGuid = '${entityId.replace("'", "\\'")}'",
                            since = adaptedSince.uppercase(Locale.ROOT).replace("SINCE", ""),
                            limit = adaptedLimit
                        )
                    )
                )
                val headers = buildQueryHeaders(
                    ProductFeatures.SYNTHETICS,
                    QuerySource.Feature.SYNTHETICS_DETAIL
                )
                return@retryCall service.queryAsyncCrossAccount(headers, nerdQuery)
            }

            // use closes the body even when decoding throws, and decoded is null when the body is
            // the JSON literal null.
            val decoded = call.source().use { toResponse(it) }

            // Any entry in errors fails the whole call, even if data was also returned; messages
            // are joined, so "a" and "b" give "a | b".
            if (decoded?.errors?.isNotEmpty() == true) {
                val message = decoded.errors?.map { it.message }
                    ?.joinToString(" | ") ?: "There was an error in the request"
                return HttpResult.Error(
                    Exception(message)
                )
            }

            // A null at any level of the path yields an empty list, so a missing account or nrql
            // block looks the same as zero checks.
            return HttpResult.Success(
                decoded?.data?.actor?.account?.nrql?.results ?: emptyList()
            )
        } catch (e: CancellationException) {
            // This catch must come before the Exception catch, because CancellationException is
            // itself an Exception and would otherwise be swallowed.
            throw e
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            return HttpResult.Error(e)
        }
    }

    /**
     * Malformed JSON surfaces as an exception, which getHttpResult catches and returns as
     * HttpResult.Error.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

    /**
     * data has no default, so a body without it fails decoding rather than producing a Response.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val errors: List<Error>? = null,
        val data: Data
    ) {
        @JsonClass(generateAdapter = true)
        data class Error(
            val message: String? = null,
        )

        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val account: Account? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Account(
                    val nrql: NrdbQuery? = null

                ) {
                    @JsonClass(generateAdapter = true)
                    data class NrdbQuery(val results: List<Check>?) {
                        /**
                         * The fields mirror the selected NRQL columns, and each one is optional,
                         * so a row missing a column still decodes.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Check(
                            val result: String? = null,
                            val timestamp: Long? = null,
                            val locationLabel: String? = null,
                            val duration: Number? = null,
                            val totalResponseBodySize: Number? = null,
                            val error: String? = null,
                            val id: String? = null,
                            val monitorName: String? = null,
                            val type: String? = null,
                            val entityGuid: String? = null,
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The from clause takes a list; it holds the single table that is queried.
         */
        private val fromTable = Collections.singletonList("SyntheticCheck")
    }
}
