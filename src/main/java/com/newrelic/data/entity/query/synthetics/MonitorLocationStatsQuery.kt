/*
 * Fetches per-location statistics of synthetic checks for one entity by sending an NRQL query
 * through the service and decoding the reply into the nested Response types. getHttpResult builds
 * the query, runs it through HttpRetry.retryCall(3) and parses the body with the adapter. It then
 * turns reported errors or thrown exceptions into HttpResult.Error. On success it unwraps
 * data.actor.account.nrql.results into a list.
 */
package com.newrelic.data.entity.query.synthetics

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
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import okhttp3.ResponseBody
import okio.BufferedSource
import java.util.Locale

/**
 * Queries NRDB to get stats for synthetic monitor locations.
 */

class MonitorLocationStatsQuery(val service: QuabedorServiceV2, private val moshi: Moshi) {

    /**
     * Built once per instance from a new Moshi derived from the injected one with
     * NumberClassAdapter added, so the injected Moshi itself is not changed.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder()
            .add(NumberClassAdapter)
            .build()
            .adapter(Response::class.java)

    /**
     * data is non-null, so a reply without a data object makes the generated adapter throw, which
     * the catch in getHttpResult turns into an error result.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val errors: List<Error>? = null,
        val data: Data
    ) {

        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor
        ) {

            @JsonClass(generateAdapter = true)
            data class Actor(
                val account: Account? = null
            ) {

                @JsonClass(generateAdapter = true)
                data class Account(val nrql: NrdbQuery? = null) {

                    @JsonClass(generateAdapter = true)
                    data class NrdbQuery(val results: List<LocationStat>?) {

                        /**
                         * Field names match the aliases in the select clause; facet carries the
                         * locationLabel value, and the two counts fall back to 0 when absent.
                         */
                        @JsonClass(generateAdapter = true)
                        data class LocationStat(
                            val facet: String? = null,
                            val failedCount: Int? = 0,
                            val locationId: String? = null,
                            val locationLabel: String? = null,
                            val maxDuration: Double? = null,
                            val maxTimestamp: Long? = null,
                            val minTimestamp: Long? = null,
                            val totalCount: Int? = 0,
                            val median: Map<String, Double>? = null,
                        )
                    }
                }
            }
        }

        @JsonClass(generateAdapter = true)
        data class Error(
            val message: String? = null
        )
    }

    /**
     * Each location row comes from one facet on locationLabel, with at most limit rows (90 by
     * default) over the since window (31 hours by default).
     */
    suspend fun getHttpResult(
        accountId: Long,
        entityId: String,
        whereClause: String? = null,
        since: String? = null,
        facet: List<String> = emptyList(),
        limit: String? = null,
    ): HttpResult<List<Response.Data.Actor.Account.NrdbQuery.LocationStat>> {
        return try {
            val rawCall: ResponseBody = HttpRetry.retryCall(3) {
                // For since = "since 2 days ago", uppercasing gives "SINCE 2 DAYS AGO" and
                // removing SINCE leaves " 2 DAYS AGO", which the query then prefixes.
                service.queryAsyncCrossAccount(
                    buildQueryHeaders(
                        ProductFeatures.SYNTHETICS,
                        QuerySource.Feature.SYNTHETICS_DETAIL
                    ),
                    NerdQuery(
                        NerdQuery.loadQuery("MonitorLocationStatsQuery"),
                        nrqlVariables(
                            accountId,
                            Nrql(
                                select = "filter(count(*), where result = 'FAILED') as failedCount, count(*) as totalCount, max(duration) as maxDuration, median(duration), min(timestamp) as minTimestamp, max(timestamp) as maxTimestamp, latest(location) as locationId",
                                from = fromTable,
                                where = "entityGuid = '$entityId'",
                                // The query adds its own SINCE keyword
                                since = (since ?: "31 hours ago").uppercase(Locale.ROOT).replace("SINCE", ""),
                                facet = FACET,
                                limit = limit ?: "90",
                            )
                        )
                    )
                )
            }
            // use closes the response body once parsing finishes, even if parsing throws.
            val response = rawCall.use { it.source().toResponse() }

            // Any reported error fails the whole call, even when data also came back; messages are
            // joined with " | ", so "a" and "b" become "a | b".
            if (!response?.errors.isNullOrEmpty()) {
                return HttpResult.Error(
                    Exception(
                        response?.errors?.map { it.message }?.joinToString(" | ")
                            ?: "There was an error in the request"
                    )
                )
            }

            // A null at any level of the path yields an empty list rather than an error.
            HttpResult.Success(data = response?.data?.actor?.account?.nrql?.results.orEmpty())
        } catch (e: Exception) {
            // Transport, retry and parsing failures all end here and are logged before being
            // returned as an error.
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    fun BufferedSource.toResponse(): Response? = adapter.fromJson(this)

    companion object {

        // Only locationLabel is faceted, and SyntheticCheck is the only table queried.
        private val FACET = listOf("locationLabel")
        private val fromTable = listOf("SyntheticCheck")
    }
}
