/*
 * Triggers a synthetics monitor check through a GraphQL mutation and reports whether it ran
 * without errors. runMonitorChecks sends the mutation text with guid and locationId variables
 * through service.queryAsyncCrossAccount inside HttpRetry.retryCall. It parses the body with the
 * Moshi adapter for the nested Response classes and turns the two error lists into
 * HttpResult.Success(Boolean). Any exception is logged and returned as HttpResult.Error. Every
 * Response field defaults to null, so missing parts of the reply still parse.
 */
package com.newrelic.data.entity.query.synthetics

import graphql.QueryVariables
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

class MonitorRunTestMutation(val service: QuabedorServiceV2, private val moshi: Moshi) {

    /**
     * Built once per instance from the JsonClass-annotated Response type, and reused by
     * toResponse.
     */
    private val adapter: JsonAdapter<Response> = moshi.adapter(Response::class.java)

    suspend fun runMonitorChecks(
        accountId: Long,
        entityGuid: String,
        locationId: String
    ): HttpResult<Boolean> {
        return try {
            // The request runs inside HttpRetry.retryCall with a count of 3; only the value it
            // returns is parsed.
            val response = HttpRetry.retryCall(3) {
                service.queryAsyncCrossAccount(
                    buildQueryHeaders(
                        ProductFeatures.SYNTHETICS,
                        Feature.SYNTHETICS_DETAIL
                    ), NerdQuery(
                        query = MUTATION_MONITOR_RUN_TEST,
                        variables = MonitorRunCheckVariables(entityGuid, locationId)
                    )
                )
            }
            // If alert is null, both lists below are null and the result is Success(true).
            val alert = response.source().toResponse()
            // The top-level GraphQL errors list and data.syntheticsRunMonitor.errors are
            // both read; checkId does not change the result.
            val errors = alert?.errors
            // Example: errors = [] and runErrors = [{description}] gives Success(false).
            val runErrors = alert?.data?.syntheticsRunMonitor?.errors
            // The run succeeded when the mutation reported no errors
            HttpResult.Success(errors.isNullOrEmpty() && runErrors.isNullOrEmpty())
        } catch (e: Exception) {
            // Network and JSON parsing failures both end here, so callers get an Error instead of
            // an exception.
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Member extension, usable only inside this class because it needs adapter; it reads from the
     * source.
     */
    fun BufferedSource.toResponse(): Response? {
        return adapter.fromJson(this)
    }


    /**
     * Nested classes follow the shape of the mutation's reply: data.syntheticsRunMonitor plus the
     * top-level GraphQL errors.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<Error>? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val syntheticsRunMonitor: SyntheticsRunMonitorResult? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class SyntheticsRunMonitorResult(
                val checkId: String? = null,
                val errors: List<SyntheticsError>? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class SyntheticsError(
                    val description: String? = null
                )
            }
        }

        @JsonClass(generateAdapter = true)
        data class Error(
            val locations: List<Location>? = null,
            val message: String? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class Location(
                val column: Int? = null,
                val line: Int? = null
            )
        }
    }

    /**
     * Property names match the $guid and $locationId variables declared in the mutation text.
     */
    data class MonitorRunCheckVariables(
        private val guid: String,
        private val locationId: String
    ) : QueryVariables()

    companion object {
        /**
         * Asks for checkId and errors { description }; only the errors affect the returned
         * Boolean.
         */
        private const val MUTATION_MONITOR_RUN_TEST = "mutation( \$guid: EntityGuid!, \$locationId: String!) { syntheticsRunMonitor (guid: \$guid, locationId: \$locationId) { checkId errors { description } } }"
    }
}
