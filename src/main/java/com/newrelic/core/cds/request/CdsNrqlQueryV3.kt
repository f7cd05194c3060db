/*
 * Sends an NRQL query for one account to the V3 CDS endpoint and returns the outcome as an
 * HttpResult instead of throwing. getHttpResult builds a Request body from the account id and
 * query text. It passes that body and the capability map to service.getNrqlResultV3 inside
 * HttpRetry.retryCall, then wraps the returned list of Response objects in Success. The nested
 * data classes describe the JSON reply, and Moshi code generation matches JSON keys to the
 * snake_case property names exactly as written.
 */
package com.newrelic.core.cds.request

import com.newrelic.common.logError
import com.newrelic.core.cds.api.CdsService
import com.newrelic.core.ext.TAG
import com.newrelic.network.http.HttpResult.Error
import com.newrelic.network.http.HttpResult.Success
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.newrelic.network.http.HttpResult

/**
 * Class to form NRQL Query request for V3 API
 */
class CdsNrqlQueryV3(private val moshi: Moshi, val service: CdsService) {
    /**
     * Data class to form request body
     */
    @JsonClass(generateAdapter = true)
    data class Request(
        val account_id: Long,
        val nrql: String,
    )

    /**
     * Data class to form response body
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val events: List<Event>? = null,
        val metadata: Metadata? = null,
        val series: List<Series>? = null
    ){
        /**
         * Display hints for a series or event; every field defaults to null, so a reply that
         * leaves out any of these keys still parses.
         */
        @JsonClass(generateAdapter = true)
        data class Presentation(
            val thresholds: List<Threshold>? = null,
            val color: String? = null,
            val display: String? = null,
            val name: String? = null,
            val tooltip_template: String? = null,
            val x1_axis: String? = null,
            val x_axis: String? = null,
            val y_axis: String? = null,
            val x_display_order: List<String>? = null,
            val y_display_order: List<String>?=null
        )

        /**
         * Used both for the reply as a whole and for each Series; refresh_interval and version are
         * typed as Number, so callers must convert them before numeric use.
         */
        @JsonClass(generateAdapter = true)
        data class Metadata(
            val color: String? = null,
            val id: String? = null,
            val total_result: Boolean? = null,
            val unknown_group: Boolean? = null,
            val account_name: String? = null,
            val type: String? = null,
            val refresh_interval: Number? = null,
            val since: String? = null,
            val time_zone_offsets: List<TimeZoneOffset>? = null,
            val until: String? = null,
            val version: Number? =null
        ) {
            /**
             * One entry of time_zone_offsets; begin_time and offset stay as the raw numbers from
             * the reply, with no unit conversion here.
             */
            @JsonClass(generateAdapter = true)
            data class TimeZoneOffset(
                val begin_time: Long? = null,
                val offset: Int? = null,
                val zone_id: String? = null
            )
        }

        /**
         * Refers to itself through series, so a reply can nest series to any depth and each level
         * is parsed with this same shape.
         */
        @JsonClass(generateAdapter = true)
        data class Series(
            val series: List<Series>? = null,
            val columns: List<String>? = null,
            val data: List<List<Double>>? = null,
            val id: String? = null,
            val metadata: Metadata? = null,
            val name: String? = null,
            val presentation: Presentation? = null,
            val units: List<String>? = null
        )
        /**
         * Like Series but without nesting or metadata; data holds rows of Double values, and
         * nothing here checks that each row matches columns.
         */
        @JsonClass(generateAdapter = true)
        data class Event(
            val columns: List<String>? = null,
            val data: List<List<Double>>? = null,
            val id: String? = null,
            val name: String? = null,
            val presentation: Presentation? = null,
            val units: List<String>? = null
        )
        /**
         * One threshold band; either bound is null when the reply omits it.
         */
        @JsonClass(generateAdapter = true)
        data class Threshold(
            val color: String? = null,
            val max: Number? = null,
            val min: Number? = null
        )
    }

    /**
     * Function to fire the http request, retrying up to 3 times, and wrap the result
     * @param accountId Account Id of the account for which nrql query has to be fired
     * @param nrql NRQL query for which the result has to be returned
     * @param capability Capability map from entity
     */
    suspend fun getHttpResult(
        accountId: Long, nrql: String, capability: Map<String, String>
    ): HttpResult<List<Response>> = try {
        // Passes a count of 3 to HttpRetry.retryCall; the lambda builds a fresh Request from the
        // same arguments each time it runs.
        val result = HttpRetry.retryCall(3) {
            // The capability map goes through unchanged alongside the JSON body made from Request.
            service.getNrqlResultV3(
                capability,
                Request(
                    account_id = accountId, nrql = nrql
                )
            )
        }
        // Reached only when retryCall returns normally; the list it returns becomes the Success
        // payload.
        Success(result)
    } catch (e: Exception) {
        // Any exception from the call or the retry logic is logged under TAG and then returned as
        // Error, so callers branch on the result type instead of catching.
        TAG.logError(e)
        Error(e)
    }
}
