/*
 * Fetches the detail of one synthetics monitor result through SyntheticsService, retrying the call
 * through HttpRetry, and parses the body into Response. getHttpResult makes the request and passes
 * the body to toResponse. It turns either outcome into an HttpResult, so callers never see an
 * exception. Response and MetaData give every field a null default, so keys missing from the JSON
 * stay null.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.data.entity.api.SyntheticsService
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import okio.BufferedSource

class MonitorJobSummaryQuery(val service: SyntheticsService, private val moshi: Moshi) {
    /**
     * Built once per query instance on a derived builder, so the shared Moshi is left unchanged,
     * and the Number-typed MetaData fields get an adapter.
     */
    private val adapter = moshi.newBuilder()
        .add(NumberClassAdapter)
        .build()
        .adapter(Response::class.java)

    suspend fun getHttpResult(
        accountId: Long,
        monitorId: String,
        resultId: String
    ): HttpResult<Response>{
        return try {
            // Query headers are rebuilt for every retry attempt
            val result =
                HttpRetry.retryCall(3) {
                    service.getMonitorResultDetail(
                        buildQueryHeaders(
                            ProductFeatures.SYNTHETICS,
                            QuerySource.Feature.SYNTHETICS_DETAIL
                        ),
                        accountId,
                        monitorId,
                        resultId
                    )
                }
            // use closes the body source even when parsing throws, and a parse exception then goes
            // to the catch below.
            val responseString = result.source().use { toResponse(it) }
            // When toResponse yields null, the caller still gets Success with an all-null
            // Response.
            HttpResult.Success(responseString ?: Response())
        } catch (e: Exception) {
            // Network, retry and parse failures are all logged and returned as Error instead of
            // being rethrown.
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Reads a single JSON value from the stream, and its nullable result is covered by the
     * fallback in getHttpResult.
     */
    fun toResponse(source: BufferedSource): Response? =
        adapter.fromJson(source)

    @JsonClass(generateAdapter = true)
    data class Response(
        val metadata: MetaData? = null,
        val screenshot: String? = null
    ){
        // monitorId and timestamp are var, so they can be set after parsing, and the other fields
        // are fixed once read.
        @JsonClass(generateAdapter = true)
        data class MetaData(
            var monitorId: String? = null,
            val monitorName: String? = null,
            val locationLabel: String? = null,
            val type: String? = null,
            val error: String? = null,
            val totalRequestBodySize : Number? = null,
            val totalRequestHeaderSize : Number? = null,
            val totalResponseBodySize : Number? = null,
            val totalResponseHeaderSize : Number? = null,
            val duration : Number? = null,
            val result: String? = null,
            val location: String? = null,
            val typeLabel: String? = null,
            val id: String? = null,
            var timestamp: Long? = null
        )
    }

}
