/*
 * Builds a time-series count query over log events and sends it, with retries, to the CDS
 * service's log-chart endpoint. getHttpResult calls getNrql inside the retry block, wraps the
 * query with the account IDs in a Request, and turns the outcome into an HttpResult. The query is
 * assembled from the partitions or event types, a filter clause, optional search attributes and
 * the NRTime window. The nested data classes use Moshi generated adapters, so their snake_case
 * property names are the JSON keys.
 */
package com.newrelic.core.cds.request

import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.api.CdsService
import com.newrelic.core.ext.TAG
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.domain.NrqlFilters
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class CdsLogChartQueryV3(private val moshi: Moshi, val service: CdsService) {

    @JsonClass(generateAdapter = true)
    data class Request(
        val account_ids: List<Long>,
        val metadata: Metadata,
        val nrql: String
    ) {
        /**
         * The default root_artifact_id lets getHttpResult build the metadata with no arguments.
         */
        @JsonClass(generateAdapter = true)
        data class Metadata(
            val root_artifact_id: String = "logger.log-tailer"
        )
    }

    /**
     * getHttpResult returns a list of these, one per element of the service's response body.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val account_ids: List<Int>,
        val events: List<Any>,
        val metadata: Metadata,
        val series: List<Sery>
    ) {
        @JsonClass(generateAdapter = true)
        data class Metadata(
            val account_name: String,
            val accounts: List<Int>,
            val beginTime: Long,
            val bucketSizeMillis: Int,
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
            val until: String,
            val untilTime: Long,
            val version: Int
        ) {
            @JsonClass(generateAdapter = true)
            data class PerformanceStats(
                val inspectedCount: Long,
                val responseTime: Int
            )

            @JsonClass(generateAdapter = true)
            data class TimeZoneOffset(
                val begin_time: Long,
                val offset: Int,
                val zone_id: String
            )
        }

        @JsonClass(generateAdapter = true)
        data class Sery(
            val columns: List<String>,
            val data: List<List<Long>>,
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
    /**
     * Never throws an Exception: success and failure both come back as HttpResult.
     */
    suspend fun getHttpResult(
        accountIds: List<Long>,
        logEventTypes: List<String>,
        filters: List<NrqlFilter>,
        partitions: List<String>,
        attributes: List<NrqlFilter>,
        searchTerm: String,
        time: NRTime
    ): HttpResult<List<Response>> =

        try {
            // The Request and headers are built inside the block, so each attempt regenerates the
            // NRQL string rather than reusing one built beforehand.
            HttpRetry.retryCall(3) {
                service.getLogChartData(
                    KotlinHelpers.buildQueryHeaders(ProductFeatures.LOGS, Feature.LOG_CHART),
                    Request(
                        accountIds,
                        Request.Metadata(),
                        getNrql(filters, logEventTypes, partitions, attributes, searchTerm, time)
                    )
                )
            }.let {
                HttpResult.Success(it)
            }
        } catch (e: Exception) {
            // Any exception, including the last one after the retries run out, is logged and
            // returned as HttpResult.Error instead of being thrown.
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }

    fun getNrql(
        filters: List<NrqlFilter>?,
        logEventTypes: List<String>,
        partitions: List<String>?,
        attributes: List<NrqlFilter>?, //used only when searchTerm is not empty
        searchTerm: String,
        time: NRTime
    ): String {
        // A new formatter is created on every call rather than shared, since SimpleDateFormat is
        // not thread-safe. The Z pattern adds the zone offset, so the query times stay unambiguous
        // whatever the device zone is.
        val dateFormatter: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US)
        // Partitions take priority over event types. With partitions null or empty and
        // logEventTypes = ["Log"], prts becomes ["Log"].
        val prts = if (!partitions.isNullOrEmpty()) partitions else logEventTypes
        // Without filters, the default clause still limits the query to Log events or events
        // carrying a custom log event type.
        val usingFilter =
            if (!filters.isNullOrEmpty()) NrqlFilter.summarizeAndEntries(filters)
            else "(eventType() = 'Log' OR newrelic.logs.customEventType IS NOT NULL)"
        // Attribute filters are added with AND only when there is a search term and the attribute
        // list is non-empty. In every other case they are ignored.
        val filter = if (searchTerm.isNotEmpty()) {
            when {
                !attributes.isNullOrEmpty() -> usingFilter + " AND " + NrqlFilters.summarizeFilters(attributes)
                else -> usingFilter
            }
        } else usingFilter
        // since and until are quoted as string literals. " TIMESERIES MAX" is appended after Nrql
        // renders, which turns the count into a series of time buckets.
        val nrql = Nrql(
            "count(*)",
            prts,
            filter,
            since = "'" + dateFormatter.format(time.since()) + "'",
            until = "'" + dateFormatter.format(time.until()) + "'"
        )
            .toString() + " TIMESERIES MAX"
        return nrql
    }
}
