/*
 * Runs an NRQL query for dashboard variables through the CDS service for one account and entity,
 * and wraps the outcome in an HttpResult. getHttpResult builds a Request from its arguments, sends
 * it with a feature header inside a retried call, and returns Success with the decoded list of
 * Response objects. If anything throws, it logs the exception and returns Error instead. The
 * nested data classes mirror the JSON request and response bodies, and @JsonClass has Moshi
 * generate an adapter for each.
 */
package com.newrelic.core.cds.request

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.cds.api.CdsService
import com.newrelic.core.ext.TAG
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

import com.pribeto.basemodels.common.QuerySourceHeader

class CdsDashboardVariablesQueryV3(
    private val moshi: Moshi,
    val service: CdsService
) {
    /**
     * Failures come back as HttpResult.Error rather than being thrown. Callers must check the
     * result type instead of relying on try/catch.
     */
    suspend fun getHttpResult(
        accountId: Long,
        entityGuid: String,
        nrql: String): HttpResult<List<Response>> {
        return try {
            // The service call runs inside HttpRetry.retryCall with 3 as its argument. Whatever
            // that call finally throws lands in the catch below.
            val response = HttpRetry.retryCall(3) {
                service.getDashboardVariables(
                    mapOf(QuerySourceHeader.Header.FEATURE_HEADER_NAME to QuerySource.Feature.DASHBOARD_DETAIL.displayName),
                    Request(
                        listOf(accountId),
                        Request.Metadata(
                            entity_guid = entityGuid
                        ),
                        nrql
                    )
                )
            }
            HttpResult.Success(response)
        } catch (e: Exception) {
            // The error is logged under this class's TAG before it is wrapped.
            NRLogger.logError(this.TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Property names are snake_case so they match the JSON keys directly, with no renaming. For
     * example, accountId 42 is sent as account_ids [42].
     */
    @JsonClass(generateAdapter = true)
    data class Request(
        val account_ids: List<Long>,
        val metadata: Metadata,
        val nrql: String
    ) {
        /**
         * Both artifact ids default to "dashboards.detail", so callers supply only entity_guid.
         */
        @JsonClass(generateAdapter = true)
        data class Metadata(
            val artifact_id: String = "dashboards.detail",
            val entity_guid: String,
            val root_artifact_id: String = "dashboards.detail"
        )
    }

    /**
     * events and series data are List<Any>, so Moshi decodes them into generic maps, lists,
     * strings, Doubles and booleans.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val account_ids: List<Int>,
        val events: List<Any>,
        val metadata: Metadata,
        val series: List<Sery>
    ) {
        /**
         * Every property here is non-null with no default, so a response missing any of these keys
         * fails to decode.
         */
        @JsonClass(generateAdapter = true)
        data class Metadata(
            val account_name: String,
            val accounts: List<Int>,
            val beginTime: Long,
            val endTime: Long,
            val eventType: String,
            val eventTypes: List<String>,
            val guid: String,
            val nrqlQuery: String,
            val openEnded: Boolean,
            val performanceStats: PerformanceStats,
            val rawBeginTime: String,
            val rawCompareWith: String,
            val rawEndTime: String,
            val rawSince: String,
            val rawUntil: String,
            val refresh_interval: Int,
            val routerGuid: String,
            val since: String,
            val sinceTime: Long,
            val time_zone_offsets: List<TimeZoneOffset>,
            val version: Int
        ) {
            @JsonClass(generateAdapter = true)
            data class PerformanceStats(
                val inspectedCount: Int,
                val responseTime: Int
            )

            @JsonClass(generateAdapter = true)
            data class TimeZoneOffset(
                val begin_time: Long,
                val offset: Int,
                val zone_id: String
            )
        }

        /**
         * One result series: columns name the fields, and each inner list of data is a row of
         * values.
         */
        @JsonClass(generateAdapter = true)
        data class Sery(
            val columns: List<String>,
            val data: List<List<Any>>,
            val id: String,
            val metadata: MetadataX,
            val name: String,
            val presentation: Presentation,
            val units: List<String>
        ) {
            @JsonClass(generateAdapter = true)
            data class MetadataX(
                val alias: String,
                val attribute: String,
                val function: String,
                val total_result: Boolean,
                val type: String,
                val unknown_group: Boolean
            )

            @JsonClass(generateAdapter = true)
            data class Presentation(
                val color: String,
                val display: String,
                val name: String,
                val tooltip_template: String,
                val x_axis: String,
                val x_display_order: List<String>,
                val y_axis: String,
                val y_display_order: List<String>
            )
        }
    }
}
