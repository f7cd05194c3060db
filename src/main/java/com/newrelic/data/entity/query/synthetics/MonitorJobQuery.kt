/*
 * Fetches one synthetics monitor job result for an account, monitor and result id, and decodes its
 * JSON body into nested nullable data classes. getHttpResult runs the service call through
 * HttpRetry.retryCall with 3, records timing and attempt count whether it succeeds or fails, and
 * wraps either the decoded Response or the exception in an HttpResult.
 */
package com.newrelic.data.entity.query.synthetics

import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.data.entity.api.SyntheticsService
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

class MonitorJobQuery(val service: SyntheticsService, private val moshi: Moshi) {
    /**
     * Built once per instance from a derived builder, so NumberClassAdapter is added here without
     * changing the injected Moshi.
     */
    private val adapter: JsonAdapter<Response> = moshi
        .newBuilder()
        .add(NumberClassAdapter)
        .build()
        .adapter(Response::class.java)

    suspend fun getHttpResult(
        accountId: Long,
        monitorId: String,
        resultId: String
    ): HttpResult<Response> {
        var attempts = 0
        var start = System.currentTimeMillis()
        return try {
            val result = HttpRetry.retryCall(3) {
                attempts++
                start = System.currentTimeMillis()
                service.getJobForMonitorResultId(
                    buildQueryHeaders(ProductFeatures.SYNTHETICS, QuerySource.Feature.SYNTHETICS_DETAIL),
                    accountId,
                    monitorId,
                    resultId,
                )
            }
            AnalyticsEvents2.recordSessionTimeWithAttempts(AnalyticsEvents.monitorJobQuery, start, attempts)

            // use closes the body source even when decoding throws; a JSON null body yields null,
            // which becomes a Response with all fields null.
            val value = result.source().use { it.toResponse() } ?: Response()
            return HttpResult.Success(value)
        } catch (e: Exception) {
            AnalyticsEvents2.recordSessionTimeWithAttempts(AnalyticsEvents.monitorJobQuery, start, attempts)
            NRLogger.logError(TAG, e)
            return HttpResult.Error(e)
        }
    }

    fun BufferedSource.toResponse(): Response? {
        return this.let(adapter::fromJson)
    }

    /**
     * Every field defaults to null, so keys missing from the JSON decode to null.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val browserLog: String? = null,
        val har: Har? = null,
        val id: String? = null,
        val log: String? = null,
        val metadata: Metadata? = null,
        val scriptLog: String? = null,
    ) {
        @JsonClass(generateAdapter = true)
        data class Har(
            val log: Log? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class Log(
                val comment: String? = null,
                val entries: List<Entry>? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Entry(
                    val comment: String? = null,
                )
            }
        }

        /**
         * The JSON key is the dotted name, mapped onto monitorName.
         */
        @JsonClass(generateAdapter = true)
        data class Metadata(
            @Json(name = "nr.synthetics.monitor.name")
            val monitorName: String? = null
        )
    }
}
